/*
 * Shows the files of one torrent download, chosen by an id kept in the fragment's arguments
 * bundle, and keeps their rows current while the download runs. A download listener is added on
 * attach and removed on detach; throttled progress events for this torrent and all state events go
 * to updateListRow, which scans the visible rows and posts a redraw for each file whose progress
 * changed. The root view is inflated once and reused, with its ListView kept as the root's tag,
 * and row updates pause while the list is flinging. The title and adapter are set in onViewCreated
 * on a fresh start, or in restoreState from the saved id.
 */
package com.fenribex.view.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenribex.common.view.sections.torrents.TorrentFilesSection;
import com.fenribex.common.view.toolbar.SectionToolbar;
import com.fenribex.common.view.toolbar.TorrentFilesToolbar;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.DownloadItem;
import com.fenribex.download.DownloadType;
import com.fenribex.download.ProgressReadLevel;
import com.fenribex.download.TorrentDownloadItem;
import com.fenribex.download.core.TorrentFileDownload;
import com.fenribex.util.Logger;
import com.fenribex.view.adapters.TorrentFilesAdapter;
import com.viralman.R;

public class TorrentFilesFragment extends BaseFragment implements TorrentFilesSection {

    /**
     * Key for the torrent id in both the fragment arguments and the saved-state bundle, so
     * saveState and restoreState use the same slot.
     */
    private static final String ARG_TORRENT_DOWNLOAD_ID = "TorrentFilesFragment.ARG_TORRENT_DOWNLOAD_ID";

    /**
     * Cached across onCreateView calls so the list and its adapter survive the view being detached
     * and shown again.
     */
    public View rootView;
    public TorrentFilesToolbar toolbar;
    /**
     * False while the list is flinging, so event handlers skip redraws that would compete with the
     * scroll.
     */
    public boolean updatesEnabled;

    /**
     * The listener is registered under the class name, which removeListeners uses to drop it, and
     * asks only for the files-progress read level.
     */
    private void addListeners() {
        DownloadFacade.addDownloadListener(new DownloadFacade.DownloadListenerImpl(TorrentFilesFragment.class.getName(),
                new ProgressReadLevel[]{ProgressReadLevel.TASK_FILES_PROGRESS}) {
            // Counts this torrent's progress events so only every 1000th is logged: the 1st, the
            // 1001st, and so on.
            private long logCount;
            // Zero means no refresh has happened yet, so the first progress event always passes
            // the throttle.
            private long lastUpdateTime;

            @Override
            public void onItemProgressUpdated(DownloadType downloadType, DownloadItem downloadItem) {
                if (downloadType == DownloadType.TORRENT) {
                    if (downloadItem.getItemId().longValue() == getTorrentDownloadItemId()) {
                        if (logCount++ % 1000 == 0) {
                            Logger.i("mg", TorrentsFragment.class.getName() + ".onItemChanged()");
                        }
                        // throttle row refreshes
                        if (lastUpdateTime == 0 || (SystemClock.uptimeMillis() - lastUpdateTime) > 777) {
                            // Example: after a refresh at uptime 10000 ms, an event at 10777 is
                            // dropped (difference not above 777) and one at 10778 refreshes.
                            lastUpdateTime = SystemClock.uptimeMillis();
                            updateListRow(downloadItem);
                        }
                    }
                }
            }

            @Override
            public void onItemStateChanged(DownloadType downloadType, DownloadItem downloadItem) {
                // State changes skip the throttle, so they show at once.
                updateListRow(downloadItem);
            }

            @Override
            public void onListChanged(DownloadType downloadType) {

            }
        });
    }

    /**
     * Requires arguments to be set, as initialize does; Bundle.getLong yields 0 when the key is
     * absent.
     */
    private long getTorrentDownloadItemId() {
        return (getArguments().getLong(ARG_TORRENT_DOWNLOAD_ID));
    }

    @Override
    public void setTorrentDownloadItemId(long downloadItemId) {
        // Writes into the existing arguments bundle, so arguments must already be set.
        getArguments().putLong(ARG_TORRENT_DOWNLOAD_ID, downloadItemId);

    }

    /**
     * post queues the redraw on the list's UI thread; the lock only serialises the posting, not
     * the redraw itself.
     */
    private synchronized void postUpdateToList(final ListView listView, final TorrentFilesAdapter adapter, final View view, final TorrentFileDownload fileDownload) {
        listView.post(() -> {
            adapter.updateView(view, fileDownload);
        });
    }

    private void removeListeners() {
        DownloadFacade.removeDownloadListener(TorrentFilesFragment.class.getName());
    }

