// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class b80 implements js1 {
    public static final b80 a = new b80();

    @Override
    public final Object get() {
        return null;
    }
}
