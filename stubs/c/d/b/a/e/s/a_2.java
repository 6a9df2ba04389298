// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.e.s;

public interface a_2 {
}
