// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public interface s22 {
    void a(t22 update);
}
