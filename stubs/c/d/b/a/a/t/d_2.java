// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.a.t;

public final class d_2 {
}
