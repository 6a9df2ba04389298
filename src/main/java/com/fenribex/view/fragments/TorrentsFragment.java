/*
 * Lists all torrent downloads through an adapter over the facade's torrents array and keeps rows
 * current from download events. A listener added on attach and removed on detach reads task
 * progress and info: throttled progress events and immediate state events go to updateListRow,
 * which redraws only the matching row when it is visible, while list changes go to updateList,
 * which posts a full adapter refresh. The root view is inflated once, keeps its ListView as the
 * tag, and suppresses updates while flinging. Each resume also lets the rating listener check
 * whether to show its prompt.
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

import com.fenribex.common.view.sections.torrents.TorrentsSection;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.DownloadItem;
import com.fenribex.download.DownloadType;
import com.fenribex.download.ProgressReadLevel;
import com.fenribex.ratings.RateAppEventListener;
import com.fenribex.util.Logger;
import com.fenribex.view.adapters.DownloadItemsHolder;
import com.fenribex.view.adapters.TorrentsAdapter;
import com.fenribex.view.toolbar.TorrentsToolbar;
import com.viralman.R;

public class TorrentsFragment extends BaseFragment implements TorrentsSection {

    public View rootView;
    public TorrentsToolbar toolbar;
    public boolean updatesEnabled;

    private void addListeners() {
        DownloadFacade.addDownloadListener(new DownloadFacade.DownloadListenerImpl(TorrentsFragment.class.getName(),
                new ProgressReadLevel[]{ProgressReadLevel.TASK_PROGRESS, ProgressReadLevel.TASK_INFO}) {
            private long listChangeCount;
            // Shared by progress and state events, so the one-in-1000 log sampling counts both
            // kinds together.
            private long itemEventCount;
            // Zero means no throttled refresh yet, so the first progress event always redraws.
            private long lastUpdateTime;

            @Override
            public void onItemProgressUpdated(DownloadType downloadType, DownloadItem downloadItem) {
                if (downloadType == DownloadType.TORRENT) {
                    if (itemEventCount++ % 1000 == 0) {
                        Logger.i("mg", TorrentsFragment.class.getName() + ".onItemProgressUpdated()");
                    }
                    // throttle row refreshes
                    if (lastUpdateTime == 0 || (SystemClock.uptimeMillis() - lastUpdateTime) > 777) {
                        // Example: after a refresh at uptime 5000 ms, an event at 5700 is dropped
                        // and one at 5778 redraws.
                        lastUpdateTime = SystemClock.uptimeMillis();
                        updateListRow(downloadItem);
                    }
                }
            }

            @Override
            public void onItemStateChanged(DownloadType downloadType, DownloadItem downloadItem) {
                if (downloadType == DownloadType.TORRENT) {
                    if (itemEventCount++ % 1000 == 0) {
                        Logger.i("mg", TorrentsFragment.class.getName() + ".onItemStateChanged()");
                    }
                    // State changes skip the throttle so they appear at once.
                    updateListRow(downloadItem);
                }
            }

            @Override
            public void onListChanged(DownloadType downloadType) {
                if (downloadType == DownloadType.TORRENT) {
                    if (listChangeCount++ % 1000 == 0) {
                        Logger.i("mg", TorrentsFragment.class.getName() + ".onListChanged()");
                    }
                    // A list change refreshes every row rather than one.
                    updateList();
                }
            }
        });
    }

    /**
     * The flag picks the runnable: a full notifyDataSetChanged ignores view and position, which is
     * why updateList passes null and -1.
     */
    private synchronized void postUpdateToList(final ListView listView, final TorrentsAdapter adapter, final boolean updateAdapter, final View view, final int itemPosition) {
        listView.post(updateAdapter ? adapter::notifyDataSetChanged : () -> adapter.updateView(view, itemPosition));
    }

    private void removeListeners() {
        DownloadFacade.removeDownloadListener(TorrentsFragment.class.getName());
    }

    private void updateList() {
        if (updatesEnabled == false) {
            return;
        }
        if (rootView == null) {
            return;
        }
        // onCreateView stored the ListView as the root's tag; the same pause and null checks as
        // updateListRow apply here.
        ListView listView = (ListView) rootView.getTag();
        if (listView == null) {
            return;
        }

        TorrentsAdapter adapter = (TorrentsAdapter) listView.getAdapter();
        postUpdateToList(listView, adapter, true, null, -1);
    }

    private void updateListRow(final DownloadItem downloadItem) {
        if (updatesEnabled == false) {
            return;
        }
        if (rootView == null) {
            return;
        }
        final ListView listView = (ListView) rootView.getTag();
        if (listView == null) {
            return;
        }

        // Example: first visible 4 and last 9 with item index 6 give child 6 - 4 = 2; index 12 is
        // off screen and skipped.
        int firstPosition = listView.getFirstVisiblePosition();
        int endPosition = listView.getLastVisiblePosition();
        final TorrentsAdapter adapter = (TorrentsAdapter) listView.getAdapter();
        final int itemIndex = adapter.getItemIndex(downloadItem);

        if ((itemIndex < firstPosition) || (itemIndex > endPosition)) {
            return;
        }

        final View view = listView.getChildAt(itemIndex - listView.getFirstVisiblePosition());
        if (view == null) {
            return;
        }

        postUpdateToList(listView, adapter, false, view, itemIndex);
    }

    @Override
    public int getPrimaryColor() {
        return ContextCompat.getColor(getContext(), R.color.main_torrents);
    }

    @Override
    public SectionToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void initialize(Bundle arguments) {
        // Stores section number 5 in the bundle before attaching it as the arguments.
        arguments.putInt("BaseFragment.ARG_SECTION_NUMBER", 5);
        setArguments(arguments);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Rebuilds the toolbar when none exists or it belongs to another activity instance.
        if (this.toolbar == null || this.toolbar.getContext() != activity) {
            this.toolbar = new TorrentsToolbar(activity, this);
        }

        // Paired with removeListeners in onDetach.
        addListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once; later calls detach the cached view from its old parent so the container
        // can add it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_torrents, container, false);
            ListView listView = rootView.findViewById(R.id.torrents_list);
            // The adapter is created only here, over a holder that wraps the facade's torrents
            // array.
            listView.setAdapter(new TorrentsAdapter(mainActivity, new DownloadItemsHolder<>(DownloadFacade.getTorrentsArray())));

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    // Redraws pause only during a fling.
                    updatesEnabled = (scrollState != SCROLL_STATE_FLING);
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });

            updatesEnabled = true;
            rootView.setTag(listView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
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

        // Guarded because mainActivity may be unset; the rating listener decides, for the torrent
        // type, whether to show its prompt.
        if (mainActivity != null) {
            RateAppEventListener.instance.checkAndShow(mainActivity, DownloadType.TORRENT);
        }
    }

    @Override
    public boolean checkPermissions() {
        // This section needs no permission check, so it always reports true.
        return true;
    }
}
