// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public class y71 implements js1 {
    public Object get() { return vk.f; }
}
