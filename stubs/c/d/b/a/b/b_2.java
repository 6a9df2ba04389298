// Google Analytics stand-in (GoogleAnalytics): hands out trackers; nothing is sent.
package c.d.b.a.b;

import android.content.Context;

public class b_2 {
    private static b_2 instance;

    public final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2(context.getApplicationContext());
        }
        return instance;
    }

    /** newTracker */
    public h a(String trackingId) {
        return new h(trackingId);
    }
}
