/*
 * Shared helpers for the browser tests. start resets static state that earlier tests leave in
 * singletons, then boots MainActivity. idle runs Robolectric's paused main looper, and waitFor
 * polls for work done on other threads. page replays a WebView load through the clients the app
 * installed, read back from the WebView's shadow.
 */
package com.fenribex.view.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.fenribex.MainActivity;
import com.fenribex.favorites.FavoriteSitesManager;
import com.fenribex.history.WebHistoryManager;
import com.fenribex.view.dialogs.CustomDialog;
import com.fenribex.web.MainWebView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts MainActivity (the app boots itself) and reaches the current tab's WebView clients.
 */
public class BrowserTests {

    public static MainActivity start() {
        // The singletons outlive a test, so their listeners from earlier tests are dropped.
        WebHistoryManager.instance.historyListeners.clear();
        FavoriteSitesManager.instance.listeners.clear();
        // A dialog closed as an earlier test ended leaves the shown flag set.
        CustomDialog.dialogShowing = false;
        // A phone is in touch mode: a cleared focus stays cleared.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // setup() drives the activity through create, start and resume, so its views and first tab
        // exist on return.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return activity;
    }

    public static void idle(long millis) {
        // Runs every task due within the given span and moves the looper clock forward by it;
        // idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static BrowserFragment tab(MainActivity activity) {
        // Index 0 is the tab that exists right after start.
        return (BrowserFragment) activity.getBrowserTab(0);
    }

    public static WebViewClient client(MainWebView webView) {
        return shadowOf(webView).getWebViewClient();
    }

    public static WebChromeClient chrome(MainWebView webView) {
        return shadowOf(webView).getWebChromeClient();
    }

    /** The view of the dialog on screen (CustomDialog shows under the tag "dialog"). */
    public static View dialog(MainActivity activity) {
        idle(0);
        // If no fragment holds the tag, this call throws and the test fails here.
        return activity.getSupportFragmentManager().findFragmentByTag("dialog").getView();
    }

    /** Runs the main looper in real time until the condition holds (work of other threads). */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) {
        // At most 100 rounds of 50 ms sleep plus 50 ms of looper time, so the wait gives up after
        // about five seconds of real time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
            idle(50);
        }
        // Checked once more, so a condition met during the last round still counts.
        return condition.getAsBoolean();
    }

    /** A page load as the WebView reports it: start, visit, progress, title, finish. */
    public static void page(MainWebView webView, String url, String title) {
        client(webView).onPageStarted(webView, url, null);
        client(webView).doUpdateVisitedHistory(webView, url, false);
        chrome(webView).onProgressChanged(webView, 100);
        chrome(webView).onReceivedTitle(webView, title);
        client(webView).onPageFinished(webView, url);
        // Runs the work the callbacks posted, such as history and thumbnail updates.
        idle(0);
    }
}
