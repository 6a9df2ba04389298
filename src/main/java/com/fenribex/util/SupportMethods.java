/*
 * Version-dependent WebView helpers for cookies and view listeners. Below Lollipop, cookie
 * persistence goes through CookieSyncManager, so initCookieSyncManager must run before
 * syncCookies, startSyncCookies or stopSyncCookies. Otherwise their getInstance calls throw
 * IllegalStateException. From Lollipop on, those three do nothing.
 */
package com.fenribex.util;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

public class SupportMethods {

    /**
     * Takes the URL from the error alone; view is not used.
     */
    public static String getSslErrorUrl(WebView view, SslError error) {
        return error.getUrl();
    }

    public static void initCookieSyncManager(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener l) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(l);
    }

    public static void removeCookies(Context context) {
        // The newer API is used only from API 22, so on API 21 the CookieSyncManager path still
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // A null callback means no notification on completion; flush then writes the change to
            // persistent storage.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            // createInstance works even when no instance was set up earlier. The sync is forced
            // after clearing so that the removals persist.
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    public static void syncCookies() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        }
    }

    public static void startSyncCookies() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().startSync();
        }
    }

    public static void stopSyncCookies() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().stopSync();
        }
    }

}
