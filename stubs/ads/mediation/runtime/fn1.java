// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class fn1 {
    public static int c(int tag, Object message) {
        return 0;
    }
}
