// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.a.n;

public class a_2 {
}
