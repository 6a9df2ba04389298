/*
 * Base class for the app's main sections. It ties each fragment to its MainActivity host from
 * onAttach to onDetach and notifies that host on attach and after activity creation. It also
 * provides default section behaviour: a normal or edit mode flag, a new default toolbar on each
 * getToolbar call, no-op save and restore hooks, and a back handler that does not consume the
 * press. When a subclass's checkPermissions returns true, onViewCreated lays a dark overlay over
 * the view while storage is not initialized and storage permission is missing, and removes that
 * overlay otherwise.
 */
package com.fenribex.view.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenribex.MainActivity;
import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.common.view.toolbar.DefaultAppToolbar;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.fenribex.storage.Storage;
import com.fenribex.util.PermissionsFacade;
import com.fenribex.util.Utils;
import com.viralman.R;

public abstract class BaseFragment extends Fragment implements TopAppSection {

  /**
   * Non-null only between onAttach and onDetach.
   */
  public MainActivity mainActivity;
  // 0 = normal mode, 1 = edit mode
  public int sectionMode = 0;

  @Override
  public boolean isEditMode() {
    return sectionMode == 1;
  }

  @Override
  public void setEditMode() {
    this.sectionMode = 1;
  }

  @Override
  public void setNormalMode() {
    this.sectionMode = 0;
  }

  public void redrawRootView() {

  }

  @Override
  public void startVoiceInput() {

  }

  @Override
  public String getCustomTag() {
    return this.getClass().getName();
  }

  @Override
  public SectionToolbar getToolbar() {
    // Creates a new toolbar on every call. Subclasses that keep state in their toolbar override
    // this to return a cached one.
    return new DefaultAppToolbar(getActivity(), this);
  }

  @Override
  public boolean hasProgressBar() {
    return false;
  }

  /**
   * Returns without copying when the context is null or the text is null or empty. The toast text
   * comes from the fragment's getString, so it requires the fragment to be attached.
   */
  public void copyToClipboard(Context context, CharSequence label, CharSequence text, boolean showToast) {

    if (context == null) {
      return;
    }

    if (TextUtils.isEmpty(text)) {
      return;
    }

    ClipData clipData = ClipData.newPlainText(Utils.nullTo(label, ""), text);
    if (clipData == null) {
      return;
    }

    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboardManager == null) {
      return;
    }

    clipboardManager.setPrimaryClip(clipData);

    if (showToast) {
      Toast.makeText(context, getString(R.string.msg_text_copied), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public int getSectionNumber() {
    // Relies on a subclass's initialize having stored this key in the arguments. The subclasses
    // shown store 4 and 10.
    return getArguments().getInt("BaseFragment.ARG_SECTION_NUMBER");
  }

  @Override
  public boolean isBannerEnabled() {
    return true;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The host is notified before the saved state is restored.
    if (mainActivity != null) {
      mainActivity.onSectionAttachedAfterActivityCreated(this);
    }

    if (savedInstanceState != null) {
      restoreState(savedInstanceState);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The cast throws ClassCastException if the host is any activity other than MainActivity.
    mainActivity = (MainActivity) activity;

    mainActivity.onSectionAttached(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();

    mainActivity = null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Runs the subclass saveState hook after the framework has saved its own state. restoreState
    // receives the same bundle in onActivityCreated.
    saveState(outState);
  }

  public void restoreState(Bundle bundle) {

  }

  public void saveState(Bundle bundle) {

  }

  public abstract boolean checkPermissions();

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (checkPermissions()) {
      // Dims the section only when both checks fail. If storage is initialized or the permission
      // is granted, any overlay is removed.
      if (!Storage.instance.initialized()
              && !PermissionsFacade.isStoragePermissionsGranted(mainActivity)) {
        dimContainer((ViewGroup) getView());
      } else {
        unDimContainer((ViewGroup) getView());
      }
    }
  }

  private void dimContainer(ViewGroup container) {
    if (container == null) {
      return;
    }

    View dimmer = container.findViewById(R.id.dimmer_view_over_container);

    // Creates the overlay once and reuses it by id. Re-adding an existing overlay moves it to the
    // end of the child list.
    if (dimmer == null) {
      dimmer = new LinearLayout(container.getContext());
      dimmer.setId(R.id.dimmer_view_over_container);
      dimmer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      dimmer.setBackgroundColor(Color.BLACK);
      dimmer.setAlpha(0.6f);
      // An empty click listener makes the overlay clickable, so it consumes taps and the views
      // beneath it do not receive them.
      dimmer.setOnClickListener(v -> {
        // Do nothing
      });
    } else {
      container.removeView(dimmer);
    }

    container.addView(dimmer);
  }

  private void unDimContainer(ViewGroup container) {
    if (container == null) {
      return;
    }

    View dimmer = container.findViewById(R.id.dimmer_view_over_container);

    if (dimmer == null) {
      return;
    }

    container.removeView(dimmer);
  }

  public boolean back() {
    // false means the press was not handled. DirectoryChooserFragment relies on this when it calls
    // super.back().
    return false;
  }

  @Override
  public boolean containsWebView() {
    return false;
  }
}
