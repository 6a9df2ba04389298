/*
 * An AppStateListener that ignores every update; NO_OP is one shared instance for places that need
 * a listener.
 */
package ads.mediation.runtime;

import android.content.Context;

public final class NoOpHandler implements AppStateListener {
    public static final AppStateListener NO_OP = new NoOpHandler();

    @Override
    public final void onUpdate(boolean appForeground, Context context) {
        // Intentionally does nothing.
    }
}
