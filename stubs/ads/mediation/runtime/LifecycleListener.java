// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

public interface LifecycleListener {
    void onDestroy(android.content.Context context);
    void onPause(android.content.Context context);
    void onResume(android.content.Context context);
}
