/*
 * Hands Robolectric a single shared WebIconDatabase in place of the one that needs a WebView
 * provider. Every open, request, retain and release call made by the app reaches this object and
 * returns without effect.
 */
package com.fenribex;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no WebView provider, so WebIconDatabase.getInstance() throws there. On Android
 * the WebView's icon database does nothing (page icons come through WebChromeClient): this shadow
 * hands out such a database.
 */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {

    /**
     * Created once when the shadow loads, so all callers of getInstance share the same object.
     */
    private static final WebIconDatabase INSTANCE = new WebIconDatabase() {
        @Override
        public void open(String path) {
        }

        @Override
        public void close() {
        }

        @Override
        public void removeAllIcons() {
        }

        // The listener is never called, so code waiting for a page icon receives none.
        @Override
        public void requestIconForPageUrl(String url, IconListener listener) {
        }

        @Override
        public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {
        }

        @Override
        public void retainIconForPageUrl(String url) {
        }

        @Override
        public void releaseIconForPageUrl(String url) {
        }
    };

    @Implementation
    protected static WebIconDatabase getInstance() {
        return INSTANCE;
    }
}
