package com.fenribex.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.viralman.R;

/**
 * A layout that places its children from left to right and wraps them onto a new
 * line when the available width is used up.
 *
 * <p>
 * Children may set their own horizontal spacing through {@link FlowLayout.LayoutParams}.
 */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The TypedArray is recycled in finally so it is returned to the pool even if a read
		// throws.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		try {
			horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
			verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
		} finally {
			a.recycle();
		}
	}

	public int horizontalSpacing;

	public int verticalSpacing;

	@Override
	public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	public LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int x = lp.x;
			int y = lp.y;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Offsets start at the left padding, so a child's right edge may reach the width less the
		// right padding.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
		// With an UNSPECIFIED width there is no limit to compare against, so children never wrap
		// and all stay on one row.
		boolean widthMeasured = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		boolean wrapped = false;
		int verticalOffset = getPaddingTop();
		int horizontalOffset = getPaddingLeft();
		int rowHeight = 0;
		int widestRowEnd = 0;
		int horizontalSpacing = 0;
		int count = getChildCount();
		// Go through configuring each child.
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			horizontalSpacing = this.horizontalSpacing;
			// A child spacing of -1 (the default) means the layout's own horizontalSpacing
			// applies; any value from 0 up replaces it for this child.
			if (lp.spacing >= 0) {
				horizontalSpacing = lp.spacing;
			}
			if (widthMeasured && (horizontalOffset + child.getMeasuredWidth() > widthSize)) {
				verticalOffset += rowHeight + verticalSpacing;
				// On a wrap, this records the width of the row just finished, minus its trailing
				// spacing, before the offset is reset.
				widestRowEnd = Math.max(widestRowEnd, horizontalOffset - horizontalSpacing);
				horizontalOffset = getPaddingLeft();
				wrapped = true;
				rowHeight = 0;
			} else {
				wrapped = false;
			}
			lp.x = horizontalOffset;
			lp.y = verticalOffset;
			horizontalOffset += child.getMeasuredWidth() + horizontalSpacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The last row never took the wrap branch, so its width is recorded here.
		if (!wrapped) {
			widestRowEnd = Math.max(widestRowEnd, horizontalOffset - horizontalSpacing);
		}
		int width = widestRowEnd + getPaddingRight();
		// The height is the top of the last row plus that row's tallest child plus bottom padding.
		int height = verticalOffset + rowHeight + getPaddingBottom();
		// resolveSize lets an EXACTLY spec override the computed size and an AT_MOST spec cap it.
		int finalWidth = resolveSize(width, widthMeasureSpec);
		int finalHeight = resolveSize(height, heightMeasureSpec);
		setMeasuredDimension(finalWidth, finalHeight);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
			try {
				// -1 marks the spacing as unset, so onMeasure falls back to the layout's
				// horizontalSpacing.
				spacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_spacing, -1);
			} finally {
				a.recycle();
			}
		}

		public LayoutParams(int w, int h) {
			super(w, h);
			spacing = -1;
		}

		public int x;

		public int y;

		public int spacing;
	}
}
