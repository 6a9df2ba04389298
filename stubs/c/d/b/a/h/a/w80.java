// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class w80 implements js1 {
    public static final w80 a = new w80();

    @Override
    public final Object get() {
        return null;
    }
}
