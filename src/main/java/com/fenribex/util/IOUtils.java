/*
 * Stream and file helpers: a buffered copy that returns the byte count, a file existence check,
 * saving a bitmap as a JPEG file, and a close that ignores null and I/O errors.
 */
package com.fenribex.util;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {
    /**
     * Copies in to out through 2048-byte buffers and returns the number of bytes copied. Both
     * streams are closed when it finishes or fails, so callers can't reuse them. Errors on close
     * are logged, while read and write errors propagate.
     */
    public static int copy(InputStream in, OutputStream out) throws IOException {
        int BUFFER = 2048;

        int count = 0;
        int n = 0;
        byte[] data = new byte[BUFFER];

        BufferedInputStream bufferedInputStream = new BufferedInputStream(in, BUFFER);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(out, BUFFER);

        try {
            while ((n = bufferedInputStream.read(data, 0, BUFFER)) != -1) {
                bufferedOutputStream.write(data, 0, n);
                count += n;
            }
            // The explicit flush inside try makes a failure writing the buffered tail propagate as
            // an exception; a failure during close would only be logged.
            bufferedOutputStream.flush();
        } finally {
            try {
                bufferedOutputStream.close();
            } catch (IOException e) {
                Logger.e("mg", e.getMessage(), e);
            }

            try {
                bufferedInputStream.close();
            } catch (IOException e) {
                Logger.e("mg", e.getMessage(), e);
            }
        }

        return count;
    }

    public static boolean fileExists(String filename) {
        return new File(filename).exists();
    }

    /**
     * Compresses at quality 100 into memory first, then writes the whole array. Returns false only
     * if opening or writing the file fails.
     */
    public static boolean saveBitmapAsJPEG(File file, Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(stream.toByteArray());
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.e("mg", e.getMessage(), e);
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Logger.e("mg", e.getMessage(), e);
            }
        }
    }

    /**
     * Accepts null and swallows any IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (IOException ignore) {
        }
    }
}
