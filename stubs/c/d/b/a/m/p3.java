// Tag Manager stand-in (container loader factory).
package c.d.b.a.m;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.Executor;

public class p3 {
    public l4 a(Context context, d_2 tagManager, Looper looper, String containerId, int resourceId, Executor executor) {
        return new l4(context, tagManager, looper != null ? looper : Looper.getMainLooper(), containerId, resourceId, executor);
    }
}
