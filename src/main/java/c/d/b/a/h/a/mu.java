/*
 * Provider that builds a new ju from the current value of provider a on each get().
 */
package c.d.b.a.h.a;

public final class mu implements js1 {
    public final ts1<yh> a;

    public mu(ts1<yh> provider) {
        this.a = provider;
    }

    @Override
    public final Object get() {
        return new  ju(this.a.get());
    }
}
