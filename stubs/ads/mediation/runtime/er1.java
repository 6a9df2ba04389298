// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public abstract class er1<T extends er1<T>> {
    public int a = -1;
    public Object b;

    public void a(cr1 output) throws fr1 {
    }

    public int c() {
        return 0;
    }
}
