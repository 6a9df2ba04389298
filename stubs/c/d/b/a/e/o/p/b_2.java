// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.e.o.p;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import c.d.b.a.h.a.*;

/**
 * Stub helpers for null checks, "Ads"-tagged logging, unwrapped Base64 encoding, already-completed
 * futures and listener wrappers; its four factory methods just return null.
 */
public final class b_2 {
    public static <T> T a(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void a(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void c(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void d(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static String a(byte[] bytes, boolean urlSafe) {
        return Base64.encodeToString(bytes, urlSafe ? Base64.URL_SAFE | Base64.NO_WRAP : Base64.NO_WRAP);
    }

    public static <T> td1<T> c(T value) {
        td1<T> future = new td1<>();
        future.complete(value);
        return future;
    }

    public static <T> f60<T> a(T listener, sd1 executor) {
        return new f60<>(listener, executor);
    }

    public static f60<qz> a(qz listener) {
        return new f60<>(listener, vk.f);
    }

    public static sd1 j() {
        return vk.e;
    }

    public static lk0 h(Context context) {
        return null;
    }

    public static ek0 a(u30 graph, q51 scheduler, jj0 threads, sd1 executor, Object config, om0 store) {
        return null;
    }

    public static nq0 a(x81 executor, iq0 a, m10 b, k91 c, Object d, sd1 e, Object f) {
        return null;
    }

    public static gz a(ek0 a, ik0 b, q51 c, x81 d, hu e, nq0 f, h40 g, m51 h, yk0 i, n00 j, sd1 k) {
        return null;
    }
}
