// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class fm0 implements js1 {
    private final ts1 a;
    private final ts1 b;
    public fm0(ts1 a, ts1 b) { this.a = a; this.b = b; }
    public Object get() { return new f60<>(a.get(), (java.util.concurrent.Executor) b.get()); }
}
