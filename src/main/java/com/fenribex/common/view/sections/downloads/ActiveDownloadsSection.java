package com.fenribex.common.view.sections.downloads;

import com.fenribex.common.view.sections.TopAppSection;

/**
 * The list of active file downloads.
 */
public interface ActiveDownloadsSection extends TopAppSection {
}
