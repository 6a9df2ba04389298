/*
 * Creates a SettingsToolbarAdapter at construction and returns that single object from getAdapter,
 * inheriting every other hook empty from DefaultAppToolbar.
 */
package com.fenribex.common.view.toolbar;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.SettingsToolbarAdapter;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;

public class SettingsToolbar extends DefaultAppToolbar {

    public SettingsToolbarAdapter adapter;

    public SettingsToolbar(Context context, TopAppSection section) {
        super(context, section);
        adapter = new SettingsToolbarAdapter(context, section);
    }

    @Override
    public ToolbarAdapter getAdapter() {
        return adapter;
    }
}
