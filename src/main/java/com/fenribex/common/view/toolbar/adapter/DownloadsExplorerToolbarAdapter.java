/*
 * Gives the downloads explorer toolbar its title from a string resource. Background, height,
 * insets and action bar setup stay as in DefaultToolbarAdapter.
 */
package com.fenribex.common.view.toolbar.adapter;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.viralman.R;

public class DownloadsExplorerToolbarAdapter extends DefaultToolbarAdapter {

    public DownloadsExplorerToolbarAdapter(final Context context, final TopAppSection section) {
        super(context, section);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.title_section_downloads_explorer);
    }

}
