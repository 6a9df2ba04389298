// Stand-in for the Google Mobile Ads banner AdView: an empty view in which nothing loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.d.b.a.a.b_2;
import c.d.b.a.a.d_2;

public class AdView extends FrameLayout {

    public b_2 adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    public void a() {
    }

    public void a(d_2 adRequest) {
    }

    public void b() {
    }

    public void c() {
    }
}
