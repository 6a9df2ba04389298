// Stand-in for an ad SDK internal type (not rebuilt here).
package com.google.android.gms.internal.ads;

public final class zzazo {
    public String b;
}
