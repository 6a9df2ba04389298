package com.fenribex.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * handles UI content
 */
public class UIUtils {

    /**
     * Looks one level into each ActionMenuView child and returns the first ActionMenuItemView
     * whose item data matches menuItemId. Items shown only in the overflow menu are not children
     * here, so they give null, as does an unknown id.
     */
    public static View findToolbarMenuItemView(Toolbar toolbar, int menuItemId) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View child = toolbar.getChildAt(i);
            if (child instanceof ActionMenuView) {
                final ActionMenuView actionMenuView = (ActionMenuView) child;

                for (int j = 0; j < actionMenuView.getChildCount(); j++) {
                    final View grandChild = actionMenuView.getChildAt(j);

                    if (grandChild instanceof ActionMenuItemView) {
                        final ActionMenuItemView actionMenuItemView = (ActionMenuItemView) grandChild;

                        if (actionMenuItemView.getItemData().getItemId() == menuItemId) {
                            return actionMenuItemView;
                        }
                    }

                }
            }
        }

        return null;
    }

    /**
     * add white headerView and footerView to the given listview
     *
     * @param listView the listview to add
     * @param height   in dp to convert to actual dimension
     */
    public static void addHeaderAndFooterViews(ListView listView, int height) {
        // Both spacers get the same height and no background of their own. Before KitKat, ListView
        // accepted header views only before setAdapter, so call this first on such devices.
        int heightInPixels = (int) UIUtils.convertDpToPixel(height, listView.getContext());
        final View headerView = new View(listView.getContext());
        final View footerView = new View(listView.getContext());
        AbsListView.LayoutParams headerLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightInPixels);
        headerView.setLayoutParams(headerLayoutParams);
        AbsListView.LayoutParams footerLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, heightInPixels);
        footerView.setLayoutParams(footerLayoutParams);
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
    }

    /**
     * Animates the height in pixels over duration milliseconds, reapplying the layout params each
     * frame to force a relayout. The view must already have layout params, and this returns before
     * the animation ends.
     */
    public static void animateHeight(final View view, int height, int newHeight, int duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(height, newHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int val = (Integer) animator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = val;
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    public static float convertDpToPixel(float dp, Context context) {
        return convertDpToPixel(dp, context.getResources());
    }

    public static float convertDpToPixel(float dp, Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The scale is densityDpi / 160. At 480 dpi that is 3, so 8 dp gives 24 px. The float cast
        // keeps a scale such as 240 / 160 = 1.5 from truncating to 1.
        float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel: at 480 dpi, 24 px gives 8 dp.
        float dp = px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }

    /**
     * Returns the first ImageButton child in child order, or null if there is none.
     */
    public static View findToolbarHomeView(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                return child;
            }
        }

        return null;
    }

    public static View findToolbarMenuView(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View child = toolbar.getChildAt(i);
            if (child instanceof ActionMenuView) {
                return child;
            }
        }

        return null;
    }

    /**
     * sets an 8dp end margin on the FloatingActionButton on pre-Lollipop devices
     */
    public static void fixFabMargins(Context context, FloatingActionButton fab) {
        if (Build.VERSION.SDK_INT < 21) {
            // The cast requires the parent to use MarginLayoutParams. setMargins replaces all four
            // margins, so any left, top or bottom margin becomes 0.
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
            p.setMargins(0, 0, (int) UIUtils.convertDpToPixel(8, context), 0);
            fab.setLayoutParams(p);
        }
    }

    /**
     * on Lollipop and above, pads the navigation menu header by the status bar height and grows it accordingly
     */
    public static void fixNavigationMenuHeaderPaddingAndHeight(Context context, View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            final int statusBarHeight = getStatusBarHeight(context);
            // Replaces the whole padding, so any left, right or bottom padding becomes 0.
            view.setPadding(0, statusBarHeight, 0, 0);

            final ViewGroup.LayoutParams params = view.getLayoutParams();
            // The params are changed in place and take effect on the next layout pass. This
            // expects a fixed pixel height. Each call adds the status bar height again, so call it
            // once per view.
            params.height += statusBarHeight;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The framework dimension is looked up by name. An id of 0 means it was not found, and the
        // height then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * returns the width and height for making thumbnail of an image,
     * in order to set the thumbnail to take the entire width of the screen
     */
    public static Dimension getThumbScreenShotDimension(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int listItemsMargin = (int) UIUtils.convertDpToPixel(24, context);
        int thumbWidth = screenWidth - listItemsMargin;
        int thumbHeight = (int) UIUtils.convertDpToPixel(106, context);
        //*** re-calculate stretch the image to full width according to prev width, height and actual screen width
        int stretchedWidth = displayMetrics.widthPixels;
        // At 480 dpi on a 1080 px screen: margin 72 px, width 1008 px, height 318 px. Scaling by
        // 1080 / 1008 gives 340.7, rounded to 341, so the result is 1080 x 341 with the same
        // aspect ratio.
        double factor = (double) stretchedWidth / thumbWidth;
        int stretchedHeight = (int) Math.round(thumbHeight * factor);
        return new Dimension(stretchedWidth, stretchedHeight);
    }

    /**
     * hides the soft keyboard (if visible) for the given window view
     *
     * @param context an instance of the {@link android.content.Context}
     * @param who     an instance of the {@link android.view.View} whose window token is used
     */
    public static void hideSoftKeyboard(Context context, View who) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(who.getWindowToken(), 0);
        }
    }

    /**
     * hides all the toolbar's items except the provided item
     *
     * @param toolbar an instance of the {@link androidx.appcompat.widget.Toolbar}
     * @param item    an instance of {@link android.view.View} to keep
     * @return always null
     */
    public static View hideToolbarControls(Toolbar toolbar, View item) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Compared by identity, so only that exact child instance is spared. An item that is
            // not a child leaves every child hidden.
            if (child != item) {
                child.setVisibility(View.GONE);
            }
        }

        return null;
    }

    /**
     * sets the given drawable as the view's background
     *
     * @param view  the view to set background
     * @param background the background drawable
     */
    @SuppressLint("NewApi")
    public static void setBackground(View view, Drawable background) {
        // View.setBackground needs API 16, the lint check is suppressed and there is no version
        // guard, so callers must run on API 16 or later.
        view.setBackground(background);
    }

    /**
     * sets the height of the view's {@link android.view.ViewGroup.LayoutParams} to the provided value
     *
     * @param view   the view to resize
     * @param height the desired height
     */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * sets same padding to all sides of the view
     *
     * @param view    the view to set padding
     * @param padding the size of the padding to set on all sides
     */
    public static void setPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * sets the content insets of the given {@link androidx.appcompat.widget.Toolbar}
     *
     * @param toolbar    an instance of the {@link androidx.appcompat.widget.Toolbar} object
     * @param startInset the leading inset
     * @param endInset   the trailing inset
     */
    public static void setToolbarContentInsets(Toolbar toolbar, int startInset, int endInset) {
        toolbar.setContentInsetsAbsolute(startInset, endInset);
        toolbar.setContentInsetsRelative(startInset, endInset);
    }

    /**
     * sets the {@link android.graphics.ColorFilter} for all {@link android.widget.ImageButton} items in the provided toolbar
     *
     * @param toolbar an instance of the {@link androidx.appcompat.widget.Toolbar}
     * @param colorFilter the color filter to set
     */
    public static void setToolbarDrawablesColorFilter(Toolbar toolbar, ColorFilter colorFilter) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Every ImageButton child must have a drawable. The filter is set on the drawable, not
            // the button.
            if (child instanceof ImageButton) {
                ((ImageButton) child).getDrawable().setColorFilter(colorFilter);
            }
        }
    }


    /**
     * shows the soft keyboard for the given view
     *
     * @param context an instance of the {@link android.content.Context}
     * @param who     an instance of the {@link android.view.View} to receive the keyboard input
     */
    public static void showSoftKeyboard(final Context context, final View who) {
        // Posting defers the request until the view's queued work has run, so the view can be
        // attached and focused by then. showSoftInput acts only on a focused view.
        who.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(who, 0);
                }
            }
        });
    }

    /**
     * makes all the toolbar's items visible except the provided item
     *
     * @param toolbar an instance of the {@link androidx.appcompat.widget.Toolbar}
     * @param item    an instance of {@link android.view.View} to leave untouched
     * @return always null
     */
    public static View showToolbarControls(Toolbar toolbar, View item) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Every other child becomes visible, including children that were hidden before
            // hideToolbarControls ran.
            if (child != item) {
                child.setVisibility(View.VISIBLE);
            }
        }

        return null;
    }
}
