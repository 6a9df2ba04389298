package ads.mediation.runtime;

import android.text.TextUtils;

import c.d.b.a.h.a.dv;
import ads.mediation.runtime.q4;
import c.d.b.a.h.a.s8;
import ads.mediation.runtime.wu;
import ads.mediation.runtime.yu;

import java.util.Map;
import java.util.concurrent.Executor;

public final class AdConfig {
    public final String adId;
    public final s8 mediator;
    public final Executor executor;
    /**
     * Not set by the constructor; it stays null until assigned elsewhere.
     */
    public dv adConfigHolder;
    /**
     * Field initializers run before the constructor body, so wu and yu receive this while adId,
     * mediator and executor are still null.
     */
    public final q4<Object> onAdLoadedListener = new wu(this);

    public final q4<Object> onAdFailedListener = new yu(this);

    public AdConfig(String adId, s8 mediator, Executor executor) {
        this.adId = adId;
        this.mediator = mediator;
        this.executor = executor;
    }


    /**
     * Checks the input map {@code m} for the key "hashCode" and compares its value with the adId.
     *
     * @param m The input map containing the key-value pairs. May be null.
     * @return true if the value of the "hashCode" key matches the adId;
     * false if the map is null, the "hashCode" key is not found, or the values do not match.
     */
    public final boolean checkHash(Map<String, String> m) {
        if (m == null) {
            return false;
        }
        String val = m.get("hashCode");
        // An empty or missing value never matches, even when adId is empty; a null adId never
        // matches either.
        return !TextUtils.isEmpty(val) && val.equals(adId);
    }

}
