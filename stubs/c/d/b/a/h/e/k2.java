// Tag Manager stand-in (internal value): one value of a container.
package c.d.b.a.h.e;

public class k2 {
    public final Object a;

    public k2(Object value) {
        a = value;
    }
}
