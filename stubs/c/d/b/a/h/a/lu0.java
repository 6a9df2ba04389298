// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import com.google.android.gms.internal.ads.zzaqx;

import java.util.function.Function;

public final class lu0 implements Function<Object, Object> {
    public final zzaqx a;

    public lu0(zzaqx request) {
        this.a = request;
    }

    @Override
    public final Object apply(Object response) {
        return response;
    }
}
