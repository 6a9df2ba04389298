// Tag Manager stand-in (saved-container callback of a container loader).
package c.d.b.a.m;

public class g {
    private final l4 loader;

    public g(l4 loader, Object unused) {
        this.loader = loader;
    }

    /** no saved container: fetch from the network */
    public void a() {
        loader.z.a(0L, "");
    }
}
