package com.fenribex.view.fragments;

import static com.fenribex.view.fragments.BrowserTests.chrome;
import static com.fenribex.view.fragments.BrowserTests.client;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;

import com.fenribex.MainActivity;
import com.fenribex.view.toolbar.BrowserToolbar;
import com.fenribex.web.MainWebView;
import com.viralman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(tab.canStop());
        chrome(webView).onProgressChanged(webView, 40);
        ProgressBar progress = activity.findViewById(R.id.progress_bar_over_container);
        assertEquals(View.VISIBLE, progress.getVisibility());
        chrome(webView).onReceivedTitle(webView, "Example Domain");
        assertEquals("Example Domain", tab.getCustomTitle());
        client(webView).onPageFinished(webView, "http://example.com/");
        assertFalse(tab.canStop());
        assertTrue(tab.canReload());

        toolbar.addressBar.setText("cats and dogs");
        toolbar.addressBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=cats and dogs", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(View.VISIBLE, tab.recentSitesList.getVisibility());
    }
}
