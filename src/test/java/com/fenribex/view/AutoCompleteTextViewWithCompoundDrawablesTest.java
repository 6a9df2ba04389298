/*
 * Places a 40x40 start drawable on the view and sends a touch-down at (10, 10), which lies inside
 * it. The listener hears START, onTouchEvent returns false, and the same event object is changed
 * in place to ACTION_CANCEL.
 */
package com.fenribex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoCompleteTextViewWithCompoundDrawablesTest {

    @Test
    public void tapOnStartDrawableIsReportedAndCancelled() {
        AutoCompleteTextViewWithCompoundDrawables view =
                new AutoCompleteTextViewWithCompoundDrawables(RuntimeEnvironment.getApplication());
        ColorDrawable start = new ColorDrawable();
        start.setBounds(0, 0, 40, 40);
        view.setCompoundDrawables(start, null, null, null);
        List<DrawableClickListener.DrawablePosition> taps = new ArrayList<>();
        // Each reported drawable position is added to taps.
        view.setDrawableClickListener(taps::add);

        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(view.onTouchEvent(down));
        // The check reads the action of the very event that was passed in, so this proves the view
        // changed it in place.
        assertEquals(MotionEvent.ACTION_CANCEL, down.getAction());
        assertEquals(List.of(DrawableClickListener.DrawablePosition.START), taps);
    }
}
