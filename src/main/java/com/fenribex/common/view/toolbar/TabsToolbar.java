/*
 * Keeps a TabsToolbarAdapter and returns it from getAdapter; the two-argument constructor builds
 * it from the context and section, and the three-argument one lets the caller supply its own.
 */
package com.fenribex.common.view.toolbar;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.TabsToolbarAdapter;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;

public class TabsToolbar extends DefaultAppToolbar {

    public TabsToolbarAdapter adapter;

    public TabsToolbar(Context context, TopAppSection section) {
        this(context, section, new TabsToolbarAdapter(context, section));
    }

    /**
     * The given adapter is stored unchecked, so a null argument leaves getAdapter returning null.
     */
    public TabsToolbar(Context context, TopAppSection section, TabsToolbarAdapter adapter) {
        super(context, section);
        this.adapter = adapter;
    }

    @Override
    public ToolbarAdapter getAdapter() {
        return adapter;
    }
}
