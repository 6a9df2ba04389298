// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public interface ts1<T> extends ads.mediation.runtime.Supplier<T> {
}
