/*
 * ViewPager that returns no saved state of its own.
 */
package com.fenribex.view.fragments;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class TabsViewPager extends ViewPager {

	public TabsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TabsViewPager(Context context) {
		super(context);
	}

    // The pager's own state is deliberately not saved
    @Override
    public Parcelable onSaveInstanceState() {
        // Android throws if a subclass skips this call, so it stays even though its result is
        // discarded.
        super.onSaveInstanceState();
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
	
}
