/*
 * Robolectric tests that drive MainActivity's tabs list, start page, history and favorites
 * sections through the views and menus a user would touch, then check both the screen and the
 * database singletons. Each test boots a fresh activity with BrowserTests.start and fakes page
 * loads with BrowserTests.page, so no network is used. After each action the test runs the paused
 * main looper with idle, so posted fragment transactions and list updates land before the asserts.
 * Thumbnails made on other threads are polled with waitFor. Confirmation dialogs are accepted
 * through their button2 view.
 */
package com.fenribex.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.MainActivity;
import com.fenribex.db.DbHelper;
import com.fenribex.download.core.WebHistory;
import com.fenribex.favorites.FavoriteSitesManager;
import com.fenribex.history.BrowsingHistoryManager;
import com.fenribex.web.MainWebView;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A fixed phone-sized screen keeps the set of laid-out rows stable, and the tests rely on that
 * when they reach rows by child index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BrowserSectionsTest {

    /** Opens History from the tab's overflow menu and returns its list. */
    private static RecyclerView openHistory(MainActivity activity, BrowserFragment tab) {
        ((com.fenribex.view.toolbar.BrowserToolbar) tab.getToolbar()).overflowMenu.popupMenu.getMenu()
                .performIdentifierAction(R.id.bom_history, 0);
        // The menu action only posts the section change, so the looper must run before
        // history_list can be found.
        BrowserTests.idle(0);
        return activity.findViewById(R.id.history_list);
    }

    private static String text(View row, int id) {
        // Throws if the row has no view with this id or the view is not a TextView, which fails
        // the test at that point.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsAreAddedListedWithThumbnailSwitchedAndClosed() {
        MainActivity activity = BrowserTests.start();
        // The activity boots with one tab, so this second tab brings the count to 2.
        activity.addNewBrowserTab("http://one.example.edu/", false);
        BrowserTests.idle(0);
        assertEquals(2, activity.getBrowserTabsCount());

        activity.showBrowserTabsSection();
        BrowserTests.idle(0);
        ListView list = activity.findViewById(R.id.tabs_list);
        // The list's header rows come before the tab rows, so this is the index of the boot tab,
        // whose title is "New tab".
        int first = list.getHeaderViewsCount();
        assertEquals("New tab", text(list.getChildAt(first), R.id.title));
        ImageView thumb = list.getChildAt(first + 1).findViewById(R.id.thumb);
        // The second tab's thumbnail is drawn away from the main thread, so the test polls until
        // it is set.
        assertTrue(BrowserTests.waitFor(() -> thumb.getDrawable() != null));

        // Closing the second tab's row drops the count from 2 back to 1.
        list.getChildAt(first + 1).findViewById(R.id.btnClose).performClick();
        assertEquals(1, activity.getBrowserTabsCount());
        activity.addNewBrowserTab("http://two.example.edu/", false);
        activity.showBrowserTabsSection();
        BrowserTests.idle(0);
        ((ListView) activity.findViewById(R.id.tabs_list)).getChildAt(first).performClick();
        BrowserTests.idle(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BrowserFragment);
        activity.showBrowserTabsSection();
        BrowserTests.idle(0);
        shadowOf(activity).clickMenuItem(R.id.ab_close_all_tabs);
        BrowserTests.idle(0);
        // Two tabs were open before close-all, yet one remains afterwards.
        assertEquals(1, activity.getBrowserTabsCount());
    }

    @Test
    public void startPageShowsRecentSitesAndAVisitUpdatesCountAndThumbnail() {
        MainActivity activity = BrowserTests.start();
        BrowserFragment tab = BrowserTests.tab(activity);
        // The recent-sites list has header rows, so the wrapped adapter is read to count only site
        // entries; a fresh start has three.
        ListAdapter recent = ((HeaderViewListAdapter) tab.recentSitesList.getAdapter()).getWrappedAdapter();
        assertEquals(3, recent.getCount());
        // a predefined site's picture fades in and ends with no filter left on it
        ImageView thumb = tab.recentSitesList.getChildAt(tab.recentSitesList.getHeaderViewsCount()).findViewById(R.id.thumb);
        assertTrue(BrowserTests.waitFor(() -> thumb.getBackground() instanceof BitmapDrawable
                && thumb.getBackground().getColorFilter() != null));
        // One second of looper time lets the fade-in run to its end.
        BrowserTests.idle(1000);
        assertNull(thumb.getBackground().getColorFilter());

        tab.open("http://site.example.edu/");
        BrowserTests.page(tab.webView, "http://site.example.edu/", "Site");
        // Loading the same URL twice counts two visits, and the site joins the recent list,
        // raising the count from 3 to 4.
        BrowserTests.page(tab.webView, "http://site.example.edu/", "Site");
        WebHistory visited = DbHelper.getInstance().getWebHistoryByUrl("http://site.example.edu/");
        assertEquals(2, (int) visited.getVisitCounter());
        assertEquals(4, recent.getCount());
        // The wide thumbnail is stored off the main thread, hence the wait.
        assertTrue(BrowserTests.waitFor(() ->
                DbHelper.getInstance().getWebHistoryByUrl("http://site.example.edu/").getThumbWide() != null));
        // a later page of the visit counts for itself
        BrowserTests.page(tab.webView, "http://site.example.edu/two.html", "Two");
        // The site root keeps its count of 2 while two.html gets its own count of 1.
        assertEquals(2, (int) DbHelper.getInstance().getWebHistoryByUrl("http://site.example.edu/").getVisitCounter());
        assertEquals(1, (int) DbHelper.getInstance().getWebHistoryByUrl("http://site.example.edu/two.html").getVisitCounter());
    }

    @Test
    public void historyListsVisitsOpensDeletesAndClears() {
        MainActivity activity = BrowserTests.start();
        BrowserFragment tab = BrowserTests.tab(activity);
        tab.open("http://one.example.edu/");
        BrowserTests.page(tab.webView, "http://one.example.edu/", "One");
        tab.open("http://two.example.edu/");
        BrowserTests.page(tab.webView, "http://two.example.edu/", "Two");

        RecyclerView list = openHistory(activity, tab);
        // Row 0 is the date label and the visits follow newest first, so "Two" comes before "One".
        assertEquals("Today", text(list.getChildAt(0), R.id.h_date));
        assertEquals("Two", text(list.getChildAt(1), R.id.h_title));
        assertEquals("One", text(list.getChildAt(2), R.id.h_title));

        // Row 2 is "One"; tapping it loads that URL in the tab shown in the container.
        list.getChildAt(2).performClick();
        BrowserTests.idle(0);
        BrowserFragment opened = (BrowserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("http://one.example.edu/", shadowOf(opened.webView).getLastLoadedUrl());

        // Opening a visit left the history section, so it is reopened. Row 1 is still "Two",
        // because the reopened page was not replayed through page and added no visit.
        openHistory(activity, tab).getChildAt(1).findViewById(R.id.h_delete).performClick();
        BrowserTests.dialog(activity).findViewById(R.id.button2).performClick();
        BrowserTests.idle(0);
        assertNull(DbHelper.getInstance().getBrowsingHistory("http://two.example.edu/"));

        shadowOf(activity).clickMenuItem(R.id.ab_clear_browsing_data);
        View dialog = BrowserTests.dialog(activity);
        ((android.widget.CheckBox) dialog.findViewById(R.id.h_clear_browsing_history)).setChecked(true);
        dialog.findViewById(R.id.button2).performClick();
        BrowserTests.idle(0);
        // With the history box checked, clearing browsing data leaves no history entries.
        assertEquals(0, BrowsingHistoryManager.instance.getBrowsingHistoryCount());
    }

    @Test
    public void historyPagesBackToAnOlderMonthAndDropsAnEmptiedDay() {
        MainActivity activity = BrowserTests.start();
        BrowserFragment tab = BrowserTests.tab(activity);
        // the first visit is in the middle of the month before last, last month has none
        BrowsingHistoryManager.instance.trackVisited("http://old.example.edu/", "Old", null, null);
        com.fenribex.dao.BrowsingHistoryEntity old = DbHelper.getInstance().getBrowsingHistory("http://old.example.edu/");
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.add(java.util.Calendar.MONTH, -2);
        date.set(java.util.Calendar.DAY_OF_MONTH, 15);
        old.setVisitDate(date.getTime());
        DbHelper.getInstance().updateBrowsingHistory(old);
        tab.open("http://one.example.edu/");
        BrowserTests.page(tab.webView, "http://one.example.edu/", "One");

        RecyclerView list = openHistory(activity, tab);
        // Four rows: today's label, "One", a label for the older visit, and "Old".
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Old", text(list.getChildAt(3), R.id.h_title));

        // deleting today's only visit takes its label along, and the list is told of both rows
        int[] removed = {0};
        // The observer sums every removed range, so a removal sent as one range of two or as two
        // single removals both give 2.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] += itemCount;
            }
        });
        // Row 1 is today's only visit; deleting it also drops the "Today" label, so "Old" moves up
        // to row 1.
        list.getChildAt(1).findViewById(R.id.h_delete).performClick();
        BrowserTests.dialog(activity).findViewById(R.id.button2).performClick();
        BrowserTests.idle(0);
        assertEquals(2, removed[0]);
        assertEquals("Old", text(list.getChildAt(1), R.id.h_title));
    }

    @Test
    public void favoritesListOpenAndDelete() {
        MainActivity activity = BrowserTests.start();
        BrowserFragment tab = BrowserTests.tab(activity);
        tab.open("http://fav.example.edu/");
        BrowserTests.page(tab.webView, "http://fav.example.edu/", "Fav page");
        // Saves the page now loaded in the tab, with the title from the page load.
        tab.addToFavorites();

        activity.showFavoritesListSection();
        BrowserTests.idle(0);
        RecyclerView list = activity.findViewById(R.id.favorites_list);
        assertEquals("Fav page", text(list.getChildAt(0), R.id.f_title));
        // Tapping a favorite loads its URL in the tab shown in the container.
        list.getChildAt(0).performClick();
        BrowserTests.idle(0);
        MainWebView webView = ((BrowserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).webView;
        assertEquals("http://fav.example.edu/", shadowOf(webView).getLastLoadedUrl());

        activity.showFavoritesListSection();
        BrowserTests.idle(0);
        ((RecyclerView) activity.findViewById(R.id.favorites_list)).getChildAt(0).findViewById(R.id.f_delete).performClick();
        BrowserTests.dialog(activity).findViewById(R.id.button2).performClick();
        BrowserTests.idle(0);
        assertFalse(FavoriteSitesManager.instance.isFavoriteSite("http://fav.example.edu/"));
        // With the last favorite deleted, the section shows its empty placeholder.
        assertNotNull(activity.findViewById(R.id.favorites_placeholder));
    }
}
