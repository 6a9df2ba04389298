// Tag Manager stand-in (network fetch callback of a container loader).
package c.d.b.a.m;

import c.d.b.a.e.k.Status;

public class h {
    private final l4 loader;

    public h(l4 loader, Object unused) {
        this.loader = loader;
    }

    /** the fetch failed */
    public void a(Status status) {
        loader.fail(status);
    }
}
