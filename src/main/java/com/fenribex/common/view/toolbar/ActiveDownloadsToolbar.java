/*
 * Builds one ActiveDownloadsToolbarAdapter from the same context and section at construction and
 * returns that instance from every getAdapter call, leaving all other hooks to DefaultAppToolbar's
 * empty defaults.
 */
package com.fenribex.common.view.toolbar;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.ActiveDownloadsToolbarAdapter;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;

public class ActiveDownloadsToolbar extends DefaultAppToolbar {

    public ActiveDownloadsToolbarAdapter adapter;

    public ActiveDownloadsToolbar(Context context, TopAppSection section) {
        super(context, section);
        adapter = new ActiveDownloadsToolbarAdapter(context, section);
    }

    @Override
    public ToolbarAdapter getAdapter() {
        return adapter;
    }
}
