/*
 * Feeds a list of file downloads, held in a DownloadItemsHolder, into recycled row views. getView
 * inflates a row once, or reuses one, and writes the item's id onto each button as its tag.
 * updateValues then fills the row. Completed items show their path and file controls; others show
 * progress, speed, thread count and pause, resume and cancel controls. A button click reads the id
 * back and looks the item up in the holder at that moment before passing it to DownloadFacade or
 * Utils. Progress updates go through the base class's animateProgress, which is keyed by list
 * position.
 */
package com.fenribex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenribex.MainActivity;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.DownloadItem;
import com.fenribex.download.FileDownloadItem;
import com.fenribex.download.core.FileDownload;
import com.fenribex.misc.FileIcons;
import com.fenribex.util.FileUtils;
import com.fenribex.util.UIUtils;
import com.fenribex.util.Utils;
import com.viralman.R;

public class ActiveDownloadsAdapter extends BaseDownloadListAdapter {

	public MainActivity activity;
	public DownloadItemsHolder<FileDownloadItem> items;

	public ActiveDownloadsAdapter(MainActivity activity, DownloadItemsHolder<FileDownloadItem> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FileDownloadItem getItem(int position) {
		return items.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the item itself, not from its position, so a button's tag names the
		// same download even if rows shift.
		return getItem(position).getItemId();
	}

	public int getItemIndex(DownloadItem item) {
		return items.getItemIndex(item);
	}

	/**
	 * The tag is the Long id set in getView. Looking the item up by id at click time means the
	 * action hits the download currently bound to this row, even after the view has been recycled
	 * for another position. The other button handlers below work the same way.
	 */
	private void cancelDownload(View v) {
		Long downloadItemId = (Long) v.getTag();
		DownloadFacade.cancelAndRemove(activity, items.get(downloadItemId));
	}

	private void clearFile(View v) {
		Long downloadItemId = (Long) v.getTag();
		DownloadFacade.remove(activity, items.get(downloadItemId));
	}

	private void openFile(View v) {
		Long downloadItemId = (Long) v.getTag();
		Utils.openFile(activity, activity, items.get(downloadItemId));
	}

	private void openFileLocation(View v) {
		Long downloadItemId = (Long) v.getTag();
		Utils.openFileLocation(activity, activity, items.get(downloadItemId));
	}

	private void pauseDownload(View v) {
		Long downloadItemId = (Long) v.getTag();
		DownloadFacade.pause(items.get(downloadItemId));
	}

	private void resumeDownload(View v) {
		Long downloadItemId = (Long) v.getTag();
		DownloadFacade.resume(items.get(downloadItemId));
	}

	/**
	 * Chooses by total size, where a null total or byte count counts as 0. With a known size, for
	 * example total 1000 and 250 bytes at progress 25, the size label gets the formatted total and
	 * the bar moves to 25. With a total of -1 the size is unknown: the size label is cleared to an
	 * empty string, and the bar shows 100 if completed or 0 otherwise. For 0 or any other value,
	 * fileSize becomes null, so the size label keeps its old text and neither the bar nor the
	 * downloaded text changes.
	 */
	private void showCompletedAndSize(int position, ViewHolder viewHolder, FileDownload fileDownload, boolean completed) {
		String downloadedSize = null;
		String fileSize = "";
		int progress = -1;

		long totalSize = fileDownload.getTotalSize() == null ? 0 : fileDownload.getTotalSize();
		long bytesDownloaded = fileDownload.getBytesDownloaded() == null ? 0 : fileDownload.getBytesDownloaded();
		if (totalSize > 0) {
			downloadedSize = Utils.formatProgress(activity, bytesDownloaded, fileDownload.getProgress(), false);
			fileSize = Utils.formatSize(activity, totalSize);
			progress = fileDownload.getProgress();
		} else if (totalSize == -1) {
			if (completed) {
				downloadedSize = Utils.formatProgress(activity, bytesDownloaded, 100, true);
				progress = 100;
			} else {
				downloadedSize = Utils.formatProgress(activity, bytesDownloaded, -1, true);
				progress = 0;
			}
		} else {
			fileSize = null;
		}

		if (fileSize != null) {
			viewHolder.fileSize.setText(fileSize);
		}

		// animateProgress writes the downloaded-size label itself from the percentage, so the
		// string built above is used only in the else branch. That branch is reached only when a
		// known size comes with a negative getProgress value.
		if (progress > -1) {
			animateProgress(position, viewHolder.downloadedSize, viewHolder.progressBar, progress, fileDownload.isRunning());
		} else if (downloadedSize != null) {
			if (fileDownload.isPaused()) {
				downloadedSize = downloadedSize + " - " + activity.getString(R.string.msg_paused);
			}
			viewHolder.downloadedSize.setText(downloadedSize);
		}
	}

	/**
	 * Rebinds every field and visibility on each call, because a recycled row still carries the
	 * previous item's state.
	 */
	private void updateValues(int position, ViewHolder viewHolder, FileDownloadItem item) {
		viewHolder.icon.setImageResource(FileIcons.getBigIconIdForFileExt(FileUtils.getExtension(item.getFileName())));
		viewHolder.title.setText(item.getFileName());
		viewHolder.description.setText(item.getDownloadSite());
		viewHolder.path.setText(activity.getString(R.string.msg_path, Utils.getFileLocation(item)));

		FileDownload fileDownload = item.getFileDownload();
		// Also counts as completed when a positive total equals the bytes downloaded, e.g. 5000 of
		// 5000, even if the item is not flagged. A null byte count makes equals false.
		boolean completed = item.isCompleted() || (fileDownload.getTotalSize() != null && fileDownload.getTotalSize() > 0 && fileDownload.getTotalSize().equals(fileDownload.getBytesDownloaded()));
		if (completed) {
			// Completed rows still pass through showCompletedAndSize for the size label and bar
			// value, although the bar and downloaded text are hidden just after.
			showCompletedAndSize(position, viewHolder, item.getFileDownload(), true);

			viewHolder.downloadedSize.setVisibility(View.GONE);
			viewHolder.path.setVisibility(View.VISIBLE);
			viewHolder.progressBar.setVisibility(View.GONE);
			viewHolder.downloadControls.setVisibility(View.GONE);
			viewHolder.fileControls.setVisibility(View.VISIBLE);
		} else {
			viewHolder.downloadedSize.setVisibility(View.VISIBLE);
			viewHolder.path.setVisibility(View.GONE);
			viewHolder.progressBar.setVisibility(View.VISIBLE);
			viewHolder.downloadControls.setVisibility(View.VISIBLE);
			viewHolder.fileControls.setVisibility(View.GONE);

			viewHolder.pauseButton.setEnabled(true);
			viewHolder.resumeButton.setEnabled(true);

			// Both branches set the button visibility, the bar drawable and the card background,
			// so a recycled row never keeps the other state's look.
			if (item.isPaused()) {
				viewHolder.pauseButton.setVisibility(View.GONE);
				viewHolder.resumeButton.setVisibility(View.VISIBLE);
				viewHolder.progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.inactive_download_progress_bg));
				UIUtils.setBackground(viewHolder.rootView, ContextCompat.getDrawable(activity, R.drawable.browser_card_disabled));
			} else {
				viewHolder.resumeButton.setVisibility(View.GONE);
				viewHolder.pauseButton.setVisibility(View.VISIBLE);
				viewHolder.progressBar.setProgressDrawable(ContextCompat.getDrawable(activity, R.drawable.active_downloads_progress_bg));
				UIUtils.setBackground(viewHolder.rootView, ContextCompat.getDrawable(activity, R.drawable.browser_card));
			}

			showCompletedAndSize(position, viewHolder, fileDownload, false);

			// Paused, cancelled or failed items show 0 for speed and threads, whatever
			// fileDownload reports.
			boolean disabled = completed || item.isCancelled() || item.isFailed() || item.isPaused();

			// Speeds outside 0 up to Integer.MAX_VALUE exclusive are shown as 0. For example, -1
			// is shown as formatSpeed(0).
			viewHolder.speed.setText(disabled || fileDownload.getSpeed() < 0 || fileDownload.getSpeed() >= Integer.MAX_VALUE ? Utils.formatSpeed(0) : Utils.formatSpeed(fileDownload.getSpeed()));
			viewHolder.threads.setText(disabled || fileDownload.getThreads() < 0 ? String.valueOf(0) : String.valueOf(fileDownload.getThreads()));
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.active_downloads_item, parent, false);

