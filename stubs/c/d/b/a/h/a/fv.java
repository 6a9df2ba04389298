// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class fv {
    public t22 e;
    public long c;
    public boolean a;
}
