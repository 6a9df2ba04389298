// Tag Manager stand-in (container loader, a pending result): with no network the fetch fails and the
// result is a failed holder with the default container, delivered on the loader's looper.
package c.d.b.a.m;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.e.k.Status;
import c.d.b.a.e.k.k;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class l4 {
    public final Context p;
    public final d_2 q;
    public final Looper n;
    public final String r;
    public final int o;
    public final Executor m;
    public final n2 t;
    public final Network z;
    public j4 v;
    public f_2 A;

    private final Handler handler;
    private k<b_2> callback;
    private b_2 result;

    l4(Context context, d_2 tagManager, Looper looper, String containerId, int resourceId, Executor executor) {
        p = context;
        q = tagManager;
        n = looper;
        r = containerId;
        o = resourceId;
        m = executor;
        handler = new Handler(looper);
        t = new n2(context, executor);
        z = new Network();
    }

    /** whether the container is fetched from the network now */
    public boolean d() {
        return A.a();
    }

    /** setResultCallback with a timeout */
    public void a(k<b_2> callback, long time, TimeUnit unit) {
        this.callback = callback;
        deliver();
        handler.postDelayed(() -> fail(new Status(Status.TIMEOUT)), unit.toMillis(time));
    }

    void fail(Status status) {
        if (result == null) {
            result = new j4(status, v != null ? v.c() : null);
            deliver();
        }
    }

    private void deliver() {
        if (callback != null && result != null) {
            final k<b_2> c = callback;
            callback = null;
            handler.post(() -> c.onResult(result));
        }
    }

    /** The network side: no network here, so each fetch fails on the loader's looper. */
    public class Network {
        private h callback;

        public void a(h callback) {
            this.callback = callback;
        }

        public void a(long delay, String lastVersion) {
            handler.postDelayed(() -> callback.a(new Status(Status.NETWORK_ERROR)), delay);
        }
    }
}
