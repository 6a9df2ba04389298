/*
 * Configures the history section toolbar: it turns on the up indicator, hides the title text and
 * animates height changes. It also acts as a click listener that returns the user to the browser
 * tab.
 */
package com.fenribex.common.view.toolbar.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.util.UIUtils;
import com.viralman.R;

public class HistoryToolbarAdapter extends DefaultToolbarAdapter implements View.OnClickListener {

    public HistoryToolbarAdapter(final Context context, final TopAppSection section) {
        super(context, section);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.title_section_history);
    }

    @Override
    public boolean isUpIndicatorEnabled() {
        return true;
    }

    /**
     * Casts the context to TopAppSectionsSupport, so the context passed in must implement that
     * interface or each click throws ClassCastException.
     */
    @Override
    public void onClick(final View view) {
        ((TopAppSectionsSupport) getContext()).showBrowserTab();
    }

    @Override
    public void resize(final Toolbar toolbar) {
        // Animates from the toolbar's current height to getToolbarHeight with a duration argument
        // of 250, the same call TabsToolbarAdapter makes.
        UIUtils.animateHeight(toolbar, toolbar.getHeight(), getToolbarHeight(), 250);
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setIcon(android.R.color.transparent);
    }

}
