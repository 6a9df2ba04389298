package com.fenribex.common.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Decoder to generate bitmaps from text
 */
public class GeneratedBitmapResourceDecoder implements ResourceDecoder<GeneratedBitmapParams, Bitmap> {

    public final Context context;

    public GeneratedBitmapResourceDecoder(Context context) {
        this.context = context;
    }

    /**
     * Fills the bitmap with the background color and draws the text centered on it.
     * @param source the base bitmap to draw the text on
     * @param text the text to be displayed in the Bitmap
     * @param textColor color of the text
     * @param textSize size of the text in pixels
     * @param bgColor color of the background in the Bitmap
     */
    private Bitmap bitmapWithText(Bitmap source,
                                  String text,
                                  int textColor,
                                  float textSize,
                                  int bgColor) {

        // Null text becomes empty, so only the background is drawn.
        if (text == null) {
            text = "";
        }

        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);

        Canvas artwork = new Canvas(source);
        // drawColor blends over whatever pixels a pooled bitmap holds, so only an opaque bgColor
        // fully covers earlier content.
        artwork.drawColor(bgColor);

        // Align.CENTER centers horizontally. The y value is the baseline, so the glyphs sit above
        // the middle; integer division makes a 101-pixel width give x = 50.
        artwork.drawText(text, artwork.getWidth() / 2,
                artwork.getHeight() / 2, textPaint);

        return source;
    }

    @Override
    public Resource<Bitmap> decode(GeneratedBitmapParams source, int width, int height) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        // try to reuse an existing resource that has the same width/height
        Bitmap result = bitmapPool.getDirty(width, height, Bitmap.Config.RGB_565);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        }

        result = bitmapWithText(result,
                source.getText(),
                source.getTextColor(),
                source.getTextSize(),
                source.getBgColor());
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        // The class name serves as the id, so it changes if the class is renamed or moved.
        return GeneratedBitmapResourceDecoder.class.getCanonicalName();
    }
}
