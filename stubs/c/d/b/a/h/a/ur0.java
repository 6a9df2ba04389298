// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class ur0<T, U, V> {
    public a_2 b;

    public interface a_2 {
        void a(m51 request, e51 listener, hn0 callback) throws ads.mediation.runtime.v51;
    }
}
