// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

import java.util.concurrent.Executor;

public class f60<T> {
    public final T a;
    public final Executor b;

    public f60(T listener, Executor executor) {
        this.a = listener;
        this.b = executor;
    }
}
