/*
 * Adds a close-all-tabs item to the tabs toolbar's menu, and when it is picked asks the section
 * manager to close the browser tabs.
 */
package com.fenribex.view.toolbar;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.TabsToolbarAdapter;
import com.fenribex.view.sections.TopAppSectionManager;
import com.viralman.R;

public class TabsToolbar extends com.fenribex.common.view.toolbar.TabsToolbar {

    public TopAppSectionManager sectionManager;

    public TabsToolbar(Context context, TopAppSection fragment, TabsToolbarAdapter toolbarAdapter) {
        super(context, fragment, toolbarAdapter);
    }

    @Override
    public void createOptionsMenu(Menu menu, TopAppSectionManager sectionManager) {
        // Kept from menu creation because item selection receives no manager; the field is null
        // until createOptionsMenu has run.
        this.sectionManager = sectionManager;
        // Order 10 with SHOW_AS_ACTION_NEVER places the item in the overflow menu rather than on
        // the bar.
        MenuItem closeAllTabs = menu.add(Menu.NONE, R.id.ab_close_all_tabs, 10, R.string.ab_close_all_tabs);
        closeAllTabs.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public void onOptionsMenuItemSelected(int itemId) {
        super.onOptionsMenuItemSelected(itemId);

        switch (itemId) {
            case R.id.ab_close_all_tabs:
                sectionManager.closeBrowserTabs();
                break;
        }
    }
}
