package com.fenribex.view.toolbar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenribex.common.view.sections.TopAppSection;
import com.viralman.R;

public class BrowserToolbarAdapter extends com.fenribex.common.view.toolbar.adapter.BrowserToolbarAdapter {

    public BrowserToolbarAdapter(final Context context, final TopAppSection section) {
        super(context, section);
    }

    /**
     * The address bar with its clear and voice input buttons, which BrowserToolbar.attach looks up.
     */
    @Override
    public View getCustomView(ViewGroup parentView) {
        return LayoutInflater.from(getContext()).inflate(R.layout.toolbar_browser, parentView, false);
    }
}
