/*
 * Holds a FileListToolbarAdapter created once from the context and section and returns it on every
 * getAdapter call; all other hooks are inherited empty.
 */
package com.fenribex.common.view.toolbar;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.FileListToolbarAdapter;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;

public class FileListToolbar extends DefaultAppToolbar {

    public FileListToolbarAdapter adapter;

    public FileListToolbar(Context context, TopAppSection section) {
        super(context, section);
        adapter = new FileListToolbarAdapter(context, section);
    }

    @Override
    public ToolbarAdapter getAdapter() {
        return adapter;
    }
}
