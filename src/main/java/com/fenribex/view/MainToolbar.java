/*
 * Drives the activity's shared Toolbar from whichever TopAppSection is active. activate stores the
 * section, then copies its toolbar adapter's action-bar setup, size, background, tint, padding,
 * insets, up indicator, title and custom view onto the Toolbar, and finally attaches the section's
 * toolbar to this object. A thin progress bar and a black dimmer overlay are added as children of
 * the activity's container frame and looked up again by id on each call. Methods that read section
 * without a null check, such as setProgress and the set* helpers, need activate to have run first.
 * The dimmed flag and one reused TransitionDrawable keep dim and undim calls paired.
 */
package com.fenribex.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;

import com.fenribex.MainActivity;
import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;
import com.fenribex.util.UIUtils;
import com.fenribex.view.sections.TopAppSectionManager;
import com.viralman.R;

import java.util.ArrayList;
import java.util.List;

public class MainToolbar {
	public MainActivity activity;
	public Toolbar toolbar;
	public TopAppSection section;
	public ProgressBar progressBar;
	public ActionBarDrawerToggle drawerToggle;
	/**
	 * True from a dim request until the next undim request. dimBackground uses it to ignore a
	 * repeated request of the same kind, and the fade-out listener reads it to decide whether to
	 * remove the overlay.
	 */
	public boolean dimmed;
	/**
	 * Shared by every dim and undim so that reverseTransition plays back from whichever layer
	 * startTransition reached.
	 */
	public TransitionDrawable backgroundTransition;

	public MainToolbar(MainActivity activity, Toolbar toolbar, ActionBarDrawerToggle drawerToggle) {
		this.activity = activity;
		this.toolbar = toolbar;
		this.drawerToggle = drawerToggle;
		// Layer order matters: startTransition fades from the first drawable (light) to the second
		// (dark), and reverseTransition fades back.
		this.backgroundTransition = new TransitionDrawable(new Drawable[]{ ContextCompat.getDrawable(activity, R.drawable.browser_toolbar_bg), ContextCompat.getDrawable(activity, R.drawable.browser_toolbar_bg_dark) });
	}

	/**
	 * Animates only when the value changes. For example, from 40 a request for 70 animates 40 to
	 * 70 over 200 ms, while a request for 20 restarts from 0 and climbs to 20 instead of shrinking
	 * the bar. An equal value does nothing.
	 */
	public void setProgress(int progress) {
		if (section.hasProgressBar() && progressBar != null) {
			ObjectAnimator animation;
			if (progress > progressBar.getProgress()) {
				animation = ObjectAnimator.ofInt(progressBar, "progress", progress);
				animation.setDuration(200);
				animation.setInterpolator(new DecelerateInterpolator());
				animation.start();
			} else if (progress < progressBar.getProgress()) {
				animation = ObjectAnimator.ofInt(progressBar, "progress", 0, progress);
				animation.setDuration(200);
				animation.setInterpolator(new DecelerateInterpolator());
				animation.start();
			}
		}
	}

