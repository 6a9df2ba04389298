// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public final class w00 implements js1 {
    public w00(u00 a) {}
    public Object get() { return new android.os.Bundle(); }
}
