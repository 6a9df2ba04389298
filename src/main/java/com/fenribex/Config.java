/*
 * Copies a fixed set of ad-timing keys from a Tag Manager container into a static string map, then
 * answers per-minute ad lookups from that map. readConfig has to run before
 * getDelayedInterstitialAdUnitId, or every lookup returns null.
 */
package com.fenribex;

import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerValues;
import com.google.android.gms.tagmanager.TagManagerLog;
import com.google.android.gms.tagmanager.ValueConverter;

import com.fenribex.util.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Config
{
    /**
     * Pairs an enable flag with an ad unit key for each of minutes 1 to 5, and readConfig reads
     * only these keys.
     */
    public static final Set<String> adConfigKeys = new HashSet<>();
    public static final Map<String, String> configValues = new HashMap<>();

    static
    {
        adConfigKeys.addAll(Arrays.asList(
                "ads_show_after_1_min_session",
                "ads_show_after_1_min_session_key",
                "ads_show_after_2_min_session",
                "ads_show_after_2_min_session_key",
                "ads_show_after_3_min_session",
                "ads_show_after_3_min_session_key",
                "ads_show_after_4_min_session",
                "ads_show_after_4_min_session_key",
                "ads_show_after_5_min_session",
                "ads_show_after_5_min_session_key"
        ));
    }

    public static void readConfig(Container remoteConfig)
    {
        if (remoteConfig == null)
            return;

        for (String key : adConfigKeys)
        {
            // The values are fetched again for each key, and a null result counts as a closed
            // container, so that key falls back to the default.
            ContainerValues container = remoteConfig.getValues();
            String value = null;
            String warning = null;

            if (container == null)
            {
                warning = "getString called for closed container.";
            }
            else
            {
                try {
                    // Any exception from the lookup or conversion is caught here, so one bad key
                    // does not stop the rest being read.
                    value = ValueConverter.valueToString(container.getValue(key).value);
                } catch (Exception e) {
                    String message = e.getMessage();
                    warning = "Calling getString() threw an exception: " + message + " Returning default value.";
                }
            }

            // On failure, log a warning and fall back to the default string
            if (warning != null)
            {
                TagManagerLog.warn(warning);
                value = ValueConverter.DEFAULT_STRING;
            }

            Logger.i("mg", "Config val [key: " + key + ", val: " + value + "]");
            // Each key gets an entry even after a failure, and a later call overwrites the earlier
            // values.
            configValues.put(key, value);
        }
    }

    public static String getDelayedInterstitialAdUnitId(int minute)
    {
        // Only a case-insensitive "true" enables the minute, and a missing entry gives false. For
        // example, minute 3 reads "ads_show_after_3_min_session", while minute 6 has no key and
        // returns null.
        boolean isEnabled = Boolean.valueOf(configValues.get(String.format(Locale.US, "ads_show_after_%d_min_session", minute)));
        if (!isEnabled)
            return null;

        return configValues.get(String.format(Locale.US, "ads_show_after_%d_min_session_key", minute));
    }

}