			viewHolder = new ViewHolder();
			// The root view's tag holds the ViewHolder, while each button's tag holds an item id;
			// these are two separate uses of tags.
			convertView.setTag(viewHolder);

			viewHolder.downloadControls = convertView.findViewById(R.id.adi_download_controls);
			viewHolder.fileControls = convertView.findViewById(R.id.adi_file_controls);
			viewHolder.icon = convertView.findViewById(R.id.adi_icon);
			viewHolder.title = convertView.findViewById(R.id.adi_title);
			viewHolder.description = convertView.findViewById(R.id.adi_description);
			viewHolder.path = convertView.findViewById(R.id.adi_path);
			viewHolder.downloadedSize = convertView.findViewById(R.id.adi_downloaded_size);
			viewHolder.fileSize = convertView.findViewById(R.id.adi_file_size);
			viewHolder.progressBar = convertView.findViewById(R.id.adi_progressbar);
			viewHolder.threads = convertView.findViewById(R.id.adi_threads);
			viewHolder.speed = convertView.findViewById(R.id.adi_speed);

			viewHolder.pauseButton = convertView.findViewById(R.id.button_dl_pause);
			viewHolder.resumeButton = convertView.findViewById(R.id.button_dl_resume);
			viewHolder.cancelButton = convertView.findViewById(R.id.button_dl_cancel);

