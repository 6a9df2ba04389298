// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public abstract class xe0 {
    public abstract y10 a();
    public abstract i10 b();
    public abstract r10 c();
    public abstract xr0 d();
    public abstract rr0 e();
    public abstract kf0 f();
    public abstract ve0 g();
    public abstract p60 h();
}
