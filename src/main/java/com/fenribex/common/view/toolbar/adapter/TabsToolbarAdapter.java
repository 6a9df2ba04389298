/*
 * Configures the tabs section toolbar: it hides the title and keeps the inherited null title and
 * default height. It animates any height change rather than setting the height at once.
 */
package com.fenribex.common.view.toolbar.adapter;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.util.UIUtils;

public class TabsToolbarAdapter extends DefaultToolbarAdapter {

    public TabsToolbarAdapter(final Context context, final TopAppSection section) {
        super(context, section);
    }

    @Override
    public void resize(final Toolbar toolbar) {
        // Starts from toolbar.getHeight(), so the animation runs from whatever height the previous
        // adapter left.
        UIUtils.animateHeight(toolbar, toolbar.getHeight(), getToolbarHeight(), 250);
    }

    @Override
    public void setupActionBar(final ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setIcon(android.R.color.transparent);
    }

}
