/*
 * Supplies the toolbar title for the active downloads section from a string resource. Every other
 * toolbar setting comes unchanged from DefaultToolbarAdapter.
 */
package com.fenribex.common.view.toolbar.adapter;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.viralman.R;

public class ActiveDownloadsToolbarAdapter extends DefaultToolbarAdapter {

    public ActiveDownloadsToolbarAdapter(final Context context, final TopAppSection section) {
        super(context, section);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.title_section_active_downloads);
    }

}
