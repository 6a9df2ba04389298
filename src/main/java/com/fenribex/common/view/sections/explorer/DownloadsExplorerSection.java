/*
 * Adds only a refresh operation to the common section contract.
 */
package com.fenribex.common.view.sections.explorer;

import com.fenribex.common.view.sections.TopAppSection;

/**
 * The downloads explorer, by category.
 */
public interface DownloadsExplorerSection extends TopAppSection {

    void refresh();
}
