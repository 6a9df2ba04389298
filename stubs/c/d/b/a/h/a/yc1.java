// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public interface yc1 {
    td1 a(Object input);
}
