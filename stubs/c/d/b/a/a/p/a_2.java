// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.a.p;

public class a_2 {
}
