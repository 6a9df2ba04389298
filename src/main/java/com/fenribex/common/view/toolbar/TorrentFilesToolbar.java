/*
 * Builds a TorrentFilesToolbarAdapter once in the constructor and returns that same adapter on
 * each getAdapter call; the remaining hooks stay empty as inherited.
 */
package com.fenribex.common.view.toolbar;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;
import com.fenribex.common.view.toolbar.adapter.TorrentFilesToolbarAdapter;

public class TorrentFilesToolbar extends DefaultAppToolbar {

    public TorrentFilesToolbarAdapter adapter;

    public TorrentFilesToolbar(Context context, TopAppSection section) {
        super(context, section);
        adapter = new TorrentFilesToolbarAdapter(context, section);
    }

    @Override
    public ToolbarAdapter getAdapter() {
        return adapter;
    }
}
