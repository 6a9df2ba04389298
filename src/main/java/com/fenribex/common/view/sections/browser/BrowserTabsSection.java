/*
 * Adds to the common section contract a current tab number that can be read and set.
 */
package com.fenribex.common.view.sections.browser;

import com.fenribex.common.view.sections.TopAppSection;

/**
 * The list of open browser tabs.
 */
public interface BrowserTabsSection extends TopAppSection {

    int getCurrentTabNumber();

    void setCurrentTabNumber(int tabNumber);
}