	/**
	 * Reuses a bar already in the container, found by id, so activations do not stack several
	 * bars. When the section wants one, a new bar is built hidden and 3 dp tall, or the existing
	 * one is reset to 0 and hidden. Either way it is then added so it is the container's last
	 * child. Otherwise any existing bar is detached, but the field still holds it; setProgress and
	 * showProgressBar check section.hasProgressBar before using it.
	 */
	private void addProgressBar() {
		FrameLayout container = activity.findViewById(R.id.container);
		progressBar = container.findViewById(R.id.progress_bar_over_container);
		if (section.hasProgressBar()) {
			if (progressBar == null) {
				progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
				progressBar.setId(R.id.progress_bar_over_container);
				progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.browser_progress_bg));
				progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.convertDpToPixel(3, activity)));
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setProgress(0);
				progressBar.setVisibility(View.GONE);
				// addView throws if the view still has a parent, so the old bar must be detached
				// before being added again.
				container.removeView(progressBar);
			}
			container.addView(progressBar);
		} else {
			if (progressBar != null) {
				container.removeView(progressBar);
			}
		}
	}

	private void resize() {
		section.getToolbar().getAdapter().resize(toolbar);
	}

	private void setBackground() {
		UIUtils.setBackground(toolbar, section.getToolbar().getAdapter().getBackground());
	}

	private void setCustomView() {
		View customView = section.getToolbar().getAdapter().getCustomView(toolbar);
		if (customView != null && activity.getSupportActionBar() != null) {
			activity.getSupportActionBar().setCustomView(customView);
		}
	}

	private void setTitle() {
		toolbar.setTitle(section.getToolbar().getAdapter().getTitle());
	}

	private void setup() {
		section.getToolbar().getAdapter().setupActionBar(activity.getSupportActionBar());
	}

	/**
	 * setup runs first so the adapter configures the action bar before the other steps read from
	 * it. setUpIndicator calls setForeground again after swapping the indicator drawable, so the
	 * new indicator also gets the tint. attach comes last, once the toolbar is fully configured.
	 */
	public void activate(TopAppSection tas) {
		this.section = tas;

		setup();
		resize();
		setBackground();
		setForeground();
		setPaddingAndContentInsets();
		setUpIndicator();
		setTitle();
		setCustomView();
		addProgressBar();

		section.getToolbar().attach(this);
	}

	public void createOptionsMenu(Menu menu, TopAppSectionManager manager) {
		if (section != null) {
			section.getToolbar().createOptionsMenu(menu, manager);
		}
	}

	/**
	 * Only the first of repeated dim requests, or the first undim after a dim, has any effect. An
	 * existing dimmer is removed and added again so it ends up as the last child. onClickListener
	 * is attached only when the dimmer is created, so a reused dimmer keeps the listener it was
	 * built with.
	 */
	public void dimBackground(boolean dim, final View.OnClickListener onClickListener) {
		final FrameLayout container = activity.findViewById(R.id.container);
		View dimmer = container.findViewById(R.id.dimmer_view_over_container);
		if (dim) {
			if (!dimmed) {
				dimmed = true;

				if (dimmer == null) {
					dimmer = new LinearLayout(toolbar.getContext());
					dimmer.setId(R.id.dimmer_view_over_container);
					dimmer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					dimmer.setBackgroundColor(Color.BLACK);
					dimmer.setOnClickListener(onClickListener);
				} else {
					container.removeView(dimmer);
				}
				container.addView(dimmer);

				// The overlay fades to 60% black over 250 ms while the toolbar background
				// cross-fades to dark over the same time.
				ObjectAnimator.ofFloat(dimmer, "alpha", 0f, 0.6f).setDuration(250).start();
				backgroundTransition.startTransition(250);
				UIUtils.setBackground(toolbar, backgroundTransition);
			}
		} else {
			if (dimmed) {
				dimmed = false;

				if (dimmer != null) {
					// Removal waits for the fade-out to end, so the overlay stays on screen while
					// it fades. A dim requested meanwhile reuses the dimmer, which then stays.
					final View viewToRemove = dimmer;
					ObjectAnimator undimAnimator = ObjectAnimator.ofFloat(dimmer, "alpha", 0.6f, 0f).setDuration(250);
					undimAnimator.addListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							if (!dimmed) {
								container.removeView(viewToRemove);
							}
						}
					});
					undimAnimator.start();
				}

				// Reverses only while the transition is still the toolbar's background. If
				// activate has set another background meanwhile, reversing would animate a
				// drawable that is no longer shown.
				if (toolbar.getBackground() == backgroundTransition) {
					backgroundTransition.reverseTransition(250);
				}
			}
		}
	}

	/**
	 * Builds one alpha animator per current toolbar child and plays them together. The set's 250
	 * ms overrides each child's duration. Every child starts from alpha 0, whatever its current
	 * alpha. The listener receives the set's events.
	 */
	public void fadeIn(Animator.AnimatorListener listener) {
		List<Animator> animations = new ArrayList<Animator>();
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar.getChildAt(i), "alpha", 0f, 1f);
			animator.setInterpolator(new LinearInterpolator());
			animations.add(animator);
		}
		AnimatorSet fadeIn = new AnimatorSet();
		fadeIn.setDuration(250);
		fadeIn.playTogether(animations);
		if (listener != null) {
			fadeIn.addListener(listener);
		}
		fadeIn.start();
	}

	/**
	 * Mirror of fadeIn, from alpha 1 to 0. Children stay invisible but keep their place in the
	 * layout until fadeIn runs.
	 */
	public void fadeOut(Animator.AnimatorListener listener) {
		List<Animator> animations = new ArrayList<Animator>();
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar.getChildAt(i), "alpha", 1f, 0f);
			animator.setInterpolator(new LinearInterpolator());
			animations.add(animator);
		}
		AnimatorSet fadeOut = new AnimatorSet();
		fadeOut.setDuration(250);
		fadeOut.playTogether(animations);
		if (listener != null) {
			fadeOut.addListener(listener);
		}
		fadeOut.start();
	}

	/**
	 * Returns null when the activity has no support action bar.
	 */
	public View getCustomView() {
		if (activity.getSupportActionBar() != null) {
			return activity.getSupportActionBar().getCustomView();
		}
		return null ;
	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	public void hideMenuView() {
		View view = UIUtils.findToolbarMenuView(toolbar);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks the activity to rebuild its options menu for the closed drawer, and shows the custom
	 * view hidden by onDrawerOpened.
	 */
	public void onDrawerClosed() {
		activity.supportInvalidateOptionsMenu();

		View customView = getCustomView();
		if (customView != null) {
			customView.setVisibility(View.VISIBLE);
		}
	}

	public void onDrawerOpened() {
		activity.supportInvalidateOptionsMenu();

		View customView = getCustomView();
		if (customView != null) {
			// INVISIBLE keeps the custom view's space in the toolbar, so the layout does not shift
			// while the drawer is open.
			customView.setVisibility(View.INVISIBLE);
		}
	}

	public void onOptionsMenuItemSelected(int menuItemId) {
		if (section != null) {
			section.getToolbar().onOptionsMenuItemSelected(menuItemId);
		}
	}

	public void setForeground() {
		UIUtils.setToolbarDrawablesColorFilter(toolbar, section.getToolbar().getAdapter().getColorFilter());
	}

	public void setPaddingAndContentInsets() {
		ToolbarAdapter adapter = section.getToolbar().getAdapter();

		UIUtils.setPadding(toolbar, adapter.getPadding());
		UIUtils.setToolbarContentInsets(toolbar, adapter.getContentInsetX(), adapter.getContentInsetY());
	}

	/**
	 * The drawer indicator is on exactly when the adapter's up indicator is off. The adapter
	 * becomes the navigation click handler only if it implements OnClickListener. Otherwise the
	 * handler is cleared, so a handler from a previous section does not carry over.
	 */
	public void setUpIndicator() {
		ToolbarAdapter adapter = section.getToolbar().getAdapter();
		drawerToggle.setDrawerIndicatorEnabled(!adapter.isUpIndicatorEnabled());
		drawerToggle.setHomeAsUpIndicator(adapter.getUpIndicator());
		if (adapter.isUpIndicatorEnabled() && adapter instanceof View.OnClickListener) {
			drawerToggle.setToolbarNavigationClickListener((View.OnClickListener) adapter);
		} else {
			drawerToggle.setToolbarNavigationClickListener(null);
		}
		setForeground();
	}

	public void setUpIndicatorClickListener(View.OnClickListener listener) {
		drawerToggle.setToolbarNavigationClickListener(listener);
	}

	/**
	 * Inverted on purpose: enabling the up indicator means turning the drawer indicator off.
	 */
	public void setUpIndicatorEnabled(boolean enabled) {
		drawerToggle.setDrawerIndicatorEnabled(!enabled);
	}

	public void showMenuView() {
		View view = UIUtils.findToolbarMenuView(toolbar);
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing when section is null, as before activate, or when the section has no bar.
	 */
	public void showProgressBar(boolean show) {
		if (section != null && section.hasProgressBar() && progressBar != null) {
			progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

}
