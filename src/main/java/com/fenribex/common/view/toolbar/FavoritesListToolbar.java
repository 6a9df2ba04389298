/*
 * Makes a FavoritesListToolbarAdapter in the constructor and returns that one instance from
 * getAdapter each time, inheriting the empty menu and state hooks of DefaultAppToolbar.
 */
package com.fenribex.common.view.toolbar;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.FavoritesListToolbarAdapter;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;

public class FavoritesListToolbar extends DefaultAppToolbar {

    public FavoritesListToolbarAdapter adapter;

    public FavoritesListToolbar(Context context, TopAppSection section) {
        super(context, section);
        adapter = new FavoritesListToolbarAdapter(context, section);
    }

    @Override
    public ToolbarAdapter getAdapter() {
        return adapter;
    }
}
