/*
 * Builds a popup menu anchored at the toolbar's end once and reuses it. updateComponents copies
 * the tab's state into the items, show opens the menu, and a tapped item calls the tab or the
 * section manager. The showing flag is set by show and cleared by the dismiss listener, whether
 * the menu closed through a pick or a tap outside. show does not refresh the items, so callers run
 * updateComponents first.
 */
package com.fenribex.view.widget;

import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;

import com.fenribex.common.view.sections.browser.BrowserTab;
import com.fenribex.view.sections.TopAppSectionManager;
import com.fenribex.view.toolbar.BrowserToolbar;
import com.viralman.R;

/**
 * The browser's "more" menu: forward, reload or stop, add to favourites and history.
 */
public class BrowserOverflowMenu {

    public final BrowserToolbar browserToolbar;
    public final BrowserTab browserTab;
    public final TopAppSectionManager sectionManager;
    public final PopupMenu popupMenu;
    public boolean showing;

    public BrowserOverflowMenu(BrowserToolbar browserToolbar, Toolbar anchor, BrowserTab browserTab,
                               TopAppSectionManager sectionManager) {
        this.browserToolbar = browserToolbar;
        this.browserTab = browserTab;
        this.sectionManager = sectionManager;

        popupMenu = new PopupMenu(browserToolbar.getContext(), anchor, Gravity.END);
        Menu menu = popupMenu.getMenu();
        // The order values 1 to 5 fix the display order, independent of the order the items are
        // added in.
        menu.add(Menu.NONE, R.id.bom_forward, 1, R.string.bom_forward);
        menu.add(Menu.NONE, R.id.bom_reload, 2, R.string.bom_reload);
        menu.add(Menu.NONE, R.id.bom_stop, 3, R.string.bom_stop);
        menu.add(Menu.NONE, R.id.bom_add_to_favorites, 4, R.string.bom_add_to_favorites);
        menu.add(Menu.NONE, R.id.bom_history, 5, R.string.bom_history);
        popupMenu.setOnMenuItemClickListener(this::onMenuItemClick);
        popupMenu.setOnDismissListener(m -> showing = false);
    }

    public void updateComponents() {
        Menu menu = popupMenu.getMenu();
        menu.findItem(R.id.bom_forward).setEnabled(browserTab.canGoForward());
        // Reload and stop share one slot: while the tab can stop, stop shows and reload hides;
        // otherwise reload shows, enabled only if canReload.
        boolean canStop = browserTab.canStop();
        menu.findItem(R.id.bom_stop).setVisible(canStop);
        menu.findItem(R.id.bom_reload).setVisible(!canStop).setEnabled(browserTab.canReload());
        menu.findItem(R.id.bom_add_to_favorites).setEnabled(browserTab.canAddToFavorites());
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        popupMenu.show();
        showing = true;
    }

    private boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bom_forward:
                browserTab.goForward();
                return true;
            case R.id.bom_reload:
                browserTab.reload();
                return true;
            case R.id.bom_stop:
                browserTab.stop();
                return true;
            case R.id.bom_add_to_favorites:
                browserTab.addToFavorites();
                return true;
            case R.id.bom_history:
                sectionManager.showHistorySection();
                return true;
        }
        // Unknown ids return false, which leaves the click for the platform to handle.
        return false;
    }
}
