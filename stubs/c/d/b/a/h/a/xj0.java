// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class xj0 implements js1 {
    public static final xj0 a = new xj0();

    @Override
    public final Object get() {
        return new java.util.ArrayList<String>();
    }
}
