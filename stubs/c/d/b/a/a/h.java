// Stand-in for the Google Mobile Ads InterstitialAd (obfuscated c.d.b.a.a.h): nothing ever loads, so it never shows.
package c.d.b.a.a;

import android.content.Context;

public class h {

    public final Loader a = new Loader();

    public String adUnitId;
    public b_2 adListener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 adListener) {
        this.adListener = adListener;
    }

    public static class Loader {

        public void a(d_2.Data request) {
        }

        public boolean b() {
            return false;
        }

        public void c() {
        }
    }
}
