/*
 * Defines the callbacks that connect a tab's WebView to the tab. WebClient and its ChromeClient
 * call one method per WebView event, and initializeWebView routes the download listener to
 * download.
 */
package com.fenribex.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Receives the events of a tab's WebView, forwarded by {@link WebClient}.
 */
public interface BrowserController {

    void updateVisitedHistory(String url, boolean isReload);

    void titleReceived(String title);

    void iconReceived(Bitmap icon);

    void pageStarted(String url);

    void pageLoaded(String url);

    void receivedError(int errorCode, String description, String failingUrl);

    void receivedSslError(String message);

    /**
     * The handler is passed along so the implementation answers the request with proceed or
     * cancel.
     */
    void receivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);

    void urlLoading(String url);

    /**
     * The return value goes straight back to the WebView; null lets the WebView load the url
     * itself.
     */
    WebResourceResponse shouldInterceptRequest(String url);

    void download(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void updateProgress(int progress);

    /**
     * The callback must be answered once, with null when nothing was chosen.
     */
    void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture);
}
