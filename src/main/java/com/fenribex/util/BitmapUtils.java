/*
 * Loads and produces bitmaps: it decodes a downsampled image from an app asset, renders a View
 * into an RGB_565 bitmap, and rescales a bitmap with a matrix. The methods share no state, and
 * each returns a new Bitmap. Asset decoding logs and returns null on an I/O failure or
 * out-of-memory instead of throwing.
 */
package com.fenribex.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Returns the asset decoded at the largest power-of-two reduction that keeps both sides at or
     * above the requested size, or null if the asset can't be opened or memory runs out.
     */
    @Deprecated
    public static Bitmap getBitmapFromAsset(Context context, String assetName, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        AssetManager assetManager = context.getAssets();
        try (InputStream is = assetManager.open(assetName)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This bounds-only pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);

            int inSampleSize = 1;

            // Doubles the sample size while halving once more still meets both requested sides.
            // For example, a 4000x3000 asset with 1000x750 requested goes 1 → 2 → 4 and stops
            // because 4000/4/2 = 500 < 1000, so it decodes at 1000x750.
            while (options.outWidth / inSampleSize / 2 >= reqWidth &&
                    options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSampleSize;

            // The bounds pass has read the stream, so each decode starts again from its beginning.
            is.reset();
            bitmap = BitmapFactory.decodeStream(is, null, decodeOptions);

            // If the sampled decode returns null, a second attempt decodes at full size with
            // default options.
            if (bitmap == null) {
                is.reset();
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (IOException | OutOfMemoryError e) {
            Logger.e("mg", e.getMessage(), e);
        }
        return bitmap;
    }

    /**
     * Sizes the bitmap from the view's layout params and lays the view out at that size before
     * drawing, so the params must hold explicit positive pixel sizes rather than MATCH_PARENT or
     * WRAP_CONTENT.
     */
    @Deprecated
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(returnedBitmap);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return returnedBitmap;
    }

    /**
     * Draws the view with its current layout, without measuring or laying it out. Anything outside
     * width x height is clipped, and RGB_565 keeps no transparency.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        v.draw(c);

        return bitmap;
    }

    /**
     * Scales the region (0, 0, width, height) of bm by newWidth/width and newHeight/height with
     * filtering; for example, width 200 and newWidth 100 give a factor of 0.5.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight, int width, int height) {

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

}
