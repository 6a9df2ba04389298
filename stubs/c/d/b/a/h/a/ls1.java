// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ls1 {
    public static ns1 a(int size) {
        return new ns1<>(size);
    }
}
