// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class zj0 implements js1 {
    public static final zj0 a = new zj0();

    @Override
    public final Object get() {
        return null;
    }
}
