/*
 * Handles the install-referrer broadcast. It reads the "referrer" extra, records installs from a
 * banner, then looks for a "data" parameter, or failing that a "data_non_logged_in" parameter. The
 * value is decoded to JSON, and if it carries a target URL, the receiver records an analytics
 * event and opens the main activity on that URL. The extras passed along mark the launch as coming
 * from the referrer. Any exception is printed and dropped, so a malformed referrer only means no
 * launch.
 */
package com.fenribex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fenribex.analytics.AnalyticsManager;
import com.fenribex.misc.InstallParamDecoder;
import com.fenribex.util.SystemUtils;
import com.fenribex.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferrerCatcher extends BroadcastReceiver {

    private void processData(Context context, String value) throws JSONException {
        JSONObject jsonData = InstallParamDecoder.parse(value);

        // If "product_file_Name" is absent, getString throws JSONException; onReceive catches it,
        // so nothing is tracked or launched.
        if (jsonData != null && jsonData.has("url")) {
            String url = jsonData.getString("url");

            Bundle extras = new Bundle();
            extras.putBoolean("fromReferrer", true);
            extras.putString("fileName",jsonData.getString("product_file_Name"));
            AnalyticsManager manager = new AnalyticsManager(context);
            manager.track("Install Event", "Launch with referrer", "Data");

            SystemUtils.startMainActivity(context, Uri.parse(url), extras);
        }
    }

    private void processDataNonLoggedIn(Context context, String value) throws JSONException {
        JSONObject jsonData = InstallParamDecoder.parse(value);

        if (jsonData != null && jsonData.has("metaurl")) {
            String metaurl = jsonData.getString("metaurl");

            Bundle extras = new Bundle();
            extras.putBoolean("fromReferrer", true);
            extras.putBoolean("mdm_referrer", true);

            AnalyticsManager manager = new AnalyticsManager(context);
            manager.track("Install Event", "Launch with referrer", "DataNonLoggedIn");

            // Only the part before the first "?" is kept, so "a/b?x=1" opens "a/b"; a metaurl with
            // no "?" is used whole.
            SystemUtils.startMainActivity(context, Uri.parse(metaurl.split("\\?")[0]), extras);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A broadcast without extras or without a "referrer" string is ignored.
        if (extras != null) {
            String referrer = extras.getString("referrer");
            if (referrer != null) {
                try {
                    //track installation from banner
                    if ("banner".equals(referrer)) {
                        new AnalyticsManager(context).track("Install Event", "Installed from banner", "");
                    }

                    // "data" takes priority; "data_non_logged_in" is read only when "data" is
                    // absent.
                    String data = Utils.getRawParamFromPairs(referrer, "data");

                    if (data != null) {
                        processData(context, data);
                    } else {
                        String dataNonLoggedIn = Utils.getRawParamFromPairs(referrer, "data_non_logged_in");

                        if (dataNonLoggedIn != null) {
                            processDataNonLoggedIn(context, dataNonLoggedIn);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
