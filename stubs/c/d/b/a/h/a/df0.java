// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class df0 implements js1 {
    public static final df0 a = new df0();

    @Override
    public final Object get() {
        return null;
    }
}
