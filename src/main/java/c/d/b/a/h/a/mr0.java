/*
 * Immutable holder that keeps the four objects passed to its constructor in the final fields d, a,
 * b and c.
 */
package c.d.b.a.h.a;

public final class mr0 {
    public final kr0 d;
    public final m51 a;
    public final e51 b;
    public final hn0 c;

    public mr0(kr0 request, m51 loader, e51 signals, hn0 listener) {
        this.d = request;
        this.a = loader;
        this.b = signals;
        this.c = listener;
    }
}
