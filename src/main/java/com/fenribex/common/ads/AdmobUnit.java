/*
 * Builds AdMob ad requests that always register one fixed test device id. On request, a request
 * also registers this device's own id, which is the upper-case hex MD5 of the ANDROID_ID secure
 * setting.
 */
package com.fenribex.common.ads;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.AdRequest;

import com.fenribex.util.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class AdmobUnit {
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a signed byte into 0..255, and the zero padding keeps
                // two digits per byte. A byte of 10 becomes "0a", so a 16-byte digest gives 32 hex
                // characters.
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF
                        & aMessageDigest));
                while (h.length() < 2)
                    h.insert(0, "0");
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            Logger.e("mg", "Failed to create md5 hash", e);
        }
        return null;
    }

    public static String getDeviceId(Context context){
        String deviceId = md5(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        // md5 returns null when the MD5 algorithm is unavailable, and that null is passed on here.
        return deviceId == null ? null : deviceId.toUpperCase(Locale.US);
    }

    public static AdRequest createAdRequest(Context context, boolean includeTestDeviceId){
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.data.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        if(includeTestDeviceId){
            String deviceId = getDeviceId(context);
            // When the device id cannot be computed, no request is built and the caller gets null
            // instead of an AdRequest.
            if(deviceId == null){
                return null;
            }
            builder.data.addTestDevice(deviceId);
        }
        return builder.build();
    }
}
