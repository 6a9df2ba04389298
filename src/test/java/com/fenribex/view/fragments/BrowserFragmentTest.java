/*
 * Drives BrowserFragment inside MainActivity, using the BrowserTests helpers and Robolectric's
 * WebView shadow. Page callbacks are invoked directly on the tab's WebViewClient and
 * WebChromeClient, and the checks read the toolbar, progress bar, menu and shadow state that
 * follow. One test runs ScreenShotRunner on a real thread to check its request-and-wait handoff.
 * The other tests cover the overflow menu, address suggestions from browsing history and request
 * blocking.
 */
package com.fenribex.view.fragments;

import static com.fenribex.view.fragments.BrowserTests.chrome;
import static com.fenribex.view.fragments.BrowserTests.client;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceResponse;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import com.fenribex.MainActivity;
import com.fenribex.download.core.WebHistory;
import com.fenribex.favorites.FavoriteSitesManager;
import com.fenribex.history.BrowsingHistoryManager;
import com.fenribex.view.toolbar.BrowserToolbar;
import com.fenribex.web.MainWebView;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BrowserFragmentTest {

    @Test
    public void addressBarOpensPageAndPageEventsUpdateToolbar() {
        MainActivity activity = BrowserTests.start();
        BrowserFragment tab = BrowserTests.tab(activity);
        BrowserToolbar toolbar = (BrowserToolbar) tab.getToolbar();
        MainWebView webView = tab.webView;

        toolbar.addressBar.setText("example.com");
        toolbar.addressBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.com", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());

        client(webView).onPageStarted(webView, "http://example.com/", null);
        assertEquals("http://example.com/", toolbar.getAddress());
        // Between onPageStarted and onPageFinished the tab can be stopped, and after finishing it
        // can be reloaded instead.
        assertTrue(tab.canStop());
        chrome(webView).onProgressChanged(webView, 40);
        ProgressBar progress = activity.findViewById(R.id.progress_bar_over_container);
        // A progress of 40 lies between start and finish, so the bar over the container is shown.
        assertEquals(View.VISIBLE, progress.getVisibility());
        chrome(webView).onReceivedTitle(webView, "Example Domain");
        assertEquals("Example Domain", tab.getCustomTitle());
        client(webView).onPageFinished(webView, "http://example.com/");
        assertFalse(tab.canStop());
        assertTrue(tab.canReload());
        // the up arrow stays after the page events, and goes back
        assertFalse(activity.getToolbar().drawerToggle.isDrawerIndicatorEnabled());
        shadowOf(webView).setCanGoBack(true);
        ((View) ReflectionHelpers.getField(activity.getToolbar().toolbar, "mNavButtonView")).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // after a switch to another tab and back, the address bar shows the tab's address
        activity.addNewBrowserTab(null, false);
        activity.showBrowserTabsSection();
        BrowserTests.idle(0);
        ListView tabs = activity.findViewById(R.id.tabs_list);
        // ListView children include its header views, so header count + 1 is the second tab, the
        // one just added. The section is then reopened and the first tab clicked to return.
        tabs.getChildAt(tabs.getHeaderViewsCount() + 1).performClick();
        BrowserTests.idle(0);
        activity.showBrowserTabsSection();
        BrowserTests.idle(0);
        tabs = activity.findViewById(R.id.tabs_list);
        tabs.getChildAt(tabs.getHeaderViewsCount()).performClick();
        BrowserTests.idle(0);
        // The address shown again is the one from onPageStarted, with its trailing slash.
        assertEquals("http://example.com/", toolbar.getAddress());

        // a hardware Back on the focused address bar ends editing
        toolbar.addressBar.requestFocus();
        // A full press is sent, key down followed by key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(toolbar.addressBar.hasFocus());

        toolbar.addressBar.setText("cats & dogs");
        toolbar.addressBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        // Text that is not an address becomes a search. The space is encoded as %20 and '&' as
        // %26, so "cats & dogs" becomes cats%20%26%20dogs.
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=cats%20%26%20dogs", shadowOf(webView).getLastLoadedUrl());
        activity.onBackPressed();
        // canGoBack is still true, so Back goes back in the page and the goBack count reaches 2.
        assertEquals(2, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        // With nothing to go back to, Back brings up the tab's recent sites list.
        assertEquals(View.VISIBLE, tab.recentSitesList.getVisibility());
    }

    @Test
    public void screenShotAskedForJustBeforeTheWorkerWaitsIsTaken() throws Exception {
        CountDownLatch taken = new CountDownLatch(1);
        AtomicInteger flagReads = new AtomicInteger();
        // This view counts reads of the screenshot flag. On the third read it requests a
        // screenshot, which lands just after the worker has checked for a request and before it
        // waits. The worker reading the web history counts as the screenshot being taken.
        MainWebView view = new MainWebView(RuntimeEnvironment.getApplication()) {
            @Override
            public ScreenShotFlag getReadyForScreenShot() {
                // the worker's third read locks the flag to wait, after its check found no request
                if (flagReads.incrementAndGet() == 3) {
                    requestScreenShot();
                }
                return super.getReadyForScreenShot();
            }

            @Override
            public WebHistory getWebHistory() {
                taken.countDown();
                return null;
            }
        };
        BrowserFragment.ScreenShotRunner runner = new BrowserFragment.ScreenShotRunner(view);
        // running is set before the thread starts, so the loop runs from its first pass.
        // setRunning(false) later ends the loop.
        runner.running = true;
        Thread worker = new Thread(runner);
        worker.setDaemon(true);
        worker.start();
        // If the request made just before the wait were lost, the worker would never reach
        // getWebHistory and this would time out after 5 seconds.
        assertTrue(taken.await(5, TimeUnit.SECONDS));
        runner.setRunning(false);
        // The worker is a daemon thread, so if it hangs it will not keep the JVM alive. join waits
        // at most 5 seconds.
        worker.join(5000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void overflowMenuGoesForwardReloadsStopsAddsFavoriteAndOpensHistory() {
        MainActivity activity = BrowserTests.start();
        BrowserFragment tab = BrowserTests.tab(activity);
        tab.open("http://site.example.edu/");
        // The helper plays a finished load of this URL with the title "Site".
        BrowserTests.page(tab.webView, "http://site.example.edu/", "Site");

        shadowOf(activity).clickMenuItem(R.id.ab_browser_more);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(((BrowserToolbar) tab.getToolbar()).overflowMenu.isShowing());
        // With no forward history the forward item is disabled, and since the page has finished
        // the stop item is hidden.
        assertFalse(menu.getMenu().findItem(R.id.bom_forward).isEnabled());
        assertFalse(menu.getMenu().findItem(R.id.bom_stop).isVisible());

        menu.getMenu().performIdentifierAction(R.id.bom_reload, 0);
        // The reload action records the current URL as reloadUrl.
        assertEquals("http://site.example.edu/", tab.reloadUrl);
        menu.getMenu().performIdentifierAction(R.id.bom_add_to_favorites, 0);
        assertTrue(FavoriteSitesManager.instance.isFavoriteSite("http://site.example.edu/"));
        BrowserTests.client(tab.webView).onPageStarted(tab.webView, "http://site.example.edu/", null);
        ((BrowserToolbar) tab.getToolbar()).overflowMenu.updateComponents();
        assertTrue(menu.getMenu().findItem(R.id.bom_stop).isVisible());
        menu.getMenu().performIdentifierAction(R.id.bom_stop, 0);
        // Stopping leaves the address bar showing the page URL.
        assertEquals("http://site.example.edu/", ((BrowserToolbar) tab.getToolbar()).getAddress());

        menu.getMenu().performIdentifierAction(R.id.bom_history, 0);
        // The history section appears only after the main looper runs.
        BrowserTests.idle(0);
        assertTrue(activity.getHistorySection() instanceof HistoryFragment);
    }

    @Test
    public void addressSuggestionsComeFromBrowsingHistory() {
        MainActivity activity = BrowserTests.start();
        BrowsingHistoryManager.instance.trackVisited("http://news.example.com/", "Daily news", null, null);
        BrowsingHistoryManager.instance.trackVisited("http://other.example.com/", "Other", null, null);
        BrowserToolbar toolbar = (BrowserToolbar) BrowserTests.tab(activity).getToolbar();
        ListAdapter adapter = toolbar.addressBar.getAdapter();

        ((Filterable) adapter).getFilter().filter("news");
        assertTrue(BrowserTests.waitFor(() -> adapter.getCount() == 1));
        assertEquals("http://news.example.com/",
                ((Filterable) adapter).getFilter().convertResultToString(adapter.getItem(0)));
    }

    @Test
    public void blockedRequestGetsEmptyResponseExceptOnYoutubePages() throws Exception {
        MainActivity activity = BrowserTests.start();
        MainWebView webView = BrowserTests.tab(activity).webView;
        BrowserTests.client(webView).onPageStarted(webView, "http://site.example.org/", null);
        WebResourceResponse blocked = BrowserTests.client(webView).shouldInterceptRequest(webView, "http://site.example.org/ads/banner.png");
        // A blocked request gets a response whose data stream is empty, so the first read returns
        // -1.
        assertEquals(-1, blocked.getData().read());
        // A URL that no rule blocks gets null, which leaves the WebView to load it normally.
        assertNull(BrowserTests.client(webView).shouldInterceptRequest(webView, "http://site.example.org/img/logo.png"));

        BrowserTests.client(webView).onPageStarted(webView, "https://www.youtube.com/watch", null);
        // After a page start on a youtube.com watch page, the same ad URL is let through. This
        // shows blocking depends on the page URL set by onPageStarted.
        assertNull(BrowserTests.client(webView).shouldInterceptRequest(webView, "http://site.example.org/ads/banner.png"));
    }
}

