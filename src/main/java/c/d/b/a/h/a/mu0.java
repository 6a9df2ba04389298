/*
 * Casts the input to zzaqx (any other type throws ClassCastException), transforms it through b,
 * and passes the result, an lu0 built from the request, and executor a to mc1.a.
 */
package c.d.b.a.h.a;

import com.google.android.gms.internal.ads.zzaqx;

import java.util.concurrent.Executor;

public final class mu0 implements yc1 {
    public Executor a;
    public pk0 b;

    public mu0(Executor executor, pk0 transformer) {
        super();
        this.a = executor;
        this.b = transformer;
    }

    @Override
    public final td1 a(Object input) {
        zzaqx request = (zzaqx)input;
        return mc1.a(this.b.a(request), new lu0(request), this.a);
    }
}
