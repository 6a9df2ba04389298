/*
 * A list adapter that shows the files of one torrent download, one row per file with its name,
 * downloaded amount, total size and a progress bar. The count, items and ids are read from the
 * download item's file array on every call, so the list follows whatever array the item holds at
 * that moment, and a null array counts as an empty list. A row is inflated once and then reused
 * through a ViewHolder kept as the row's tag. updateView refreshes one visible row from a given
 * file without rebuilding the list.
 */
package com.fenribex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenribex.MainActivity;
import com.fenribex.download.TorrentDownloadItem;
import com.fenribex.download.core.TorrentFileDownload;
import com.fenribex.util.Utils;
import com.viralman.R;

public class TorrentFilesAdapter extends BaseAdapter {

    public MainActivity activity;
    public TorrentDownloadItem downloadItem;

    public TorrentFilesAdapter(MainActivity activity, TorrentDownloadItem downloadItem) {
        this.activity = activity;
        this.downloadItem = downloadItem;
    }

    @Override
    public int getCount() {
        TorrentFileDownload[] torrentFiles = downloadItem.getTorrentFiles();

        return torrentFiles == null ? 0 : torrentFiles.length;
    }

    @Override
    public TorrentFileDownload getItem(int i) {
        TorrentFileDownload[] torrentFiles = downloadItem.getTorrentFiles();

        return torrentFiles == null ? null : torrentFiles[i];
    }

    @Override
    public long getItemId(int i) {
        // The id is the file's order number rather than its position, so a row keeps its id when
        // the array is rebuilt in a different order.
        TorrentFileDownload[] torrentFiles = downloadItem.getTorrentFiles();

        return torrentFiles == null ? 0 : torrentFiles[i].getOrderNumber();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no row can be reused yet; a reused row already carries its ViewHolder
        // as its tag from the ViewHolder constructor.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.torrent_files_item, viewGroup, false);
            holder = new ViewHolder(view);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        TorrentFileDownload downloadFile = getItem(i);

        updateFileProgress(holder, downloadFile);

        return view;
    }

    private void updateFileProgress(ViewHolder holder, TorrentFileDownload downloadFile) {
        holder.fileName.setText(downloadFile.getFileName());

        // An empty text is written when the byte count is null so a reused row does not keep the
        // previous file's figures.
        if (downloadFile.getBytesDownloaded() != null) {
            holder.downloadedSize.setText(Utils.formatProgress(activity, downloadFile.getBytesDownloaded(), downloadFile.getProgress(), false));
        } else {
            holder.downloadedSize.setText("");
        }

        holder.fileSize.setText(downloadFile.getSize() != null ? Utils.formatSize(activity, downloadFile.getSize()) : "");
        holder.progressBar.setProgress(downloadFile.getProgress());
    }

    /**
     * The view must be a row made by getView, since its tag is cast straight to a ViewHolder.
     */
    public void updateView(View view, TorrentFileDownload torrentFile) {
        updateFileProgress((ViewHolder) view.getTag(), torrentFile);
    }


    public static class ViewHolder {
        public TextView fileName;
        public TextView downloadedSize;
        public TextView fileSize;
        public ProgressBar progressBar;

        public ViewHolder(View rootView) {
            initializeHolder(rootView);

            // Storing the holder as the tag is what lets getView and updateView recover these four
            // views without searching the layout again.
            rootView.setTag(this);
        }


        public void initializeHolder(View rootView) {
            fileName = rootView.findViewById(R.id.ti_file_name);
            downloadedSize = rootView.findViewById(R.id.ti_downloaded_size);
            fileSize = rootView.findViewById(R.id.ti_file_size);
            progressBar = rootView.findViewById(R.id.ti_progressbar);
        }

    }

}
