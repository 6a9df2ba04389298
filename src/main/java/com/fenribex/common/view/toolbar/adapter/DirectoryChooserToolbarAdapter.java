/*
 * Titles the directory chooser toolbar with the same files-list string resource that
 * FileListToolbarAdapter uses. Everything else is inherited from DefaultToolbarAdapter.
 */
package com.fenribex.common.view.toolbar.adapter;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.viralman.R;

public class DirectoryChooserToolbarAdapter extends DefaultToolbarAdapter {

    public DirectoryChooserToolbarAdapter(final Context context, final TopAppSection section) {
        super(context, section);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.title_section_files_list);
    }

}
