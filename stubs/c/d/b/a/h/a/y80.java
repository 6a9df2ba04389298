// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class y80 implements js1 {
    public static final y80 a = new y80();

    @Override
    public final Object get() {
        return null;
    }
}
