// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public abstract class xe0 extends ads.mediation.runtime.sv {
    public abstract ve0 g();
    public abstract p60 h();
}
