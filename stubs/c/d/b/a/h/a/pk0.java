// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class pk0 {
    public td1 a(Object request) {
        return null;
    }
}
