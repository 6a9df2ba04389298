// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class i90 implements js1 {
    public i90(g90 a) {}
    public Object get() { return new org.json.JSONObject(); }
}
