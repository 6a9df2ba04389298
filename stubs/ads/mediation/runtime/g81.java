// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public interface g81 {
    void run() throws v51;
}
