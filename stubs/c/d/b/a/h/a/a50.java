// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class a50 implements js1 {
    public a50(u40 a) {}
    public Object get() { return java.util.Collections.emptySet(); }
}
