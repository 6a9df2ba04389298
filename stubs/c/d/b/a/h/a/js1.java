// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public interface js1<T> extends ts1<T> {
}
