/*
 * Base ToolbarAdapter that the section adapters extend; it holds the Context and TopAppSection
 * they read from. It paints the background with the section's primary color and sizes the toolbar
 * to the standard material action bar height. It shows the home area and title, with no custom
 * view, up indicator, color filter or padding. Because resize reads getToolbarHeight, a subclass
 * that only overrides the height still changes how tall resize makes the toolbar.
 */
package com.fenribex.common.view.toolbar.adapter;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.util.UIUtils;
import com.viralman.R;

public class DefaultToolbarAdapter implements ToolbarAdapter {

    /**
     * Public and non-final, so these can be reassigned after construction; the getters and every
     * method here read whatever value is current.
     */
    public Context context;
    public TopAppSection section;

    public DefaultToolbarAdapter(final Context context, final TopAppSection section) {
        this.context = context;
        this.section = section;
    }

    @Override
    public Drawable getBackground() {
        // Builds a new drawable on each call from the section's current primary color.
        return new ColorDrawable(this.section.getPrimaryColor());
    }

    @Override
    public ColorFilter getColorFilter() {
        return null;
    }

    @Override
    public int getContentInsetX() {
        return (int) UIUtils.convertDpToPixel(72.0F, context.getResources());
    }

    @Override
    public int getContentInsetY() {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public View getCustomView(ViewGroup parentView) {
        return null;
    }

    @Override
    public int getPadding() {
        return 0;
    }

    public TopAppSection getSection() {
        return section;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getToolbarHeight() {
        return (int) context.getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
    }

    @Override
    public Drawable getUpIndicator() {
        return null;
    }

    @Override
    public boolean isUpIndicatorEnabled() {
        return false;
    }

    @Override
    public void resize(final Toolbar toolbar) {
        // Applies the height at once; TabsToolbarAdapter and HistoryToolbarAdapter animate to it
        // instead.
        UIUtils.setHeight(toolbar, getToolbarHeight());
    }

    @Override
    public void setupActionBar(final ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setIcon(android.R.color.transparent);
    }

}
