/*
 * Adds a single overflow menu item for sorting to the downloads explorer and opens a sort dialog
 * when that item is chosen. The adapter is built once in the constructor and returned by
 * getAdapter on every call. onOptionsMenuItemSelected first defers to the empty base hook and then
 * dispatches on the item id that createOptionsMenu registered.
 */
package com.fenribex.common.view.toolbar;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.DownloadsExplorerToolbarAdapter;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;
import com.fenribex.view.dialogs.DownloadsExplorerSortDialog;
import com.fenribex.view.sections.TopAppSectionManager;
import com.viralman.R;

public class DownloadsExplorerToolbar extends DefaultAppToolbar {

    public DownloadsExplorerToolbarAdapter adapter;

    public DownloadsExplorerToolbar(Context context, TopAppSection section) {
        super(context, section);
        adapter = new DownloadsExplorerToolbarAdapter(context, section);
    }

    @Override
    public void createOptionsMenu(Menu menu, TopAppSectionManager sectionManager) {
        // Menu.NONE puts the item in no group, order 10 sets its position among the other items,
        // and SHOW_AS_ACTION_NEVER keeps it in the overflow menu.
        MenuItem item = menu.add(Menu.NONE, R.id.ab_downloads_explorer_sort_item, 10, R.string.ab_downloads_explorer_sort_item);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public void onOptionsMenuItemSelected(int menuItemId) {
        super.onOptionsMenuItemSelected(menuItemId);
        // Any other id falls through with no action.
        if (menuItemId == R.id.ab_downloads_explorer_sort_item) {
            // The context must be a FragmentActivity here, or the cast throws ClassCastException.
            DownloadsExplorerSortDialog.newInstance().showDialog((FragmentActivity) getContext());
        }
    }

    @Override
    public ToolbarAdapter getAdapter() {
        return adapter;
    }
}
