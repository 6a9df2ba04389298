/*
 * Gives download list adapters progress animation keyed by row position. One static list, shared
 * by every instance and subclass, maps each position to a weak reference to its running animator.
 * Rebinding a row first cancels and clears that position's animator, then either starts a new one
 * or sets the value directly. The weak references do not keep finished animators alive.
 */
package com.fenribex.view.adapters;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenribex.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseDownloadListAdapter extends BaseAdapter {

	public static ArrayList<WeakReference<ValueAnimator>> animators = new ArrayList<>();

	/**
	 * Animates only while running, with progress strictly between 0 and 100 and above the bar's
	 * current value. For example, 30 to 45 runs over 777 ms. Anything else, such as a drop, 0 or
	 * 100, is set at once.
	 */
	public void animateProgress(int position, final TextView downloadedSize, final ProgressBar progressBar, int progress, boolean running) {
		if (position < animators.size()) {
			WeakReference<ValueAnimator> animatorRef = animators.get(position);
			if (animatorRef != null) {
				ValueAnimator animator = animatorRef.get();
				if (animator != null) {
					animator.cancel();
				}
			}
			animators.set(position, null);
		}

		int curProgress = progressBar.getProgress();
		if (running && progress > 0 && progress < 100 && curProgress < progress) {
			ValueAnimator animator = ValueAnimator.ofInt(curProgress, progress);
			animator.setDuration(777);
			animator.setInterpolator(new LinearInterpolator());
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					try {
						// The animated value is parsed from its string form. A
						// NumberFormatException is swallowed, leaving that frame's text and bar
						// unchanged.
						int value = Integer.valueOf(animation.getAnimatedValue().toString());
						downloadedSize.setText(Utils.formatProgress(value));
						progressBar.setProgress(value);
					} catch (NumberFormatException ignore) {
					}
				}
			});

			// ArrayList.set requires the index to exist already, so the list is grown to position
			// + 1 first.
			Utils.ensureSize(animators, position + 1);
			animators.set(position, new WeakReference<>(animator));
			animator.start();
		} else {
			downloadedSize.setText(Utils.formatProgress(progress));
			progressBar.setProgress(progress);
		}
	}

}
