// Stand-in for an ad SDK internal type (not rebuilt here).
package c.d.b.a.h.a;

public abstract class t80 {
    public abstract gz<ly> a();
    public abstract fa0 a(vy vyArg0, qa0 qa0Arg1, vb0 vb0Arg2);
    public abstract ga0 a(vy vyArg0, qa0 qa0Arg1, g90 g90Arg2);
    public abstract x51<ce0> b();
}