    /**
     * Reloads the file array of the torrent named by the arguments id, not the passed item, and
     * redraws only visible rows whose file reports changed progress.
     */
    private void updateListRow(final DownloadItem downloadItem) {
        if (updatesEnabled == false) {
            return;
        }
        if (rootView == null) {
            return;
        }
        // onCreateView stored the ListView as the root's tag.
        final ListView listView = (ListView) rootView.getTag();
        if (listView == null) {
            return;
        }

        // Example: first visible 3 and last 7 check files 3 to 7, and file 5 maps to child 5 - 3 =
        // 2.
        int itemPosition = listView.getFirstVisiblePosition();
        int endPosition = listView.getLastVisiblePosition();
        final TorrentFilesAdapter adapter = (TorrentFilesAdapter) listView.getAdapter();

        TorrentDownloadItem torrentItem = DownloadFacade.getTorrentsArray().get(getTorrentDownloadItemId());
        TorrentFileDownload[] torrentFiles = (torrentItem == null) ? null : torrentItem.getTorrentFiles();

        // Stops when the torrent is no longer in the facade or has no file array.
        if (torrentFiles == null) {
            return;
        }

        for (; itemPosition <= endPosition; itemPosition++) {
            if (torrentFiles[itemPosition].isProgressChanged() == false) {
                continue;
            }

            final View view = listView.getChildAt(itemPosition - listView.getFirstVisiblePosition());
            // A missing child view ends the scan for the remaining rows.
            if (view == null) {
                return;
            }

            postUpdateToList(listView, adapter, view, torrentFiles[itemPosition]);
        }
    }

    @Override
    public boolean back() {
        // The base class gets the first chance; otherwise this returns to the torrents section and
        // always consumes the back press.
        if (super.back()) {
            return true;
        }

        mainActivity.showTorrentsSection();
        return true;
    }

    @Override
    public int getPrimaryColor() {
        return ContextCompat.getColor(getContext(), R.color.main_torrent_files);
    }

    @Override
    public SectionToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void initialize(Bundle arguments) {
        // Stores section number 8 in the bundle before attaching it as the arguments.
        arguments.putInt("BaseFragment.ARG_SECTION_NUMBER", 8);
        setArguments(arguments);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Rebuilds the toolbar when none exists or it was built for another activity instance, so
        // it never holds a stale context.
        if (this.toolbar == null || this.toolbar.getContext() != activity) {
            this.toolbar = new TorrentFilesToolbar(activity, this);
        }

        // Paired with removeListeners in onDetach.
        addListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once; later calls first detach the cached view from its old parent,
        // because Android refuses to add a view that already has a parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_torrent_files, container, false);
            ListView listView = rootView.findViewById(R.id.torrent_files_list);

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    // Redraws pause only during a fling and resume on idle or touch scrolling.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Used on fresh creation only; after a restore, restoreState sets the name and adapter.
        // Ids of 0 or below, and ids whose download is gone, are ignored.
        if (savedInstanceState == null) {
            long downloadId = getTorrentDownloadItemId();
            TorrentDownloadItem downloadItem = DownloadFacade.getTorrentsArray().get(downloadId);
            if (downloadId > 0 && downloadItem != null) {
                TextView textView = rootView.findViewById(R.id.torrent_name);
                textView.setText(downloadItem.getFileName());
                textView.setSelected(true);
                ListView listView = rootView.findViewById(R.id.torrent_files_list);
                listView.setAdapter(new TorrentFilesAdapter(mainActivity, downloadItem));
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // Expects rootView to be inflated already, since it looks up the title and list views
        // there.
        if (savedInstanceState.containsKey(ARG_TORRENT_DOWNLOAD_ID) == false) {
            return;
        }

        long downloadId = savedInstanceState.getLong(ARG_TORRENT_DOWNLOAD_ID);
        // Copies the saved id back into the arguments so later lookups and saveState use it.
        setTorrentDownloadItemId(downloadId);
        TorrentDownloadItem item = DownloadFacade.getTorrentsArray().get(downloadId);
        if (item != null) {
            TextView textView = rootView.findViewById(R.id.torrent_name);
            textView.setText(item.getFileName());
            textView.setSelected(true);
            ListView listView = rootView.findViewById(R.id.torrent_files_list);
            listView.setAdapter(new TorrentFilesAdapter(mainActivity, item));
        }
    }

    @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);
        outState.putLong(ARG_TORRENT_DOWNLOAD_ID, getTorrentDownloadItemId());
    }

    @Override
    public boolean checkPermissions() {
        // This section needs no permission check, so it always reports true.
        return true;
    }
}
