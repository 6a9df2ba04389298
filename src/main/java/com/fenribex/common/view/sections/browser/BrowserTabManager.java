package com.fenribex.common.view.sections.browser;

import android.content.Context;
import android.os.Bundle;

import com.fenribex.util.PreferencesUtils;
import com.fenribex.util.SystemUtils;

/**
 * Holds browser tabs in a fixed-size array whose length is set once from preferences. The shifting
 * methods keep opened tabs packed from slot 0, so addNewTab() and restoreInstanceState can treat
 * the first N slots as the opened ones.
 */
public abstract class BrowserTabManager {

    /**
     * The array is also the lock object while counting and shifting.
     */
    public final BrowserTab[] tabs;

    /**
     * Tab number of the current tab.
     */
    public int currentTabNumber = 0;

    /**
     * Tab number of the highest opened tab.
     */
    public int highestTabNumber = -1;

    public BrowserTabManager(Context context) {
        tabs = new BrowserTab[getTabsCount(context)];
    }

    /**
     * A positive stored preference is used as is.
     */
    private int getTabsCount(Context context) {
        int tabsCount = PreferencesUtils.getInt(context,
                "browser_tabs_count", 0);
        if (tabsCount <= 0) {
            // Lazily initialize the stored tabs count based on the device memory.
            long totalMemory = SystemUtils.getTotalMemory();
            // Unknown memory (0 or less) or under 512 MiB gives 5 tabs, under 1 GiB gives 10,
            // under 1.5 GiB gives 20, under 2 GiB gives 30, and anything else gives 50. A 768 MiB
            // device gets 10. The result is stored, so later launches skip this.
            if (totalMemory <= 0 || totalMemory < 536870912L) {
                tabsCount = 5;
            }
            else if (totalMemory < 1073741824L) {
                tabsCount = 10;
            }
            else if (totalMemory < 1610612736L) {
                tabsCount = 20;
            }
            else if (totalMemory < 2147483648L) {
                tabsCount = 30;
            }
            else {
                tabsCount = 50;
            }
            PreferencesUtils.putInt(context, "browser_tabs_count", tabsCount);
        }
        return tabsCount;
    }

    public abstract BrowserTab getBrowserTab(int tabNumber);

    public BrowserTab openCurrentTab(String url) {
        return openTab(currentTabNumber, url);
    }

    public BrowserTab openTab(int tabNumber, String url) {
        // Unlike addNewTab(int) and closeTab, an invalid number here does not throw.
        if (!isValidTabNumber(tabNumber)) {
            // If an invalid tab number is given - use the current tab number as default.
            tabNumber = currentTabNumber;
        }
        if (tabs[tabNumber] == null) {
            tabs[tabNumber] = getBrowserTab(tabNumber);
        }

        tabs[tabNumber].open(url);
        currentTabNumber = tabNumber;
        // Update highest opened tab number.
        if (currentTabNumber > highestTabNumber) {
            highestTabNumber = currentTabNumber;
        }

        return tabs[tabNumber];
    }

    /**
     * Returns the number of the next free tab slot.
     *
     * @return the tab number or -1 if no tab can be added.
     */
    public int addNewTab() {
        if (!canAddNewTab()) {
            return -1;
        }
        synchronized (tabs) {
            // The opened count is used as the index, which is the first free slot only while tabs
            // are packed from 0. If that slot is taken, -1 is returned.
            int tabNumber = getOpenedTabsCount();
            if (tabs[tabNumber] == null) {
                return tabNumber;
            }
            else {
                return -1;
            }
        }
    }

