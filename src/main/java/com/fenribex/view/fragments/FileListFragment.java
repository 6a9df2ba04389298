/*
 * Provides the file-list section: a FileBrowserFragment whose floating button creates a folder in
 * the directory being shown. The button starts hidden and is toggled by updateFAB after each scan;
 * reset clears the directory so the next view creation returns to the base downloads folder, and
 * openFolder moves to a folder only if it exists.
 */
package com.fenribex.view.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenribex.common.view.sections.filelist.FileListSection;
import com.fenribex.common.view.toolbar.FileListToolbar;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.fenribex.view.dialogs.CreateFolderDialog;
import com.viralman.R;

import java.io.File;

public class FileListFragment extends FileBrowserFragment implements FileListSection{

    public FileListToolbar toolbar;

    public FloatingActionButton fab;

    @Override
    public void initialize(Bundle args) {
        // Records section number 6 under the shared argument key.
        args.putInt("BaseFragment.ARG_SECTION_NUMBER", 6);
        setArguments(args);
    }

    @Override
    public SectionToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rebuilt only when no toolbar exists or it was made for a different activity.
        if (toolbar == null || toolbar.getContext() != activity) {
            toolbar = new FileListToolbar(activity, this);
        }
    }

    @Override
    public int getPrimaryColor() {
        return ContextCompat.getColor(getContext(), R.color.main_file_list);
    }

    @Override
    public ListAdapter getListAdapter() {
        return new FileBrowserListAdapter(false);
    }

    @Override
    public void initFAB(View contentView) {
        fab = contentView.findViewById(R.id.fab);
        // Hidden until the first scan result tells updateFAB whether the directory is writable.
        fab.hide();
        fab.setOnClickListener(view -> {
            File currentDir = getCurrentDir();
            // The dialog gets the absolute path of the directory shown at the moment the button is
            // pressed.
            if (currentDir != null) {
                CreateFolderDialog dialog = CreateFolderDialog.newInstance(currentDir.getAbsolutePath());
                dialog.showDialog(mainActivity);
            }
        });
    }

    @Override
    public void updateFAB(boolean visible) {
        if (visible) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    @Override
    public void reset() {
        resetCurrentDir();
    }

    @Override
    public void openFolder(File folder) {
        openDir(folder);
    }
}
