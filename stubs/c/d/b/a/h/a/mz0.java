// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public interface mz0<T> {
    td1<T> a();
}
