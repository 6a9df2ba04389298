// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class j90 implements js1 {
    public j90(g90 a, ts1 b) {}
    public Object get() { return new org.json.JSONObject(); }
}
