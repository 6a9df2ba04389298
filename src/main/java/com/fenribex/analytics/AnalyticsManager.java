/*
 * Sends screen views, events and exceptions to Google Analytics through one tracker, which is
 * created on first use from the tracking id read in the constructor. Each send method fetches that
 * tracker, fills a hit builder with Measurement Protocol parameters and sends the hit.
 * composeDescription condenses an exception into a short string of type names and top stack
 * frames, capped at 150 characters.
 */
package com.fenribex.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import com.fenribex.util.Logger;
import com.viralman.R;

import java.util.HashMap;

public class AnalyticsManager {
    /**
     * The map is static, so every AnalyticsManager in the process shares one tracker per
     * TrackerName, even when the instances were given different tracking ids.
     */
    public static HashMap<TrackerName, Tracker> trackers = new HashMap<>();

    public Context context;
    public String trackingId;

    public void track() {
        // Get tracker.
        final Tracker t = getTracker(TrackerName.APP_TRACKER, trackingId);

        // Set screen name.
        t.set("&cd", "MainActivity");

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackException(Throwable e, boolean fatal) {
        // Get tracker.
        final Tracker t = getTracker(TrackerName.APP_TRACKER, trackingId);

        final String exceptionDescription = composeDescription(e);
        Logger.i("mg", "Sending ex: " + exceptionDescription);

        HitBuilders.HitBuilder<HitBuilders.ExceptionBuilder> builder = new HitBuilders.ExceptionBuilder();
        // &exd carries the exception description and &exf the fatal flag, sent as "1" or "0".
        builder.set("&exd", exceptionDescription);
        builder.set("&exf", fatal ? "1" : "0");

        t.send(builder.build());
    }

    public void track(String category, String action, String label) {
        // Get tracker.
        final Tracker t = getTracker(TrackerName.APP_TRACKER, trackingId);

        HitBuilders.HitBuilder<HitBuilders.EventBuilder> builder = new HitBuilders.EventBuilder();
        // &ec, &ea and &el are the event category, action and label parameters.
        builder.set("&ec", category);
        builder.set("&ea", action);
        builder.set("&el", label);

        t.send(builder.build());
    }

    /**
     * The tracking id only matters for whichever call first creates the shared tracker.
     */
    public AnalyticsManager(Context context){
        this.context = context;
        trackingId = context.getString(R.string.ga_tracking_id);
    }

    private void addStackTraceElement(StringBuilder sb, StackTraceElement e) {
        String className = e.getClassName();
        // Strips package prefixes to save room: "com.fenribex." is 13 characters and "android." is
        // 8, so "com.fenribex.ads.AdsManager" becomes "ads.AdsManager".
        if (className.startsWith("com.fenribex.")) {
            className = className.substring(13);
        }
        if (className.startsWith("android.")) {
            className = className.substring(8);
        }

        String fileName = e.getFileName();
        // The file name is dropped when a frame has none (native or generated code) or when it
        // matches the class, e.g. "Foo.java" for class "Foo", to save room within the length cap.
        if (fileName == null || fileName.startsWith(className + ".")) {
            fileName = "";
        }

        sb.append(className).append(".").append(e.getMethodName()).append("[").append(fileName).append("]").append(":").append(e.getLineNumber());
    }

    private void appendSimpleName(StringBuilder sb, Throwable throwable) {
        String simpleName = throwable.getClass().getSimpleName();
        if(simpleName.equals("NullPointerException"))
            simpleName = "NPE";
        sb.append(simpleName);
    }

    private String composeDescription(Throwable e) {
        StringBuilder sb = new StringBuilder();

        appendSimpleName(sb, e);
        // The result has the shape Type$frame0&frame1|CauseType:causeFrame0, and any part with no
        // frames or no cause is left out. Only the direct cause is included.
        sb.append("$");

        StackTraceElement[] stackTrace = e.getStackTrace();
        if (stackTrace.length > 0) {
            addStackTraceElement(sb, stackTrace[0]);

            if (stackTrace.length > 1) {
                sb.append("&");
                addStackTraceElement(sb, stackTrace[1]);
            }
        }

        if (e.getCause() != null) {
            sb.append("|");

            appendSimpleName(sb, e.getCause());
            sb.append(":");

            stackTrace = e.getCause().getStackTrace();
            if (stackTrace.length > 0) {
                addStackTraceElement(sb, stackTrace[0]);
            }
        }

        // cut the description if it's too long.
        if (sb.length() > 150) {
            // Keeps characters 0 to 149, so a 200-character description is cut to its first 150.
            return sb.substring(0, 150);
        } else {
            return sb.toString();
        }
    }

    /**
     * Lazily creates the tracker for trackerName. Later calls reuse it and ignore trackingId.
     */
    private synchronized Tracker getTracker(TrackerName trackerName, String trackingId) {
        if (!trackers.containsKey(trackerName)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            Tracker t = analytics.newTracker(trackingId);

            trackers.put(trackerName, t);
        }
        return trackers.get(trackerName);
    }
}
