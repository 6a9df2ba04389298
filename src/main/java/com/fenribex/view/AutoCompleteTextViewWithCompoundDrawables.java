/*
 * Text field with autocomplete that turns taps on its compound drawables into
 * DrawableClickListener callbacks. setCompoundDrawables records each drawable so that onTouchEvent
 * can hit-test ACTION_DOWN against their bounds. Start and end hits use a 13dp tolerance and
 * cancel the event so the text field does not handle the touch. Top and bottom hits still pass to
 * the normal touch handling.
 */
package com.fenribex.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AutoCompleteTextViewWithCompoundDrawables extends AppCompatAutoCompleteTextView {

	public Drawable startDrawable;
	public Drawable endDrawable;
	public Drawable topDrawable;
	public Drawable bottomDrawable;

	public DrawableClickListener drawableClickListener;

	public AutoCompleteTextViewWithCompoundDrawables(Context context) {
		super(context);
	}

	public AutoCompleteTextViewWithCompoundDrawables(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoCompleteTextViewWithCompoundDrawables(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Drops the drawable references before finalization continues.
	 */
	@Override
	public void finalize() throws Throwable {
		endDrawable = null;
		bottomDrawable = null;
		startDrawable = null;
		topDrawable = null;
		super.finalize();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			if (bottomDrawable != null && bottomDrawable.getBounds().contains(x, y)
					&& drawableClickListener != null) {
				drawableClickListener.onClick(DrawableClickListener.DrawablePosition.BOTTOM);
				// Top and bottom hits notify the listener and then continue normal touch handling.
				return super.onTouchEvent(event);
			}

			if (topDrawable != null && topDrawable.getBounds().contains(x, y)
					&& drawableClickListener != null) {
				drawableClickListener.onClick(DrawableClickListener.DrawablePosition.TOP);
				return super.onTouchEvent(event);
			}

			if (startDrawable != null) {
				Rect bounds = startDrawable.getBounds();

				// Touch tolerance of 13dp around the drawable
				final int extraOffset = (int) (13 * getResources().getDisplayMetrics().density + 0.5);
				int actionX = x;
				int actionY = y;
				if (!bounds.contains(x, y)) {
					int xOffset = x - extraOffset;
					int yOffset = y - extraOffset;
					actionX = (xOffset > 0) ? xOffset : x;
					actionY = (yOffset > 0) ? yOffset : y;
					// Outside the bounds, the point moves up and left by the tolerance, and its y
					// is capped at its x.
					if (actionX < actionY) {
						actionY = actionX;
					}
				}

				if (bounds.contains(actionX, actionY) && drawableClickListener != null) {
					drawableClickListener.onClick(DrawableClickListener.DrawablePosition.START);
					// Cancelling and returning false keeps the text field from placing the cursor
					// for this tap.
					event.setAction(MotionEvent.ACTION_CANCEL);
					return false;
				}
			}

			if (endDrawable != null) {
				Rect bounds = endDrawable.getBounds();

				final int extraOffset = (int) (13 * getResources().getDisplayMetrics().density + 0.5);
				int yOffset = y - extraOffset;
				y = yOffset > 0 ? yOffset : y;
				// Drawable bounds are relative to the right edge of the view
				int xOffset = getWidth() - (x + extraOffset);
				// x becomes the distance from the right edge minus the tolerance, or without it
				// when that goes non-positive. For example, width 1000, tolerance 26 and x 950
				// give 24, while x 990 gives 10.
				x = xOffset <= 0 ? xOffset + extraOffset : xOffset;

				if (bounds.contains(x, y) && drawableClickListener != null) {
					drawableClickListener.onClick(DrawableClickListener.DrawablePosition.END);
					event.setAction(MotionEvent.ACTION_CANCEL);
					return false;
				}
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void setCompoundDrawables(Drawable start, Drawable top, Drawable end, Drawable bottom) {
		this.startDrawable = start;
		this.endDrawable = end;
		this.topDrawable = top;
		this.bottomDrawable = bottom;
		super.setCompoundDrawables(start, top, end, bottom);
	}

	public void setDrawableClickListener(DrawableClickListener listener) {
		this.drawableClickListener = listener;
	}

}
