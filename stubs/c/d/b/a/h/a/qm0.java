// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class qm0 implements js1 {
    public static final qm0 a = new qm0();

    @Override
    public final Object get() {
        return new om0();
    }
}
