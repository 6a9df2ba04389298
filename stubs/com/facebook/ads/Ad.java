// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): an ad.
package com.facebook.ads;

public interface Ad {
}
