/*
 * Shows the list of active file downloads and keeps it current from download events. onAttach
 * registers a DownloadFacade listener under this class's name, and onDetach removes it by the same
 * name, so each attach is paired with one removal. State and progress events refresh a single
 * visible row, while list-change events refresh the whole adapter. Both kinds go through
 * postUpdateToList, which runs the change on the list view's thread. The inflated root view is
 * cached and reused across onCreateView calls, and the ListView is kept as its tag so the update
 * methods can find it.
 */
package com.fenribex.view.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenribex.common.view.sections.downloads.ActiveDownloadsSection;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.DownloadItem;
import com.fenribex.download.DownloadType;
import com.fenribex.download.ProgressReadLevel;
import com.fenribex.ratings.RateAppEventListener;
import com.fenribex.util.Logger;
import com.fenribex.util.UIUtils;
import com.fenribex.view.adapters.ActiveDownloadsAdapter;
import com.fenribex.view.adapters.DownloadItemsHolder;
import com.fenribex.view.dialogs.AddDownloadLinkDialog;
import com.fenribex.view.toolbar.ActiveDownloadsToolbar;
import com.viralman.R;

public class ActiveDownloadsFragment extends BaseFragment implements ActiveDownloadsSection {

  public ActiveDownloadsToolbar toolbar;
  /**
   * Cleared while the list is flinging. Updates that arrive then are dropped, not queued, and the
   * next event after the fling repaints.
   */
  public boolean listUpdatesEnabled;
  public View rootView;

  @Override
  public void initialize(Bundle args) {
    // Section number 4 is read back by BaseFragment.getSectionNumber.
    args.putInt("BaseFragment.ARG_SECTION_NUMBER", 4);
    setArguments(args);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Keeps the existing toolbar unless the fragment is now attached to a different activity,
    // because the toolbar is bound to the activity it was built with.
    if (toolbar == null || toolbar.getContext() != activity) {
      toolbar = new ActiveDownloadsToolbar(activity, this);
    }

    addListeners();
  }

  private synchronized void postUpdateToList(final ListView listView, final ActiveDownloadsAdapter adapter,
      final boolean wholeList, final View view, final int position) {
    // Posting runs the adapter change on the list view's UI thread, whichever thread the callback
    // came from. wholeList=true refreshes the whole list; otherwise only the given row is
    // refreshed.
    listView.post(wholeList ? adapter::notifyDataSetChanged : () -> adapter.updateValues(view, position));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // On the first call the layout is built. On later calls the cached view is detached from its
    // old parent first, because a View that still has a parent cannot be added to another
    // container.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_active_downloads, container, false);

      ListView listView = rootView.findViewById(R.id.active_downloads_list);
      listView.setAdapter(new ActiveDownloadsAdapter(mainActivity, new DownloadItemsHolder<>(DownloadFacade.getFilesArray())));
      listView.setOnScrollListener(new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
          listUpdatesEnabled = scrollState != SCROLL_STATE_FLING;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
      });

      listUpdatesEnabled = true;

      FloatingActionButton fab = rootView.findViewById(R.id.fab);
      UIUtils.fixFabMargins(mainActivity, fab);
      fab.setOnClickListener(view -> {

        AddDownloadLinkDialog dialog = AddDownloadLinkDialog.newInstance();
        dialog.showDialog(mainActivity);
      });

