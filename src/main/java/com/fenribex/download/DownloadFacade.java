/*
 * Static entry points for the UI. Most calls forward download actions to the DownloadManager
 * singleton, while others read stored downloads through DbHelper or open confirmation dialogs for
 * cancel, remove and pause. Queue, pause, resume, delete and listener calls pass straight through;
 * the loading and finished-list calls query file records first, then torrent records.
 * DownloadListenerImpl is a listener with empty callbacks that holds an id and optional progress
 * read levels.
 */
package com.fenribex.download;

import androidx.collection.LongSparseArray;

import com.fenribex.MainActivity;
import com.fenribex.db.DbHelper;
import com.fenribex.download.core.FileDownload;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.download.notifications.DownloadNotificationManager;
import com.fenribex.util.Logger;
import com.fenribex.util.Utils;
import com.fenribex.view.dialogs.CancelDownloadDialog;
import com.fenribex.view.dialogs.PauseAllDownloadsDialog;
import com.fenribex.view.dialogs.PauseDownloadsDialog;
import com.fenribex.view.dialogs.RemoveDownloadDialog;
import com.viralman.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadFacade {

	public static void addDownloadListener(DownloadListener l) {
		DownloadManager.instance.addDownloadListener(l);
	}

	/**
	 * A null item only logs; otherwise the cancel dialog opens, not the remove one.
	 */
	public static void cancelAndRemove(MainActivity activity,
			DownloadItem downloadItem) {
		if (downloadItem != null) {
			cancelAndRemoveDownloadItem(activity, downloadItem, true);
		} else {
			Logger.i("mg",
					"Trying to remove non existing item");
		}
	}

	/**
	 * The dialog gets the item's type, id and file name rather than the item itself; cancel true
	 * opens the cancel dialog and false the remove dialog. downloadItem is dereferenced, so it
	 * must not be null.
	 */
	public static void cancelAndRemoveDownloadItem(MainActivity activity,
			DownloadItem downloadItem, boolean cancel) {
		String fileName = Utils.obtainFileName(downloadItem, true, true);

		if (cancel) {
			CancelDownloadDialog.newInstance(downloadItem.getType(),
					downloadItem.getItemId(), fileName).showDialog(activity);
		} else {
			RemoveDownloadDialog.newInstance(downloadItem.getType(),
					downloadItem.getItemId(), fileName).showDialog(activity);
		}
	}

	public static boolean delete(Object download) {
		return DownloadManager.instance.delete(download);
	}

	/**
	 * File records come first, then torrent records, in one untyped list; callers check each
	 * element's class, as requeueDownload does.
	 */
	public static List<Object> getAllFinishedDownloads() {
		List<Object> finishedItems = new ArrayList<Object>();
		List<FileDownload> fileItems = DbHelper.getInstance()
				.getAllFileDownloads(true, true);
		finishedItems.addAll(fileItems);

		List<TorrentDownload> torrentItems = DbHelper.getInstance()
				.getAllTorrentDownloads(true, true);
		finishedItems.addAll(torrentItems);

		return finishedItems;
	}

	public static DownloadNotificationManager getDownloadNotificationManager() {
		return DownloadManager.instance.getDownloadNotificationManager();
	}

	public static LongSparseArray<FileDownloadItem> getFilesArray() {
		return DownloadManager.instance.getFilesArray();
	}

	public static DownloadsSnapshot getDownloadsSnapshot() {
		return DownloadManager.instance.getSnapshot();
	}

	public static LongSparseArray<TorrentDownloadItem> getTorrentsArray() {
		return DownloadManager.instance.getTorrentsArray();
	}

	/**
	 * Runs the same two DbHelper queries as getAllFinishedDownloads, but with both flags false,
	 * and adds every record to the manager, files before torrents.
	 */
	public static void loadAllExistingDownloads() {
		List<FileDownload> fileDownloads = DbHelper.getInstance()
				.getAllFileDownloads(false, false);
		for (FileDownload fileDownload : fileDownloads) {
			DownloadManager.instance.add(fileDownload);
		}

		List<TorrentDownload> torrentDownloads = DbHelper.getInstance()
				.getAllTorrentDownloads(false, false);
		for (TorrentDownload torrentDownload : torrentDownloads) {
			DownloadManager.instance.add(torrentDownload);
		}
	}

	public static void pause(DownloadItem downloadItem) {
		DownloadManager.instance.pause(downloadItem);
	}

	/**
	 * Opens the dialog covering all types; the overload below targets one type.
	 */
	public static void pauseAll(MainActivity activity) {
		PauseAllDownloadsDialog.newInstance().showDialog(activity);
	}

	/**
	 * A type other than FILE or TORRENT leaves the confirm text and message empty, but the dialog is
	 * still shown with the title.
	 */
	public static void pauseAll(MainActivity activity,
			DownloadType downloadType) {
		String title = activity.getResources().getString(
				R.string.conf_pause_title);
		String confirmText = "";
		String msg = "";

		// downloadType must not be null, since a switch on a null enum throws
		// NullPointerException.
		switch (downloadType) {
		case FILE:
			confirmText = activity.getResources().getString(
					R.string.conf_pause_all_file_downloads);
			msg = activity.getResources().getString(
					R.string.msg_all_file_downloads_paused);
			break;
		case TORRENT:
			confirmText = activity.getResources().getString(
					R.string.conf_pause_all_torrent_downloads);
			msg = activity.getResources().getString(
					R.string.msg_all_torrent_downloads_paused);
			break;
		default:
			break;
		}

		PauseDownloadsDialog.newInstance(downloadType, title, confirmText, msg)
				.showDialog(activity);
	}

	public static void queueFile(String url, String mimeType,
			long totalSize, String userName, String password, String fileName) {
		DownloadManager.instance.queueFile(url, mimeType,
				totalSize, userName, password, fileName);
	}

	public static void queueTorrent(String url, long totalSize,
			String fileName) {
		DownloadManager.instance
				.queueTorrent(url, totalSize, fileName);
	}

	public static void queueTorrent(String url, String fileName) {
		DownloadManager.instance.queueTorrent(url, fileName);
	}

	public static void remove(MainActivity activity, DownloadItem downloadItem) {
		cancelAndRemoveDownloadItem(activity, downloadItem, false);
	}

	public static void removeDownloadListener(String listenerId) {
		DownloadManager.instance.removeDownloadListener(listenerId);
	}

	/**
	 * An object of any other class, or null, is ignored, since instanceof is false for null.
	 */
	public static void requeueDownload(Object download) {
		if (download instanceof FileDownload) {
			FileDownload fileDownload = (FileDownload) download;
			DownloadManager.instance.requeueFile(fileDownload);
		}
		if (download instanceof TorrentDownload) {
			TorrentDownload torrentDownload = (TorrentDownload) download;
			DownloadManager.instance.requeueTorrent(torrentDownload);
		}
	}

	public static void resume(DownloadItem downloadItem) {
		DownloadManager.instance.resume(downloadItem);
	}

	public static void runThreads() {
		DownloadManager.instance.start();
	}

	public static void setDownloadNotificationManager(
			DownloadNotificationManager downloadNotificationManager) {
		DownloadManager.instance.setDownloadNotificationManager(
				downloadNotificationManager);
	}

	/**
	 * The one-argument constructor leaves progressReadLevels null, and all three callbacks are
	 * empty, so an instance reacts to nothing unless a subclass overrides them.
	 */
	public static class DownloadListenerImpl implements DownloadListener {

		public String listenerId;
		public ProgressReadLevel[] progressReadLevels;

		public DownloadListenerImpl(String listenerId) {
			this.listenerId = listenerId;
		}

		public DownloadListenerImpl(String listenerId,
				ProgressReadLevel[] progressReadLevels) {
			this.listenerId = listenerId;
			this.progressReadLevels = progressReadLevels;
		}

		@Override
		public String getId() {
			return listenerId;
		}

		@Override
		public ProgressReadLevel[] getProgressReadLevels() {
			return progressReadLevels;
		}

		@Override
		public void onItemProgressUpdated(DownloadType downloadType,
				DownloadItem downloadItem) {
		}

		@Override
		public void onItemStateChanged(DownloadType downloadType,
				DownloadItem downloadItem) {
		}

		@Override
		public void onListChanged(DownloadType downloadType) {
		}
	}
}
