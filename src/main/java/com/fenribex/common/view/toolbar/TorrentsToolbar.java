/*
 * Creates a TorrentsToolbarAdapter from the context and section at construction and returns it
 * from every getAdapter call, with all other hooks inherited empty.
 */
package com.fenribex.common.view.toolbar;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;
import com.fenribex.common.view.toolbar.adapter.TorrentsToolbarAdapter;

public class TorrentsToolbar extends DefaultAppToolbar {

    public TorrentsToolbarAdapter adapter;

    public TorrentsToolbar(Context context, TopAppSection section) {
        super(context, section);
        adapter = new TorrentsToolbarAdapter(context, section);
    }

    @Override
    public ToolbarAdapter getAdapter() {
        return adapter;
    }
}