    /**
     * Inserts an empty tab slot after the given tab number.
     * Shifts any other tabs to the right if necessary.
     *
     * @throws IllegalArgumentException If the tab number is invalid or no more tabs can be added.
     * @return the tab number of the new tab.
     */
    public int addNewTab(int tabNumber) {
        if (!isValidTabNumber(tabNumber)) {
            throw new IllegalArgumentException("Invalid tab number");
        }
        if (!canAddNewTab()) {
            throw new IllegalArgumentException("Cannot add a new tab");
        }
        // Example: with 3 of 5 slots used, addNewTab(1) moves slots 2..3 to 3..4, clears slot 2
        // and returns 2. canAddNewTab guarantees a free slot, so with packed tabs the element
        // shifted off the end is null. currentTabNumber is not changed here.
        tabNumber++;
        synchronized (tabs) {
            // When the new slot is the last one, nothing is shifted.
            if (tabNumber < tabs.length - 1) {
                System.arraycopy(tabs, tabNumber, tabs, tabNumber + 1,
                        tabs.length - tabNumber - 1);
                tabs[tabNumber] = null;

                // Update 'tabNumber' property of all following tabs
                for (int i = tabNumber + 1; i < tabs.length; i++) {
                    if (tabs[i] != null) {
                        tabs[i].setTabNumber(i);
                    }
                }
            }
        }
        return tabNumber;
    }

    public boolean canAddNewTab() {
        return getOpenedTabsCount() < tabs.length;
    }

    /**
     * Closes the specified tab and
     * shifts any other tabs to the left if necessary.
     *
     * @return tab number of a new tab that should be opened/viewed.
     */
    public int closeTab(int tabNumber) {
        if (!isValidTabNumber(tabNumber)) {
            throw new IllegalArgumentException("Invalid tab number");
        }
        // At least one tab must stay open.
        if (getOpenedTabsCount() <= 1) {
            throw new IllegalArgumentException("Cannot close the single tab");
        }

        int newTabNumber;

        synchronized (tabs) {
            // Example with tabs 0..3 of 5: closing 1 moves 2..4 down to 1..3, clears the last slot
            // and returns 0.
            tabs[tabNumber] = null;
            if (tabNumber < tabs.length - 1) {
                System.arraycopy(tabs, tabNumber + 1, tabs, tabNumber, tabs.length - tabNumber - 1);
                tabs[tabs.length - 1] = null;

                // Update 'tabNumber' property of all following tabs
                for (int i = tabNumber; i < tabs.length; i++) {
                    if (tabs[i] != null) {
                        tabs[i].setTabNumber(i);
                    }
                }
            }

            // The tab to the left is suggested next. Closing tab 0 returns 0, which now holds the
            // old tab 1.
            if (tabNumber != 0) {
                tabNumber--;
            }
            newTabNumber = tabNumber;
        }
        return newTabNumber;
    }

    /**
     * Returns the number of the current tab.
     */
    public int getCurrentTabNumber() {
        return currentTabNumber;
    }

    /**
     * Returns the highest opened tab number plus one.
     */
    public int getMaxOpenedTabsCount() {
        // This is 0 while no tab has been opened, since highestTabNumber starts at -1. Only
        // openTab raises it, and it is never lowered.
        return highestTabNumber + 1;
    }

    public int getOpenedTabsCount() {
        int count = 0;
        synchronized (tabs) {
            for (BrowserTab tab : tabs) {
                if (tab != null) {
                    count++;
                }
            }
        }
        return count;
    }

    public BrowserTab getTab(int tabNumber) {
        // Returns null for an out-of-range number as well as for an empty slot.
        return isValidTabNumber(tabNumber) ? tabs[tabNumber] : null;
    }

    public boolean isValidTabNumber(int tabNumber) {
        return tabNumber >= 0 && tabNumber < tabs.length;
    }

    /**
     * Clears cache for opened tabs.
     */
    public void clearCache() {
        for (BrowserTab browser : tabs) {
            if (browser != null) {
                browser.clearCache();
            }
        }
    }

    /**
     * Only the two counts are saved. Tabs 0..count-1 are fetched again through getBrowserTab,
     * which relies on the tabs being packed.
     */
    public void restoreInstanceState(Bundle savedState) {
        currentTabNumber = savedState.getInt("currentTabNumber");
        int openedTabsCount = savedState.getInt("openedTabsCount");
        for (int i = 0; i < openedTabsCount; i++) {
            tabs[i] = getBrowserTab(i);
        }
    }

    public void saveInstanceState(Bundle outState) {
        outState.putInt("currentTabNumber", getCurrentTabNumber());
        outState.putInt("openedTabsCount", getOpenedTabsCount());
    }
}
