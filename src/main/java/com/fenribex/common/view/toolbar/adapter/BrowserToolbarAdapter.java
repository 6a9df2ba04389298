/*
 * Configures a taller toolbar that shows a custom view in place of the title. It overrides the
 * insets, padding, height and action bar flags and returns no title, while keeping
 * DefaultToolbarAdapter's section-colored background and its other defaults.
 */
package com.fenribex.common.view.toolbar.adapter;

import android.content.Context;

import androidx.appcompat.app.ActionBar;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.util.UIUtils;

public class BrowserToolbarAdapter extends DefaultToolbarAdapter {

    public BrowserToolbarAdapter(final Context context, final TopAppSection section) {
        super(context, section);
    }

    @Override
    public int getContentInsetX() {
        // Returned as a raw number, without the dp-to-pixel conversion that padding and height use
        // below.
        return 12;
    }

    @Override
    public int getContentInsetY() {
        return 0;
    }

    @Override
    public int getPadding() {
        return (int) UIUtils.convertDpToPixel(6.0F, getContext());
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getToolbarHeight() {
        return (int) UIUtils.convertDpToPixel(68.0F, getContext());
    }

    @Override
    public void setupActionBar(final ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Shows the custom view and hides the title, the reverse of the default setup.
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setIcon(android.R.color.transparent);
        actionBar.setDisplayUseLogoEnabled(true);
    }

}
