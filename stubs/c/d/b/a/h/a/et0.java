// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class et0 implements js1 {
    public Object get() { return null; }
}
