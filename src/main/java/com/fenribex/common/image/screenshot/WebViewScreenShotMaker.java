/*
 * Captures a web view in portrait orientation at the aspect ratio of a configured Dimension, then
 * scales, saves and records it on a background thread. makeScreenShots reads the instance's
 * dimension and calls screenShot on the calling thread. It then starts a Saver, which calls
 * saveThumbnails, which calls saveThumbnail to write a JPEG. The path of that JPEG is then stored
 * on the web history entry. Once a Saver starts it owns the captured bitmap; saveThumbnails
 * recycles it, and also recycles the scaled copy after writing.
 */
package com.fenribex.common.image.screenshot;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.webkit.WebView;

import com.fenribex.download.core.WebHistory;
import com.fenribex.history.WebHistoryManager;
import com.fenribex.util.BitmapUtils;
import com.fenribex.util.Dimension;
import com.fenribex.util.FileUtils;
import com.fenribex.util.IOUtils;
import com.fenribex.util.Logger;
import com.fenribex.web.MainWebView;

import java.io.File;

public abstract class WebViewScreenShotMaker {


    /**
     * Target thumbnail size; makeScreenShots does nothing while it is null, and the same value
     * sets both the capture aspect ratio and the scaled size.
     */
    public Dimension dimension;



    public static File saveThumbnail(Bitmap scaledBitmap,
                                     Dimension dimension, String filePrefix) {

        // The size tag is width x height, e.g. a 320 by 480 dimension gives "320x480", so each
        // size gets its own file next to the same prefix.
        File file = FileUtils.getOrCreateThumbnailFile(filePrefix,
                dimension.getWidth() + "x" + dimension.getHeight(), "jpg");

        if (file != null && IOUtils.saveBitmapAsJPEG(file, scaledBitmap)) {
            Logger.i("mg", "Saved thumbnail to " + file.getAbsolutePath());
            return file;
        }

        // Null means either no file could be obtained or the JPEG write failed; saveThumbnails
        // treats both the same.
        return null;
    }

    /**
     * Runs on the Saver thread and always recycles the passed bitmap, so callers must not touch it
     * afterwards; the history entry changes only when both scaling and writing succeed.
     */
    public static void saveThumbnails(WebHistory webHistory,
                                      Dimension dimension, Bitmap bitmap, int width, int height, double hToWRatio) {

        long t1 = SystemClock.uptimeMillis();

        Bitmap scaledBitmap = null;

        try {
            // Target height is width * hToWRatio rounded, e.g. 720 * 1.5 = 1080. An OutOfMemoryError
            // leaves scaledBitmap null, and the source is still recycled below.
            scaledBitmap = BitmapUtils.scaleBitmap(bitmap,
                    dimension.getWidth(), dimension.getHeight(), width,
                    (int) Math.round(width * hToWRatio));
        } catch (OutOfMemoryError e) {
            Logger.e("mg", e.getMessage(), e);
        }

        // Recycled whether or not scaling worked, because only scaledBitmap is used from here on.
        bitmap.recycle();

        File scaledFile = null;

        // E.g. history id 42 gives the prefix "thumb42", tying the file to one history entry.
        String filePrefix = "thumb" + webHistory.getId();

        if (scaledBitmap != null) {
            scaledFile = saveThumbnail(scaledBitmap, dimension, filePrefix);
            scaledBitmap.recycle();
        }

        if (scaledBitmap != null && scaledFile != null) {
            // Only the scaled thumbnail path is recorded; the third argument is left null.
            WebHistoryManager.instance.updateThumbnails(webHistory, scaledFile.getAbsolutePath(), null);

            long t2 = SystemClock.uptimeMillis();
            Logger.i("mg", "Thumbnails saved in " + (t2 - t1) + "ms");
        } else {

            long t2 = SystemClock.uptimeMillis();
            Logger.i("mg", "Thumbnails not saved in " + (t2 - t1) + "ms");

        }
    }


    public static Bitmap screenShot(WebView webView, int width, int height) {
        long t1 = SystemClock.uptimeMillis();

        // The scroll bar is hidden so it is not drawn into the bitmap, and its previous setting is
        // restored after the capture.
        boolean drawVerticalScrollBar = webView.isVerticalScrollBarEnabled();
        webView.setVerticalScrollBarEnabled(false);

        Bitmap bitmap = null;

        try {
            // Stays null if the capture runs out of memory; the caller must check for null before
            // use.
            bitmap = BitmapUtils.loadBitmapFromView(webView, width, height);
        } catch (OutOfMemoryError e) {
            Logger.e("mg", e.getMessage(), e);
            e.printStackTrace();
        }

        webView.setVerticalScrollBarEnabled(drawVerticalScrollBar);

        long t2 = SystemClock.uptimeMillis();
        Logger.i(
                "mg",
                (bitmap != null ? "Screenshot made in " : "Screenshot failed in ")
                        + (t2 - t1) + "ms");

        return bitmap;
    }








    public Dimension getScreenShotDimension() {
        return dimension;
    }



    public void makeScreenShots(final MainWebView mainWebView,
                                final WebHistory webHistory) {
        if (webHistory == null) {
            Logger.e("mg", "makeScreenShots() null webHistory");
            return;
        }

        if (dimension == null) {
            Logger.e("mg", "makeScreenShots() null dimension");
            return;
        }

        // Screenshots are only taken in portrait orientation
        if (mainWebView.getMeasuredWidth() > mainWebView.getMeasuredHeight()) {
            return;
        }

        try {
            // E.g. a 320 by 480 dimension gives a ratio of 1.5, so a 720 pixel wide view is
            // captured at 720 by 1080, the top of the page at the thumbnail's aspect ratio.
            double hToWRatio = (double) dimension.getHeight()
                    / (double) dimension.getWidth();

            int width = mainWebView.getMeasuredWidth();

            int height = (int) Math.round(width * hToWRatio);

            // Capture runs on the calling thread; only scaling and file writing move to the Saver
            // thread.
            final Bitmap originalBitmap = screenShot(mainWebView, width, height);

            if (originalBitmap != null) {
        new Saver(webHistory, dimension, originalBitmap, width, height, hToWRatio).start();
            }

        } catch (Exception e) {
            Logger.e("mg", e.getMessage(), e);
        }
    }




    public void setScreenShotDimension(Dimension dimension) {
        this.dimension = dimension;
    }


    /**
     * One thread per captured bitmap, carrying the capture's arguments unchanged into
     * saveThumbnails.
     */
    public static class Saver extends Thread {

        public WebHistory webHistory;
        public Dimension dimension;

        public Bitmap bitmap;
        public int width;
        public int height;

        public double hToWRatio;

        public Saver(WebHistory webHistory,
                                    Dimension dimension, Bitmap bitmap, int width,
                                    int height, double hToWRatio) {
            this.webHistory = webHistory;
            this.dimension = dimension;

            this.bitmap = bitmap;
            this.width = width;
            this.height = height;

            this.hToWRatio = hToWRatio;
        }

        /**
         * Exceptions are logged here so a failed save ends the thread quietly.
         */
        @Override
    public void run() {
        try {
            WebViewScreenShotMaker.saveThumbnails(webHistory, dimension, bitmap, width, height, hToWRatio);
        } catch (Exception e) {
            Logger.e("mg", e.getMessage(), e);
        }
    }

    }

}
