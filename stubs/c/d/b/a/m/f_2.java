// Tag Manager stand-in (refresh policy of a container loader).
package c.d.b.a.m;

public class f_2 {
    private final l4 loader;
    private final boolean preferFresh;

    public f_2(l4 loader, boolean preferFresh) {
        this.loader = loader;
        this.preferFresh = preferFresh;
    }

    /** fetch now when fresh data is wanted or only the default container is at hand */
    public boolean a() {
        return preferFresh || loader.v == null || loader.v.c().a();
    }
}