      // updateList and updateListRow retrieve the ListView through this tag.
      rootView.setTag(listView);
    } else {
      ViewGroup vg = (ViewGroup) rootView.getParent();
      if (vg != null) {
        vg.removeView(rootView);
      }
    }

    return rootView;
  }

  @Override
  public void onDetach() {
    super.onDetach();

    removeListeners();
  }

  @Override
  public void onResume() {
    super.onResume();

    if (mainActivity != null) {
      RateAppEventListener.instance.checkAndShow(mainActivity, DownloadType.FILE);
    }
  }

  private void addListeners() {

    DownloadFacade.addDownloadListener(new DownloadFacade.DownloadListenerImpl(ActiveDownloadsFragment.class.getName(),
        new ProgressReadLevel[]{ProgressReadLevel.TASK_PROGRESS}) {

      // Shared by state and progress events. Because of post-increment, log lines are written at
      // events 0, 1000, 2000 and so on, so the very first event is logged.
      long itemEventCount = 0;
      long listChangeCount = 0;
      long lastProgressUpdateTime = 0;

      @Override
      public void onItemStateChanged(DownloadType downloadType, DownloadItem downloadItem) {
        if (downloadType != DownloadType.FILE) return;
        if (itemEventCount++ % 1000 == 0) {
          Logger.i("mg", ActiveDownloadsFragment.class.getName() + ".onItemStateChanged()");
        }

        // State changes skip the progress throttle, so every one of them repaints the row if it is
        // visible.
        updateListRow(downloadItem);
      }

      @Override
      public void onItemProgressUpdated(DownloadType downloadType, DownloadItem downloadItem) {
        if (downloadType != DownloadType.FILE) return;
        if (itemEventCount++ % 1000 == 0) {
          Logger.i("mg", ActiveDownloadsFragment.class.getName() + ".onItemProgressUpdated()");
        }

        // Throttle row updates to at most one per 777 ms
        if (lastProgressUpdateTime == 0) {

          lastProgressUpdateTime = SystemClock.uptimeMillis();
          updateListRow(downloadItem);
        } else if (SystemClock.uptimeMillis() - lastProgressUpdateTime > 777) {
          lastProgressUpdateTime = SystemClock.uptimeMillis();
          updateListRow(downloadItem);
        }
      }

      @Override
      public void onListChanged(DownloadType downloadType) {
        if (downloadType != DownloadType.FILE) return;
        if (listChangeCount++ % 1000 == 0) {
          Logger.i("mg", ActiveDownloadsFragment.class.getName() + ".onListChanged()");
        }

        // A list change can add or remove rows, so the whole adapter is refreshed rather than one
        // row.
        updateList();
      }
    });
  }

  private void removeListeners() {
    DownloadFacade.removeDownloadListener(ActiveDownloadsFragment.class.getName());
  }

  /**
   * The three checks drop the refresh while flinging, before the view exists, or when the tag is
   * unset.
   */
  private void updateList() {
    if (!listUpdatesEnabled) {
      return;
    }

    if (rootView == null) {
      return;
    }

    ListView listView = (ListView) rootView.getTag();

    if (listView == null) {
      return;
    }

    postUpdateToList(listView, (ActiveDownloadsAdapter) listView.getAdapter(), true, null, -1);
  }

  private void updateListRow(DownloadItem downloadItem) {
    if (!listUpdatesEnabled) {
      return;
    }

    if (rootView == null) {
      return;
    }

    ListView listView = (ListView) rootView.getTag();

    if (listView == null) {
      return;
    }

    int from = listView.getFirstVisiblePosition();
    int to = listView.getLastVisiblePosition();
    ActiveDownloadsAdapter adapter = (ActiveDownloadsAdapter) listView.getAdapter();
    int itemIndex = adapter.getItemIndex(downloadItem);

    // Only on-screen rows have a child view, so rows outside the range from..to are skipped.
    if (itemIndex < from || itemIndex > to) {
      return;
    }

    // Children are numbered from the first visible position. Example: with rows 10 to 20 visible,
    // item 15 is child 5.
    final View view = listView.getChildAt(itemIndex - from);

    if (view == null) {
      return;
    }

    postUpdateToList(listView, adapter, false, view, itemIndex);
  }

  @Override
  public SectionToolbar getToolbar() {
    return toolbar;
  }

  @Override
  public boolean checkPermissions() {
    // Returning true makes BaseFragment.onViewCreated run its storage-permission dimming check for
    // this section.
    return true;
  }

  @Override
  public int getPrimaryColor() {
    return ContextCompat.getColor(getContext(), R.color.main_active_downloads);
  }
}
