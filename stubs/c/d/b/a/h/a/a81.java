// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class a81 implements js1<sd1> {
    public static sd1 a() {
        return vk.e;
    }

    @Override
    public final sd1 get() {
        return a();
    }
}
