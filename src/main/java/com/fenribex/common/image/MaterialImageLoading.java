package com.fenribex.common.image;

import android.animation.ObjectAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Animates an ImageView's drawable or background: fades it in while
 * raising its saturation and contrast.
 */
public class MaterialImageLoading {
	public final ImageView view;            // view that's been passed in
	/**
	 * Captured once in the constructor; a drawable or background set later is not tinted.
	 */
	public final Drawable drawable;        // the view's background or drawable
	public float saturation;                // interpolated saturation

	public ValueAnimator contrastAnimator;
	public ValueAnimator saturationAnimator;
	public ObjectAnimator alphaAnimator;

	/**
	 * Saturation runs over the full duration, contrast over 3/4 and alpha over 1/2. The default
	 * 3000 gives 3000, 2250 and 1500 ms.
	 */
	public int duration = 3000;            // total animation duration in milis

	public MaterialImageLoading(ImageView view, boolean isBackground) {
		this.view = view;
		this.drawable = isBackground ? view.getBackground() : view.getDrawable();
	}

	public static MaterialImageLoading animate(ImageView view, boolean isBackground) {
		return new MaterialImageLoading(view, isBackground);
	}

	/**
	 * Builds a color matrix that raises the contrast by the given amount.
	 */
	private ColorMatrix createContrastMatrix(float c) {

		// The offset t keeps mid-grey fixed: c = 1 gives scale 2 and t = -127.5, so 128 maps to
		// 128.5 and 255 clamps. c = 0 is the identity.
		float scale = c + 1.f;
		float t = (-.5f * scale + .5f) * 255.f;
		float[] arr = new float[]{
				scale, 0, 0, 0, t,
				0, scale, 0, 0, t,
				0, 0, scale, 0, t,
				0, 0, 0, 1, 0
		};
		return new ColorMatrix(arr);
	}

	private void setup(int animationDuration) {

		// saturation animator
		saturationAnimator = ValueAnimator.ofFloat(0.2f, 1.0f);
		saturationAnimator.setDuration(animationDuration);
		// Only stores the value. The filter is rebuilt only when the contrast listener runs, which
		// reads it then.
		ValueAnimator.AnimatorUpdateListener saturationListener = animation -> saturation = animation.getAnimatedFraction();
		saturationAnimator.addUpdateListener(saturationListener);
		// The contrast animator ends first, with saturation still below full, so the filter is
		// cleared when saturation ends.
		saturationAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				drawable.clearColorFilter();
			}
		});

		// contrast animator
		contrastAnimator = ValueAnimator.ofFloat(0f, 1f);
		// Integer arithmetic: 500 * 3 / 4 = 375 and 500 / 2 = 250.
		contrastAnimator.setDuration(animationDuration * 3 / 4);
		ValueAnimator.AnimatorUpdateListener contrastListener = animation -> {

			float contrast = animation.getAnimatedFraction();
			ColorMatrix matrix = createContrastMatrix(contrast);
			// setSaturation resets a matrix, so saturation gets its own and is applied after contrast.
			ColorMatrix saturationMatrix = new ColorMatrix();
			saturationMatrix.setSaturation(saturation);
			matrix.postConcat(saturationMatrix);

			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
			drawable.setColorFilter(filter);
		};
		contrastAnimator.addUpdateListener(contrastListener);

		// alpha animator
		alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
		alphaAnimator.setDuration(animationDuration / 2);
	}

	public void cancel() {
		saturationAnimator.cancel();
		contrastAnimator.cancel();
		alphaAnimator.cancel();
	}

	public int getDuration() {
		return duration;
	}

	public MaterialImageLoading setDuration(int duration) {
		this.duration = duration;

		return this;
	}

	public void start() {
		// The animators are built here, so setDuration must come before start. Each start creates
		// fresh animators.
		setup(duration);

		saturationAnimator.start();
		contrastAnimator.start();
		alphaAnimator.start();
	}
}
