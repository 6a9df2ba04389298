// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class lx implements js1 {
    public static final lx a = new lx();

    @Override
    public final Object get() {
        return null;
    }
}
