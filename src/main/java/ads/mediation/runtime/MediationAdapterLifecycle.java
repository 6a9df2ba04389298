/*
 * Forwards resume, pause and destroy callbacks to one mediation adapter. It logs a warning and
 * swallows any MediationAdapterException so the caller's lifecycle dispatch continues.
 */
package ads.mediation.runtime;

import android.content.Context;

import ads.common.util.logging.AdLog;

public final class MediationAdapterLifecycle implements LifecycleListener {

    public final MediationAdapter adapter;

    public MediationAdapterLifecycle(MediationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResume(Context context) {
        try {
            // resume runs first; a null context still resumes the adapter and only skips
            // attachContext.
            adapter.resume();
            if (context != null) {
                adapter.attachContext(context);
            }
        } catch(MediationAdapterException ex) {
            AdLog.warn("Cannot invoke onResume for the mediation adapter.", ex);
        }
    }

    @Override
    public final void onPause(Context context) {
        try {
            // The context argument is not used for pause or destroy.
            adapter.pause();
        } catch(MediationAdapterException ex) {
            AdLog.warn("Cannot invoke onPause for the mediation adapter.", ex);
        }
    }

    @Override
    public final void onDestroy(Context context) {
        try {
            adapter.destroy();
        } catch(MediationAdapterException ex) {
            AdLog.warn("Cannot invoke onDestroy for the mediation adapter.", ex);
        }
    }
}
