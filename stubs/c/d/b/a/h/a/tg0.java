// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class tg0 implements js1 {
    private final ts1 a;
    private final ts1 b;
    public tg0(ts1 a, ts1 b) { this.a = a; this.b = b; }
    public Object get() { return java.util.Collections.singleton(new f60<>(b.get(), (java.util.concurrent.Executor) a.get())); }
}
