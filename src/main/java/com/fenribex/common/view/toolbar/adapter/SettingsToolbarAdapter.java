/*
 * Gives the settings toolbar its title from a string resource and inherits every other setting
 * from DefaultToolbarAdapter.
 */
package com.fenribex.common.view.toolbar.adapter;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.viralman.R;

public class SettingsToolbarAdapter extends DefaultToolbarAdapter {

    public SettingsToolbarAdapter(final Context context, final TopAppSection section) {
        super(context, section);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.title_section_settings);
    }

}
