/*
 * Holds one yv instance, created when the class initializes.
 */
package c.d.b.a.h.a;

public final class cw {
    public static final yv a = new yv();
}
