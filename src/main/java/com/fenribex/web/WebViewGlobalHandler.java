/*
 * pauseTimers and resumeTimers act on every WebView in the process, so one lazily created WebView
 * is enough to call them. destroy frees that WebView, and the next pause or resume creates a new
 * one.
 */
package com.fenribex.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * Pauses and resumes the timers of every WebView in the process (pages and ad banners), through
 * one hidden WebView made on first use.
 */
public class WebViewGlobalHandler {

    public final Context context;
    public WebView webView;

    public WebViewGlobalHandler(Context context) {
        this.context = context;
    }

    private WebView getWebView() {
        if (webView == null) {
            webView = new WebView(context);
        }
        return webView;
    }

    public void pause() {
        getWebView().pauseTimers();
    }

    public void resume() {
        getWebView().resumeTimers();
    }

    public void pauseOrResume(boolean resume) {
        if (resume) {
            resume();
        } else {
            pause();
        }
    }

    public void destroy() {
        if (webView != null) {
            // Cleared so a later pause or resume builds a new view instead of using the destroyed
            // one.
            webView.destroy();
            webView = null;
        }
    }
}
