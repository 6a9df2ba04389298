// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class m50 implements js1 {
    private final u40 a;
    public m50(u40 a) { this.a = a; }
    public Object get() { return a; }
}
