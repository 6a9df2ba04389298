// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class c10 implements js1 {
    public c10(u00 a) {}
    public static q51 a(Object a) { return new q51(); }
    public Object get() { return new q51(); }
}
