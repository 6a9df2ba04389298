// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public abstract class e70 extends ads.mediation.runtime.sv {
    public abstract c70 g();
}
