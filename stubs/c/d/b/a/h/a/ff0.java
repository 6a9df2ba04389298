// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ff0 implements js1 {
    public static final ff0 a = new ff0();

    @Override
    public final Object get() {
        return null;
    }
}
