/*
 * Specializes the common browser toolbar adapter for a browser tab. Each override casts the
 * adapter's section to BrowserTab, so the adapter must be built with a BrowserTab section or every
 * call throws ClassCastException.
 */
package com.fenribex.view.toolbar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.sections.browser.BrowserTab;
import com.viralman.R;

public class BrowserToolbarAdapter extends com.fenribex.common.view.toolbar.adapter.BrowserToolbarAdapter
        implements View.OnClickListener {

    public BrowserToolbarAdapter(final Context context, final TopAppSection section) {
        super(context, section);
    }

    /**
     * The address bar with its clear and voice input buttons, which BrowserToolbar.attach looks up.
     * It is new on each activation and shows the tab's address.
     */
    @Override
    public View getCustomView(ViewGroup parentView) {
        // attachToRoot is false, so the inflated view takes the parent's layout params but is left
        // for the caller to add.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_browser, parentView, false);
        ((TextView) view.findViewById(R.id.search)).setText(((BrowserTab) getSection()).getUrl());
        return view;
    }

    /**
     * The up arrow shows while the tab can go back, and tapping it goes back.
     */
    @Override
    public boolean isUpIndicatorEnabled() {
        // The tab is asked on each call, so the arrow follows the tab's current history.
        return ((BrowserTab) getSection()).canGoBackward();
    }

    @Override
    public void onClick(View view) {
        ((BrowserTab) getSection()).goBackward();
    }
}
