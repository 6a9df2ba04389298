// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public final class kp0 extends gn0 {
    public kp0(po0 a) {}
}
