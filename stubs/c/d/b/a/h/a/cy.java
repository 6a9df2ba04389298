// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class cy extends y71 implements js1 {
    public Object add(Object a) { return null; }
    public Object get() { return null; }
    public Object put(Object a, Object b) { return null; }
    public java.util.Map a;
}
