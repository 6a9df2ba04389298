// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class cx implements js1 {
    private final ts1 b;
    private final ts1 c;
    public cx(nw a, ts1 b, ts1 c) { this.b = b; this.c = c; }
    public Object get() { return new f60<>(b.get(), (java.util.concurrent.Executor) c.get()); }
}
