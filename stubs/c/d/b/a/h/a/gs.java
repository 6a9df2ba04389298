// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class gs implements js1 {
    public static final gs a = new gs();

    @Override
    public final Object get() {
        return null;
    }
}
