/*
 * Glide ResourceDecoder that asks the referenced browser tab for a screenshot at the requested
 * size, falls back to a solid placeholder of that size, and wraps either for the bitmap pool.
 */
package com.fenribex.common.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.fenribex.common.view.sections.browser.BrowserTab;

/**
 * Decoder to generate bitmaps from Browser tabs (i.e. web pages)
 */
public class ScreenShotMakerResourceDecoder implements ResourceDecoder<ScreenShotMakerParams, Bitmap> {

    public final Context context;

    public ScreenShotMakerResourceDecoder(Context context) {
        this.context = context;
    }

    @Override
    public Resource<Bitmap> decode(ScreenShotMakerParams source, int width, int height) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap result = null;

        // Returns null once the tab has been garbage collected, since the params hold it only
        // weakly.
        BrowserTab tab = source.getBrowserTab();
        if (tab != null) {
            result = tab.getScreenShot(width, height);
        }

        if (result == null) {
            // plain light gray placeholder when no screenshot is available
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            result.eraseColor(Color.parseColor("#FFF3F3F3"));
        }

        // Wrapping with the pool lets Glide recycle the bitmap into it when the resource is
        // released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        return ScreenShotMakerResourceDecoder.class.getCanonicalName();
    }
}
