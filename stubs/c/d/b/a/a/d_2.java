// Stand-in for the Google Mobile Ads AdRequest (obfuscated c.d.b.a.a.d_2) and its builder a_2: holds the test device ids.
package c.d.b.a.a;

import java.util.LinkedHashSet;
import java.util.Set;

public class d_2 {

    public final Data a;

    public d_2(Data data) {
        this.a = data;
    }

    public static class Data {

        public final Set<String> testDevices = new LinkedHashSet<>();

        public void a(String testDeviceId) {
            testDevices.add(testDeviceId);
        }
    }

    public static class a_2 {

        public final Data a = new Data();

        public d_2 a() {
            return new d_2(a);
        }
    }
}
