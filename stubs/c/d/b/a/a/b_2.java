// Stand-in for the Google Mobile Ads AdListener (obfuscated c.d.b.a.a.b_2): callbacks, none of which is ever called.
package c.d.b.a.a;

public class b_2 {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
