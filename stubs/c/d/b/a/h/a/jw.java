// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public abstract class jw {
    public abstract y10 a();
    public abstract i10 b();
    public abstract r10 c();
    public abstract xr0 d();
    public abstract rr0 e();
    public abstract kf0 f();
    public abstract gw g();
}
