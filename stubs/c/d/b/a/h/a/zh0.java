// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class zh0 implements js1 {
    public static final zh0 a = new zh0();

    @Override
    public final Object get() {
        return null;
    }
}
