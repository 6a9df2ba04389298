/*
 * Contract for per-section toolbar configuration. Implementations report drawing and layout values
 * such as background, insets, padding, title and height. They also act directly on a passed
 * Toolbar or ActionBar through resize and setupActionBar.
 */
package com.fenribex.common.view.toolbar.adapter;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

public interface ToolbarAdapter {

    Drawable getBackground();

    ColorFilter getColorFilter();

    int getContentInsetX();

    int getContentInsetY();

    View getCustomView(ViewGroup parentView);

    int getPadding();

    String getTitle();

    int getToolbarHeight();

    Drawable getUpIndicator();

    boolean isUpIndicatorEnabled();

    void resize(Toolbar toolbar);

    void setupActionBar(ActionBar actionBar);

}