			viewHolder.openButton = convertView.findViewById(R.id.button_dl_open);
			viewHolder.openLocationButton = convertView.findViewById(R.id.button_dl_open_location);
			viewHolder.clearButton = convertView.findViewById(R.id.button_dl_clear);

			viewHolder.pauseButton.setOnClickListener(v -> pauseDownload(v));
			viewHolder.resumeButton.setOnClickListener(v -> resumeDownload(v));
			viewHolder.cancelButton.setOnClickListener(v -> cancelDownload(v));
			viewHolder.openButton.setOnClickListener(v -> openFile(v));
			viewHolder.openLocationButton.setOnClickListener(v -> openFileLocation(v));
			viewHolder.clearButton.setOnClickListener(v -> clearFile(v));

			viewHolder.rootView = convertView;
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		long itemId = getItemId(position);
		FileDownloadItem item = getItem(position);

		viewHolder.pauseButton.setTag(itemId);
		viewHolder.resumeButton.setTag(itemId);
		viewHolder.cancelButton.setTag(itemId);
		viewHolder.openButton.setTag(itemId);
		viewHolder.openLocationButton.setTag(itemId);
		viewHolder.clearButton.setTag(itemId);

		updateValues(position, viewHolder, item);
		return convertView;
	}

	/**
	 * Refreshes one visible row in place, for example on a progress tick, without rebinding the
	 * whole list. The view must be a row made by getView, so its tag is a ViewHolder. Button tags
	 * are not rewritten here, so the row must already be bound to this position. A position
	 * outside 0 to getCount()-1 is ignored.
	 */
	public void updateValues(View item, int position) {
		if (item != null) {
			ViewHolder viewHolder = (ViewHolder) item.getTag();
			if (position >= 0 && position < getCount()) {
				updateValues(position, viewHolder, getItem(position));
			}
		}
	}

	/**
	 * Caches one row's child views so rebinding skips findViewById.
	 */
	public static class ViewHolder {
		public View fileControls;
		public View downloadControls;
		public View rootView;
		public ImageView icon;
		public TextView title;
		public TextView description;
		public TextView path;
		public TextView downloadedSize;
		public TextView fileSize;
		public TextView speed;
		public TextView threads;
		public ProgressBar progressBar;
		public View pauseButton;
		public View resumeButton;
		public View cancelButton;
		public View openButton;
		public View openLocationButton;
		public View clearButton;
	}

}
