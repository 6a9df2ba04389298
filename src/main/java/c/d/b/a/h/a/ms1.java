/*
 * Provider that always returns the instance fixed at construction. Method a() checks the instance
 * with the message "instance cannot be null" before wrapping it. Method b() maps null to the
 * shared instance b.
 */
package c.d.b.a.h.a;

public final class ms1<T> implements fs1<T>, js1<T> {
    /**
     * Wraps null, so every b(null) call returns this one object, whose get() returns null.
     */
    public static final ms1<Object> b = new ms1<>(null);
    public final T a;

    public ms1(T instance) {
        this.a = instance;
    }

    @Override
    public final T get() {
        return this.a;
    }

    public static <T> js1<T> a(T instance) {
        c.d.b.a.e.o.p.b_2.a(instance, "instance cannot be null");
        return new ms1<>(instance);
    }

    public static <T> js1<T> b(T instance) {
        if (instance == null) {
            return (js1<T>) b;
        }
        return new ms1<>(instance);
    }
}
