// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public interface AppStateListener {
    void onUpdate(boolean appForeground, android.content.Context context);
}
