// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class vt implements js1 {
    public static final vt a = new vt();

    @Override
    public final Object get() {
        return null;
    }
}
