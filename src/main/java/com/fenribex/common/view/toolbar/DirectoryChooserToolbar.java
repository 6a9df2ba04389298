/*
 * Creates a DirectoryChooserToolbarAdapter once from the given context and section and hands that
 * same object back on each getAdapter call; every other hook stays empty as in DefaultAppToolbar.
 */
package com.fenribex.common.view.toolbar;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.DirectoryChooserToolbarAdapter;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;

public class DirectoryChooserToolbar extends DefaultAppToolbar {

    public DirectoryChooserToolbarAdapter adapter;

    public DirectoryChooserToolbar(Context context, TopAppSection section) {
        super(context, section);
        adapter = new DirectoryChooserToolbarAdapter(context, section);
    }

    @Override
    public ToolbarAdapter getAdapter() {
        return adapter;
    }
}
