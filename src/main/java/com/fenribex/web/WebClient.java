/*
 * initializeWebView installs a WebClient, a ChromeClient and a download listener on a MainWebView,
 * all three sharing one BrowserController. Each WebView callback then becomes one controller call.
 * Page events arrive through the WebViewClient overrides; title, icon, progress and file-chooser
 * events arrive through the nested ChromeClient. Two callbacks do more than forward: SSL errors
 * cancel the load first, and magnet links become downloads.
 */
package com.fenribex.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Forwards the WebView's page, chrome and download events to a {@link BrowserController}.
 */
public class WebClient extends WebViewClient {

    public final BrowserController controller;

    public WebClient(BrowserController controller) {
        this.controller = controller;
    }

    public static void initializeWebView(MainWebView webView, Activity activity, BrowserController controller) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on, pinch zoom works without the on-screen buttons, and
        // the wide viewport with overview mode opens wide pages zoomed out to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebClient(controller));
        webView.setWebChromeClient(new ChromeClient(controller));
        // The method reference fits DownloadListener, whose parameters are url, user agent,
        // content disposition, mime type and length, in that order.
        webView.setDownloadListener(controller::download);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        controller.updateVisitedHistory(url, isReload);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        controller.pageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        controller.pageLoaded(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        controller.receivedError(errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled before the controller hears of the error, so a page with a
        // certificate error never proceeds.
        handler.cancel();
        controller.receivedSslError(error.toString());
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        controller.receivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads end in the string version, so older and newer WebViews take the same
        // path.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    /**
     * The WebView cannot load magnet links, so they go to the download.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Reported for every url, magnet links included.
        controller.urlLoading(url);
        if (url != null && url.startsWith("magnet:")) {
            // The WebView's user agent is passed on; with no content disposition, mime type or
            // length, those go as null, null and 0. Returning true stops the WebView from loading
            // the link.
            controller.download(url, view.getSettings().getUserAgentString(), null, null, 0);
            return true;
        }
        // false lets the WebView load the url itself.
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return controller.shouldInterceptRequest(request.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return controller.shouldInterceptRequest(url);
    }

    public static class ChromeClient extends WebChromeClient {

        public final BrowserController controller;

        public ChromeClient(BrowserController controller) {
            this.controller = controller;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            controller.updateProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            controller.titleReceived(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            controller.iconReceived(icon);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            // Adapts the single-Uri callback to the Uri array the WebView expects, keeping null as
            // null when nothing was chosen. Only the first accept type is passed on, or an empty
            // string when none is given; capture is always null.
            controller.openFileChooser(
                    uri -> filePathCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null),
                    acceptTypes != null && acceptTypes.length > 0 ? acceptTypes[0] : "", null);
            // true tells the WebView the chooser is handled here, so filePathCallback must be
            // answered later.
            return true;
        }
    }
}
