/*
 * Holds the single object passed to its constructor in final field a.
 */
package c.d.b.a.h.a;

public class ms0 {
    public final p a;

    public ms0(p params) {
        this.a = params;
    }
}
