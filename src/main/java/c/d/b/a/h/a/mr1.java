/*
 * Builds a static lookup table sized to the length of vn1.f_2.a() and fills seven fixed slots,
 * indices 0 to 6, with the labels 1 to 7 in a shuffled order. Slots not assigned keep the default
 * 0.
 */
package c.d.b.a.h.a;

public final class mr1 {
    // Maps the ordinals of vn1.f_2 to switch case labels.
    public static final int[] a = new int[vn1.f_2.a().length];

    static {
        try {
            // Example: index 3 yields 1 and index 0 yields 6. Each store sits in its own try, so a
            // NoSuchFieldError from one store still lets the others fill.
            a[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            a[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            a[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            a[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            a[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            a[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            a[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
