// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class sg0 implements js1 {
    public static final sg0 a = new sg0();

    @Override
    public final Object get() {
        return new mh0();
    }
}
