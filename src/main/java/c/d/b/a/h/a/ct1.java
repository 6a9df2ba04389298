/*
 * Static helpers that render a Throwable as text, convert pixels by display density, find the
 * Activity behind a View and re-encode UUID strings. Others check for the main thread, usable
 * metrics and empty strings.
 */
package c.d.b.a.h.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.UUID;

public final class ct1 {

    static {
        "0123456789abcdef".toCharArray();
    }

    /**
     * Collects into one string everything xl1.a writes about th through the PrintWriter.
     */
    public static String a(Throwable th) {

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        xl1.a.a(th, pw);
        return sw.toString();
    }

    // pixels to density-independent units
    public static long a(double px, DisplayMetrics displayMetrics) {
        double density = displayMetrics.density;
        Double.isNaN(density);
        // Example: 301 px at density 2.0 gives 150.5, which Math.round makes 151. A zero density
        // would give Infinity, which is the case a(DisplayMetrics) tests for.
        return Math.round(px / density);
    }

    // walks at most 10 wrapped contexts looking for the hosting activity
    public static Activity a(View v) {
        View rootView = v.getRootView();
        // Falls back to v's own context when getRootView returns null.
        Context context = (rootView != null ? rootView : v).getContext();
        int i = 0;
        // Stops at the first context that is not a ContextWrapper, or after ten unwrapping steps,
        // and then returns null.
        while ((context instanceof ContextWrapper) && i < 10) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
            i++;
        }
        return null;
    }

    // re-encodes a UUID string from its 16 raw bytes; other input is returned as is
    public static String a(String uuid) {
        // Null or empty input, and anything not in 8-4-4-4-12 hex form, is returned unchanged.
        if (b(uuid) || !uuid.matches("^[a-fA-F0-9]{8}-([a-fA-F0-9]{4}-){3}[a-fA-F0-9]{12}$")) {
            return uuid;
        }
        UUID parsed = UUID.fromString(uuid);
        ByteBuffer buffer = ByteBuffer.wrap(new byte[16]);
        buffer.putLong(parsed.getMostSignificantBits());
        buffer.putLong(parsed.getLeastSignificantBits());
        return c.d.b.a.e.o.p.b_2.a(buffer.array(), true);
    }

    public static boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean a(DisplayMetrics displayMetrics) {
        return displayMetrics != null && displayMetrics.density != 0.0f;
    }

    public static boolean b(String string) {
        return string == null || string.isEmpty();
    }
}
