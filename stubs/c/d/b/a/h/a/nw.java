// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class nw {
    public o20 a(Object a) { return new o20(); }
    public cp d;
    public d51 c;
    public android.view.View b;
    public cy a;
}
