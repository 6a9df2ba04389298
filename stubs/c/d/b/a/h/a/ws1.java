// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public class ws1 {
    public android.content.Context a;
    public boolean q;
}
