/*
 * Keeps a BrowserToolbarAdapter and returns it from getAdapter; the two-argument constructor
 * builds that adapter from the context and section, while the three-argument one takes an adapter
 * from the caller.
 */
package com.fenribex.common.view.toolbar;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.BrowserToolbarAdapter;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;

public class BrowserToolbar extends DefaultAppToolbar {

    public BrowserToolbarAdapter adapter;

    public BrowserToolbar(Context context, TopAppSection section) {
        this(context, section, new BrowserToolbarAdapter(context, section));
    }

    /**
     * The adapter is stored as given, so passing null makes getAdapter return null.
     */
    public BrowserToolbar(Context context, TopAppSection section, BrowserToolbarAdapter adapter) {
        super(context, section);
        this.adapter = adapter;
    }

    @Override
    public ToolbarAdapter getAdapter() {
        return adapter;
    }
}
