/*
 * Reuses the file browser as a folder picker in the settings flow. The constructor calls
 * setListFiles(false). getListAdapter builds a FileBrowserListAdapter with true, and the FAB hooks
 * do nothing. The toolbar is cached and rebuilt only when the host activity changes. Back presses
 * that the browser does not handle return the user to the settings section, so this section always
 * reports back as handled.
 */
package com.fenribex.view.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import androidx.core.content.ContextCompat;

import com.fenribex.common.view.sections.fileselect.DirectoryChooserSection;
import com.fenribex.common.view.toolbar.DirectoryChooserToolbar;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.viralman.R;

import java.io.File;

public class DirectoryChooserFragment extends FileBrowserFragment implements DirectoryChooserSection {

  public DirectoryChooserToolbar directoryToolbar;

  public DirectoryChooserFragment() {
    super();

    setListFiles(false);
  }

  @Override
  public void initialize(Bundle args) {
    // Section number 10 is read back by BaseFragment.getSectionNumber.
    args.putInt("BaseFragment.ARG_SECTION_NUMBER", 10);
    setArguments(args);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    if (directoryToolbar == null || directoryToolbar.getContext() != activity) {
      directoryToolbar = new DirectoryChooserToolbar(activity, this);
    }
  }

  @Override
  public boolean back() {
    // The browser handles the press first. Only when it declines does control fall through to
    // showing the settings section.
    if (super.back()) {
      return true;
    }

    mainActivity.showSettingsSection();

    return true;
  }

  @Override
  public ListAdapter getListAdapter() {
    // Builds a new adapter on every call.
    return new FileBrowserListAdapter(true);
  }

  @Override
  public void openFolder(File folder) {
    openDir(folder);
  }

  @Override
  public void updateFAB(boolean visible) {
    // Do nothing
  }

  @Override
  public void initFAB(View rootView) {
    // Do nothing
  }

  @Override
  public SectionToolbar getToolbar() {
    return directoryToolbar;
  }

  @Override
  public int getPrimaryColor() {
    return ContextCompat.getColor(getContext(), R.color.main_directory_chooser);
  }
}
