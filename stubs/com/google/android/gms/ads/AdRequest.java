// Stand-in for the Google Mobile Ads AdRequest and its Builder: holds the test device ids.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {

    public final Data data;

    public AdRequest(Data data) {
        this.data = data;
    }

    public static class Data {

        public final Set<String> testDevices = new LinkedHashSet<>();

        public void addTestDevice(String testDeviceId) {
            testDevices.add(testDeviceId);
        }
    }

    public static class Builder {

        public final Data data = new Data();

        public AdRequest build() {
            return new AdRequest(data);
        }
    }
}
