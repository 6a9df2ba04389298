// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ug0 implements js1 {
    public static final ug0 a = new ug0();

    @Override
    public final Object get() {
        return new mh0();
    }
}
