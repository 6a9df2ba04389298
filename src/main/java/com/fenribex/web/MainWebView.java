/*
 * Extends WebView with a recent-sites entry set from outside and a flag object that is also the
 * monitor the screenshot thread waits on. The three constructors cover creation in code and
 * inflation from XML.
 */
package com.fenribex.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.fenribex.download.core.WebHistory;

/**
 * The WebView of a browser tab. It carries the recent-sites entry of the page on screen and the
 * flag the screenshot thread waits on.
 */
public class MainWebView extends WebView {

    public static class ScreenShotFlag {
        public boolean value;
    }

    /**
     * Final, so every thread locks the same object.
     */
    public final ScreenShotFlag readyForScreenShot = new ScreenShotFlag();
    public WebHistory webHistory;

    public MainWebView(Context context) {
        super(context);
    }

    public MainWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScreenShotFlag getReadyForScreenShot() {
        return readyForScreenShot;
    }

    public WebHistory getWebHistory() {
        return webHistory;
    }

    public void setWebHistory(WebHistory webHistory) {
        this.webHistory = webHistory;
    }

    /**
     * Wakes the screenshot thread, which then captures this view for its WebHistory.
     */
    public void requestScreenShot() {
        synchronized (readyForScreenShot) {
            // Setting and notifying under one lock means a waiter that checks value while holding
            // the lock cannot miss the wake-up; this class only ever sets value to true.
            readyForScreenShot.value = true;
            readyForScreenShot.notifyAll();
        }
    }
}
