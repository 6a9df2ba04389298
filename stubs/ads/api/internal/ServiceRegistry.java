// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.api.internal;

import android.content.Context;

public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();
    public final SignalUtils signalUtils = new SignalUtils();

    public static final class SignalUtils {
        public String createSignalString(Context context, String requestId) {
            return null;
        }
    }
}
