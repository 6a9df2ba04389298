// Tag Manager stand-in (task loading the saved container): nothing is ever saved here.
package c.d.b.a.m;

public class o2 implements Runnable {
    private final n2 loader;

    public o2(n2 loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.e.a();
    }
}
