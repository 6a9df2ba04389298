package com.fenribex.common.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import c.b.a.j;
import c.b.a.r.e_2;
import c.b.a.r.i.k;
import c.b.a.r.i.m.c_2;

import com.fenribex.common.view.sections.browser.BrowserTab;

/**
 * Decoder to generate bitmaps from Browser tabs (i.e. web pages)
 */
public class ScreenShotMakerResourceDecoder implements e_2<ScreenShotMakerParams, Bitmap> {

    public final Context context;

    public ScreenShotMakerResourceDecoder(Context context) {
        this.context = context;
    }

    @Override
    public k<Bitmap> decode(ScreenShotMakerParams source, int width, int height) {
        c_2 bitmapPool = j.a(context).c_4;
        Bitmap result = null;

        // The tab may already have been collected when decoding runs.
        BrowserTab tab = source.getBrowserTab();
        if (tab != null) {
            // getScreenShot may return null, which is handled by the placeholder below.
            result = tab.getScreenShot(width, height);
        }

        if (result == null) {
            // plain light gray placeholder when no screenshot is available
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // The placeholder has the requested size, so the view always receives a bitmap even
            // when the tab is gone or no screenshot exists.
            result.eraseColor(Color.parseColor("#FFF3F3F3"));
        }

        return c.b.a.r.k.d.c_2.a(result, bitmapPool);
    }

    @Override
    public String getId() {
        return ScreenShotMakerResourceDecoder.class.getCanonicalName();
    }
}
