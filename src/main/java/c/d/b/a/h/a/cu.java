/*
 * Holds one yt instance, created when the class initializes.
 */
package c.d.b.a.h.a;

public final class cu {
    public static final yt a = new yt();
}
