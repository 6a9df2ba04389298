/*
 * Sizes each child of a container from the measured size of another view, then stops listening
 * once that size is known. A wider-than-tall view gives every child one third of the width and the
 * full height. Otherwise the first child spans the full width, the rest take half, and each gets
 * half the height. Each size goes to the subclass callback before it is applied to the child.
 */
package com.fenribex.view.layout;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Sizes the thumbnail views of a container once the observed view has been measured.
 */
public abstract class ThumbnailsGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public View view;

	public ViewGroup container;

	public ViewGroup.MarginLayoutParams marginLayoutParams;

	public ThumbnailsGlobalLayoutListener(View view, ViewGroup container, ViewGroup.MarginLayoutParams marginLayoutParams) {
		this.view = view;
		this.container = container;
		this.marginLayoutParams = marginLayoutParams;
	}

	private int calculateChildHeight(int measuredHeight, int rows) {
		// Integer division drops any remainder: a height of 600 with 10-pixel top and bottom
		// margins over 2 rows gives (600 - 20) / 2 = 290.
		return (measuredHeight - marginLayoutParams.topMargin - marginLayoutParams.bottomMargin) / rows;
	}

	private int calculateChildWidth(int measuredWidth, int columns) {
		return (measuredWidth - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin) / columns;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		int viewMeasuredWidth = view.getMeasuredWidth();
		int viewMeasuredHeight = view.getMeasuredHeight();
		// The size is still zero before measurement, so the listener stays registered and tries
		// again on the next layout pass.
		if (viewMeasuredWidth != 0 && viewMeasuredHeight != 0) {
			boolean isWidthGreater = (viewMeasuredWidth > viewMeasuredHeight);
			int colsAmount = isWidthGreater ? 3 : 2;
			int rowsAmount = isWidthGreater ? 1 : 2;
			int childrenCount = container.getChildCount();
			for (int i = 0; i < childrenCount; i++) {
				View child = container.getChildAt(i);
				ViewGroup.LayoutParams params = child.getLayoutParams();
				boolean isFirstChild = (i == 0);
				// In portrait the first child is a full-width tile: a width of 600 with 10-pixel
				// side margins gives it 580, and each later child gets 290.
				boolean setFullWidth = (!isWidthGreater && isFirstChild);
				if (setFullWidth) {
					params.width = calculateChildWidth(viewMeasuredWidth, 1);
				} else {
					params.width = calculateChildWidth(viewMeasuredWidth, colsAmount);
				}
				params.height = calculateChildHeight(viewMeasuredHeight, rowsAmount);
				onThumbnailViewLayoutCalculated(child, params.width, params.height, isFirstChild);
				child.setLayoutParams(params);
			}
			view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}

	public abstract void onThumbnailViewLayoutCalculated(View child, int width, int height, boolean isFirstChild);
}
