/*
 * Adds a clear browsing data item to the overflow menu and opens a ClearBrowsingHistoryDialog when
 * it is chosen. Unlike the base class, invalidateOptionsMenu here forwards to the activity, so the
 * context must be a MainActivity for that call and a FragmentActivity for the dialog. The adapter
 * is made once and returned by getAdapter on every call.
 */
package com.fenribex.common.view.toolbar;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.fenribex.MainActivity;
import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.HistoryToolbarAdapter;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;
import com.fenribex.view.dialogs.ClearBrowsingHistoryDialog;
import com.fenribex.view.sections.TopAppSectionManager;
import com.viralman.R;

public class HistoryToolbar extends DefaultAppToolbar {

    public HistoryToolbarAdapter adapter;

    public HistoryToolbar(Context context, TopAppSection section) {
        super(context, section);
        adapter = new HistoryToolbarAdapter(context, section);
    }

    @Override
    public void createOptionsMenu(Menu menu, TopAppSectionManager sectionManager) {
        // Menu.NONE, order 10 and SHOW_AS_ACTION_NEVER place the item in the overflow menu rather
        // than on the bar itself.
        MenuItem item = menu.add(Menu.NONE, R.id.ab_clear_browsing_data, 10, R.string.ab_clear_browsing_data);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * Casts the context to MainActivity and asks it to rebuild its options menu; a context of any
     * other type throws ClassCastException.
     */
    @Override
    public void invalidateOptionsMenu() {
        ((MainActivity) getContext()).invalidateOptionsMenu();
    }

    @Override
    public void onOptionsMenuItemSelected(int menuItemId) {
        super.onOptionsMenuItemSelected(menuItemId);
        // Any other id is ignored after the empty base call.
        if (menuItemId == R.id.ab_clear_browsing_data) {
            // Here the same context must also be a FragmentActivity.
            ClearBrowsingHistoryDialog.newInstance().showDialog((FragmentActivity) getContext());
        }
    }

    @Override
    public ToolbarAdapter getAdapter() {
        return adapter;
    }
}
