// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.e.s;

public class c_2 implements a_2 {
    public long b() {
        return System.currentTimeMillis();
    }
}
