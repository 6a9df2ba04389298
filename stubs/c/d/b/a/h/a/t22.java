// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class t22 implements js1 {
    public Object get() { return null; }
    public boolean j;
}
