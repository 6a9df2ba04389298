/*
 * A list adapter for torrent downloads, backed by a DownloadItemsHolder. Each row shows the name,
 * source site, path, size and progress, speed, seed count, a button for the torrent's files, and
 * either pause, resume and cancel buttons or open, open-location and clear buttons. getView
 * inflates or reuses a row, stamps the item id on every button, then runs four update steps. The
 * public updateView reruns those steps for a row already on screen. Click listeners are attached
 * once per inflated row. They read the id tag at click time and look the download up in the
 * holder, so a reused row always acts on the item it currently shows.
 */
package com.fenribex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenribex.MainActivity;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.DownloadItem;
import com.fenribex.download.TorrentDownloadItem;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.download.core.TorrentFileDownload;
import com.fenribex.util.UIUtils;
import com.fenribex.util.Utils;
import com.viralman.R;

public class TorrentsAdapter extends BaseDownloadListAdapter{

    public MainActivity activity;
    public DownloadItemsHolder<TorrentDownloadItem> itemsHolder;

    public TorrentsAdapter(MainActivity activity, DownloadItemsHolder<TorrentDownloadItem> itemsHolder) {
        this.activity = activity;
        this.itemsHolder = itemsHolder;
    }

    @Override
    public int getCount() {
        return itemsHolder.size();
    }

    @Override
    public TorrentDownloadItem getItem(int i) {
        return itemsHolder.getItem(i);
    }

    public int getItemIndex(DownloadItem downloadItem) {
        return itemsHolder.getItemIndex(downloadItem);
    }

    @Override
    public long getItemId(int i) {
        // The id comes from the download item, not from its position, so it stays tied to that
        // download when the list shifts.
        return getItem(i).getItemId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        long itemId = getItemId(i);

        TorrentDownloadItem downloadItem = getItem(i);

        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.torrents_item, viewGroup, false);

            holder = new ViewHolder(view);
            // Listeners are attached only to newly inflated rows; a reused row keeps them, because
            // they resolve the item from the tag and not from a captured position.
            setListeners(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // This runs on every bind, reused rows included, so the buttons point at this item rather
        // than the one the row showed before.
        holder.setItemId(itemId);

        updateView(i, holder, downloadItem);

        return view;
    }


    private void updateTitleAndDescription(ViewHolder holder, TorrentDownloadItem downloadItem) {
        // The description line shows the site the download came from, and the path line wraps the
        // file location in the msg_path string.
        holder.setTitleAndDescription(Utils.obtainFileName(downloadItem, true, true), downloadItem.getDownloadSite());
        holder.path.setText(activity.getString(R.string.msg_path, Utils.getFileLocation(downloadItem)));
    }

    /**
     * Null sizes count as 0, and totalSize picks one of three cases. Above 0, the row shows the
     * formatted progress, the size and the real percentage. Exactly -1 gives a progress text built
     * with -1 and true, an empty size, and a bar at 0. Any other value, such as 0, leaves the
     * texts null and the progress at -1, so the row takes the hide branch below.
     */
    private void updateCurrentProgress(int position, ViewHolder holder, TorrentDownloadItem downloadItem) {
        TorrentDownload torrentDownload = downloadItem.getTorrentDownload();

        long totalSize = torrentDownload.getTotalSize() == null ? 0 : torrentDownload.getTotalSize();
        long downloadedSize = torrentDownload.getBytesDownloaded() == null ? 0 : torrentDownload.getBytesDownloaded();
		
		int progress = -1;
        String downloadedSizeText = null;
        String sizeText = null;

        if (totalSize > 0) {
            downloadedSizeText = Utils.formatProgress(activity, downloadedSize, torrentDownload.getProgress(), false);
            sizeText = Utils.formatSize(activity, totalSize);
            progress = torrentDownload.getProgress();
        } else if (totalSize == -1) {
            downloadedSizeText = Utils.formatProgress(activity, downloadedSize, -1, true);
            sizeText = "";
            progress = 0;
        }

        // A download also counts as complete when a positive total equals the bytes downloaded.
        // With a total of 500 and 500 downloaded this gives true even if isCompleted() is false.
        // equals compares the two Long values, not their references.
        boolean downloadCompleted = downloadItem.isCompleted()
                        || (torrentDownload.getTotalSize() != null && torrentDownload.getTotalSize() > 0
                        && torrentDownload.getTotalSize().equals(torrentDownload.getBytesDownloaded()));

        // This holds only in the first two size cases above.
        if (downloadedSizeText != null && sizeText != null && progress > -1) {
            holder.sizeText.setText(sizeText);

            // Whether the item is running is passed along with the row position and target
            // progress.
            animateProgress(position, holder.downloadedSize, holder.progressBar, progress, downloadItem.isRunning());

            // Set after animateProgress, which writes the plain percentage.
            if (downloadItem.isPaused()) {
                String progressInfo = downloadedSizeText + " - " + activity.getString(R.string.msg_paused);
                holder.downloadedSize.setText(progressInfo);
            }

            // For a completed download the bar and the downloaded text are hidden and the path is
            // shown in their place.
            holder.showTotalProgress(downloadCompleted);

        } else {
            holder.hideTotalProgress(downloadCompleted);
        }
    }

