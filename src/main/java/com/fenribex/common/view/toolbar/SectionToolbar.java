/*
 * Joins a section's toolbar to MainToolbar through attach and exposes its ToolbarAdapter. It also
 * builds and handles the section's options menu: menu creation is given the TopAppSectionManager,
 * and item selection receives only the item id.
 */
package com.fenribex.common.view.toolbar;

import android.view.Menu;

import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;
import com.fenribex.view.MainToolbar;
import com.fenribex.view.sections.TopAppSectionManager;

/**
 * The toolbar of a section: its adapter, its options menu and its joins to the main toolbar.
 */
public interface SectionToolbar {

    ToolbarAdapter getAdapter();

    void attach(MainToolbar toolbar);

    void syncState();

    void createOptionsMenu(Menu menu, TopAppSectionManager sectionManager);

    void onOptionsMenuItemSelected(int menuItemId);

    void invalidateOptionsMenu();
}
