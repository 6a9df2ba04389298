/*
 * Base SectionToolbar that stores the context and section and leaves every menu and state hook
 * empty, so subclasses override only what their section needs.
 */
package com.fenribex.common.view.toolbar;

import android.content.Context;
import android.view.Menu;

import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.adapter.DefaultToolbarAdapter;
import com.fenribex.common.view.toolbar.adapter.ToolbarAdapter;
import com.fenribex.view.MainToolbar;
import com.fenribex.view.sections.TopAppSectionManager;

public class DefaultAppToolbar implements SectionToolbar {

    public Context context;
    public TopAppSection section;

    public DefaultAppToolbar(Context context, TopAppSection section) {
        this.context = context;
        this.section = section;
    }

    /**
     * Builds a new DefaultToolbarAdapter from getContext and getSection on every call, so repeated
     * calls yield different objects; subclasses that hold an adapter field return the same one
     * each time.
     */
    @Override
    public ToolbarAdapter getAdapter() {
        return new DefaultToolbarAdapter(getContext(), getSection());
    }

    @Override
    public void attach(MainToolbar toolbar) {

    }

    @Override
    public void syncState() {

    }

    @Override
    public void createOptionsMenu(Menu menu, TopAppSectionManager sectionManager) {

    }

    /**
     * Does nothing, yet subclasses call it before their own id check, so logic added here would
     * run for every section's menu selections.
     */
    @Override
    public void onOptionsMenuItemSelected(int menuItemId) {

    }

    @Override
    public void invalidateOptionsMenu() {

    }

    public Context getContext() {
        return context;
    }

    public TopAppSection getSection() {
        return section;
    }
}
