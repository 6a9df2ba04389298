package com.fenribex.common.image.glide;

import com.fenribex.common.view.sections.browser.BrowserTab;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Class for parameters that are used to generate Bitmaps from WebView screenshots
 */
public class ScreenShotMakerParams {
    /**
     * A weak reference, so a pending request does not keep a closed tab alive.
     */
    public WeakReference<BrowserTab> tabRef;

    public ScreenShotMakerParams(BrowserTab tab) {
        this.tabRef = new WeakReference<>(tab);
    }

    /**
     * Safely fetches the BrowserTab object from the weak reference
     * @return browser tab wrapped in this generator, null if tab was garbage collected or null
     */
    public BrowserTab getBrowserTab() {
        return (tabRef != null) ? tabRef.get() : null;
    }

    /**
     * Returns a String identifying this object (for caching).
     * @return ID String
     */
    public String getId() {
        BrowserTab tab = getBrowserTab();
        if (tab == null) {
            // Once the tab is gone, every params object yields this same id.
            return "NULL";
        }

        // The tab number and URL are combined, for example tab 3 gives "00000003-" followed by its
        // URL, so navigating gives a new id and a new screenshot.
        return String.format(Locale.ROOT, "%08x-%s",
                tab.getTabNumber(), tab.getUrl());
    }
}