    private void updateDownloadControls(ViewHolder holder, TorrentDownloadItem downloadItem) {

        TorrentDownload torrentDownload = downloadItem.getTorrentDownload();

        // This is the same completion test as in updateCurrentProgress, so the controls and the
        // progress area agree on when a download is finished.
        boolean downloadCompleted =
                downloadItem.isCompleted()
                        || (torrentDownload.getTotalSize() != null && torrentDownload.getTotalSize() > 0
                        && torrentDownload.getTotalSize().equals(torrentDownload.getBytesDownloaded()));

        // A completed download swaps in the open, open-location and clear buttons; otherwise the
        // download controls show, with pause or resume chosen by the paused state.
        if (downloadCompleted) {
            holder.showFileControls();
        } else {
            holder.showDownloadControls();

            holder.showPauseResumeButtons(downloadItem.isPaused());
        }

        // Completed, cancelled, failed and paused downloads all display 0 speed and 0 seeds.
        boolean inactiveTorrent = downloadCompleted || downloadItem.isCancelled() || downloadItem.isFailed() || downloadItem.isPaused();

        // The speed also falls back to 0 when it is negative or at or above Integer.MAX_VALUE.
        holder.speed.setText(inactiveTorrent || torrentDownload.getSpeed() < 0 || torrentDownload.getSpeed() >= Integer.MAX_VALUE ? Utils.formatSpeed(0) : Utils.formatSpeed(torrentDownload.getSpeed()));
        // A negative seed count shows as 0.
        holder.seeds.setText(String.valueOf(inactiveTorrent || torrentDownload.getSeeds() < 0 ? 0 : torrentDownload.getSeeds()));

        // Both branches set the drawable and the background, so a reused row never keeps the
        // styling of the item it showed before. Completed downloads take the active styling.
        if (downloadItem.isCancelled() || downloadItem.isFailed() || downloadItem.isPaused()) {
            holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.inactive_download_progress_bg));
            UIUtils.setBackground(holder.itemView, ContextCompat.getDrawable(activity, R.drawable.browser_card_disabled));
        } else {
            holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.torrents_progress_bg));
            UIUtils.setBackground(holder.itemView, ContextCompat.getDrawable(activity, R.drawable.browser_card));
        }
    }

    private void updateFilesCount(ViewHolder holder, TorrentDownloadItem downloadItem) {
        // A null file array counts as 0 files, and then the show-files button is hidden.
        int numberOfFiles = downloadItem.getTorrentFiles() == null ? 0 : downloadItem.getTorrentFiles().length;
        String title = activity.getString(R.string.btn_torrent_show_files, numberOfFiles);
        holder.showFilesButton.setText(title);
        holder.showFilesButton.setVisibility(numberOfFiles > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateView(int i, ViewHolder holder, TorrentDownloadItem downloadItem) {
        updateTitleAndDescription(holder, downloadItem);
        updateCurrentProgress(i, holder, downloadItem);
        updateFilesCount(holder, downloadItem);
        updateDownloadControls(holder, downloadItem);
    }

    /**
     * A null view is ignored. So is a position outside the current count, for example when the
     * item was removed after the row was drawn. The button tags are not restamped here, so the row
     * must already show the item at position i.
     */
    public void updateView(View listItemView, int i) {
        if (listItemView == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) listItemView.getTag();

        if (i >= 0 && i < getCount()) {
            TorrentDownloadItem downloadItem = getItem(i);

            updateView(i, holder, downloadItem);
        }
    }

    private void setListeners(ViewHolder holder) {
        holder.showFilesButton.setOnClickListener(v -> showTorrentFiles(v));
        holder.pauseButton.setOnClickListener(v -> pauseDownload(v));
        holder.resumeButton.setOnClickListener(v -> resumeDownload(v));
        holder.cancelButton.setOnClickListener(v -> cancelDownload(v));
        holder.openButton.setOnClickListener(v -> openFile(v));
        holder.openLocationButton.setOnClickListener(v -> openFileLocation(v));
        holder.clearButton.setOnClickListener(v -> clearFile(v));
    }

    private void showTorrentFiles(View v) {
        // The tag is the Long id written by setItemId, and itemsHolder.get resolves it to the
        // download at click time.
        Long itemId = (Long) v.getTag();

        activity.showTorrentFilesSection(itemsHolder.get(itemId));
    }

    private void pauseDownload(View v) {
        Long itemId = (Long) v.getTag();

        DownloadFacade.pause(itemsHolder.get(itemId));
    }

    private void resumeDownload(View v) {
        Long itemId = (Long) v.getTag();

        DownloadFacade.resume(itemsHolder.get(itemId));
    }

    private void cancelDownload(View v) {
        Long itemId = (Long) v.getTag();

        // Cancel goes through cancelAndRemove, while clear below uses remove, on a download that
        // already has its file controls showing.
        DownloadFacade.cancelAndRemove(activity, itemsHolder.get(itemId));
    }

    private void openFile(View v) {
        Long itemId = (Long) v.getTag();

        Utils.openFile(activity,activity, itemsHolder.get(itemId));
    }

    private void openFileLocation(View v) {
        Long itemId = (Long) v.getTag();

        Utils.openFileLocation(activity,activity, itemsHolder.get(itemId));
    }

    private void clearFile(View v) {
        Long itemId = (Long) v.getTag();

        DownloadFacade.remove(activity, itemsHolder.get(itemId));
    }

    /**
     * Holds the views of one torrent row, found once on inflation. The seed count is shown in the
     * view with the id ti_threads.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView description;
        public TextView sizeText;
        public TextView path;
        public TextView downloadedSize;
        public ProgressBar progressBar;

        public TextView showFilesButton;

        public View downloadControls;
        public View pauseButton;
        public View resumeButton;
        public View cancelButton;

        public View fileControls;
        public View openButton;
        public View openLocationButton;
        public View clearButton;

        public TextView speed;
        public TextView seeds;

        public View itemView;

        public ViewHolder(View rootView) {
            initializeHolder(rootView);

            rootView.setTag(this);
        }

        /**
         * getView passes a primitive long, which is boxed to the Long that each click handler
         * casts back.
         */
        public void setItemId(Object itemId) {
            showFilesButton.setTag(itemId);
            pauseButton.setTag(itemId);
            resumeButton.setTag(itemId);
            cancelButton.setTag(itemId);
            openButton.setTag(itemId);
            openLocationButton.setTag(itemId);
            clearButton.setTag(itemId);

        }

        public void initializeHolder(View rootView) {
            title = rootView.findViewById(R.id.ti_title);
            description = rootView.findViewById(R.id.ti_description);
            path = rootView.findViewById(R.id.ti_path);
            downloadedSize = rootView.findViewById(R.id.ti_downloaded_size);
            sizeText = rootView.findViewById(R.id.ti_file_size);
            progressBar = rootView.findViewById(R.id.ti_progressbar);
            showFilesButton = rootView.findViewById(R.id.button_show_files);

            downloadControls = rootView.findViewById(R.id.ti_download_controls);
            fileControls = rootView.findViewById(R.id.ti_file_controls);

            pauseButton = rootView.findViewById(R.id.button_dl_pause);
            resumeButton = rootView.findViewById(R.id.button_dl_resume);
            cancelButton = rootView.findViewById(R.id.button_dl_cancel);

            speed = rootView.findViewById(R.id.ti_speed);
            seeds = rootView.findViewById(R.id.ti_threads);

            openButton = rootView.findViewById(R.id.button_dl_open);
            openLocationButton = rootView.findViewById(R.id.button_dl_open_location);
            clearButton = rootView.findViewById(R.id.button_dl_clear);

            // The root is kept so updateDownloadControls can change the whole row's background.
            itemView = rootView;
        }

        /**
         * The path is shown only for a completed download; the size, downloaded text and bar are
         * always hidden here.
         */
        public void hideTotalProgress(boolean isCompleted) {
            if (isCompleted) {
                path.setVisibility(View.VISIBLE);
            } else {
                path.setVisibility(View.GONE);
            }

            downloadedSize.setVisibility(View.GONE);
            sizeText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * The size text is visible in both cases; a completed download shows the path instead of
         * the bar and the downloaded text.
         */
        public void showTotalProgress(boolean isCompleted) {
            if (isCompleted) {
                downloadedSize.setVisibility(View.GONE);
                path.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                downloadedSize.setVisibility(View.VISIBLE);
                path.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            sizeText.setVisibility(View.VISIBLE);
        }

        public void setTitleAndDescription(String title, String description) {
            this.title.setText(title);
            this.description.setText(description);
        }

        public void showDownloadControls() {
            fileControls.setVisibility(View.GONE);
            downloadControls.setVisibility(View.VISIBLE);
        }

        public void showFileControls() {
            downloadControls.setVisibility(View.GONE);
            fileControls.setVisibility(View.VISIBLE);
        }

        /**
         * Exactly one of the two buttons is visible: resume while paused, pause otherwise.
         */
        public void showPauseResumeButtons(boolean isPaused) {
            if (isPaused) {
                pauseButton.setVisibility(View.GONE);
                resumeButton.setVisibility(View.VISIBLE);
            } else {
                resumeButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
            }
        }
    }


}
