// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class d70 implements js1 {
    public static final d70 a = new d70();

    @Override
    public final Object get() {
        return null;
    }
}
