// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import c.d.b.a.h.a.f60;

import java.util.concurrent.Executor;

public class ListenerEntry<T> extends f60<T> {
    public ListenerEntry(T listener, Executor executor) {
        super(listener, executor);
    }
}
