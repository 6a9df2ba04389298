/*
 * Adds a history refresh and the removal of one item, given both its id and its list position.
 */
package com.fenribex.common.view.sections.browser;

import com.fenribex.common.view.sections.TopAppSection;

/**
 * The browsing history list.
 */
public interface HistorySection extends TopAppSection {

    void refresh();

    void removeHistoryItem(Long browsingHistoryItemId, int position);
}
