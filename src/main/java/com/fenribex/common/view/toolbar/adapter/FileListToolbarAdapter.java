/*
 * Titles the files list toolbar with a string resource shared with DirectoryChooserToolbarAdapter.
 * Every other setting is inherited from DefaultToolbarAdapter.
 */
package com.fenribex.common.view.toolbar.adapter;

import android.content.Context;

import com.fenribex.common.view.sections.TopAppSection;
import com.viralman.R;

public class FileListToolbarAdapter extends DefaultToolbarAdapter {

    public FileListToolbarAdapter(final Context context, final TopAppSection section) {
        super(context, section);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.title_section_files_list);
    }

}
