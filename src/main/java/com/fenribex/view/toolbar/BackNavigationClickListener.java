/*
 * Holds the tab it was built with and calls that tab's goBackward on every click, whichever view
 * was clicked.
 */
package com.fenribex.view.toolbar;

import android.view.View;

import com.fenribex.common.view.sections.browser.BrowserTab;

/**
 * The toolbar's up arrow in a browser tab: goes back in the tab's history.
 */
public class BackNavigationClickListener implements View.OnClickListener {

    public BrowserTab browserTab;

    public BackNavigationClickListener(BrowserTab browserTab) {
        this.browserTab = browserTab;
    }

    @Override
    public void onClick(View v) {
        browserTab.goBackward();
    }
}
