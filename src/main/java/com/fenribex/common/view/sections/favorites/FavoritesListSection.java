/*
 * Adds only a refresh operation to the common section contract.
 */
package com.fenribex.common.view.sections.favorites;

import com.fenribex.common.view.sections.TopAppSection;

/**
 * The list of favourite sites.
 */
public interface FavoritesListSection extends TopAppSection {

    void refresh();
}
