// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class n61 implements js1 {
    public n61(i61 a, ts1 b) {}
    public static android.content.Context a(Object a) { return null; }
    public Object get() { return null; }
}
