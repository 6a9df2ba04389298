// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class qv implements js1 {
    public qv(ads.mediation.runtime.Supplier a) {}
    public Object get() { return new org.json.JSONObject(); }
}
