/*
 * Wraps a native download task and fills the torrent objects from it, through snapshot, count and
 * buffer reads inherited from DownloadTask. File names, sizes, per-file progress and seeds and
 * peers are read into long or byte buffers taken from the Buffers singleton. Each native result is
 * checked with isError before it is used. readTorrentFiles builds the file list from one snapshot.
 * readProgress and readTorrentProgress refresh the totals and the per-file bytes.
 */
package com.fenribex.download;

import com.fenribex.download.core.TorrentDownload;
import com.fenribex.download.core.TorrentFileDownload;
import com.fenribex.jni.Buffers;
import com.fenribex.jni.IntRef;
import com.fenribex.util.Logger;
import com.fenribex.util.Utils;

public class TorrentDownloadTask extends DownloadTask {

    /**
     * Local torrent files are passed under the "torrent_file" option. Magnet links use the
     * three-argument form with "url".
     */
    public TorrentDownloadTask(String path, String downloadDirPath) {
        this("torrent_file", path, downloadDirPath);
    }

    public TorrentDownloadTask(String urlOptionName, String path, String downloadDirPath) {
        super(urlOptionName, path, downloadDirPath, null);
    }

    /**
     * Returns null if the snapshot fails or the item count is an error or not positive. Names and
     * sizes are read from the same snapshot. If either read fails, that is only logged, and the
     * array is still returned with the field left unset.
     */
    public TorrentFileDownload[] readTorrentFiles() {
        long torrentSnapshotHandle = readTaskInfoSnapshot();
        String errorMessage = null;
        TorrentFileDownload[] torrentFiles = null;
        if (!isError(torrentSnapshotHandle)) {
            long size = readTaskInfoItemsCount(torrentSnapshotHandle);
            if (isError(size) || size <= 0) {
                errorMessage = "Cannot get torrent info items count";
            } else {
                // The native count is a long and is narrowed to int for the array length.
                torrentFiles = new TorrentFileDownload[(int) size];
                for (int i = 0; i < torrentFiles.length; ++i) {
                    torrentFiles[i] = new TorrentFileDownload();
                }
                readFilesNames(torrentSnapshotHandle, torrentFiles);
                readFilesSizes(torrentSnapshotHandle, torrentFiles);
                return torrentFiles;
            }
        } else {
            errorMessage = "Cannot get torrent snapshot";
        }
        Logger.e("mg_wrapper", errorMessage);
        return null;
    }

    @Override
    public DownloadType getType() {
        return DownloadType.TORRENT;
    }

    /**
     * If the native read fails, no file gets a name.
     */
    private void readFilesNames(long torrentSnapshotHandle, TorrentFileDownload[] torrentFiles) {
        IntRef nameSlotSize = new IntRef();
        byte[] namesBuffer = Buffers.getInstance().getByteArrayBuffer();
        if (!isError(readTorrentFilesNames(torrentSnapshotHandle, namesBuffer, nameSlotSize))) {
            int offset = 0;
            for (TorrentFileDownload torrentFile : torrentFiles) {
                // The buffer holds fixed slots of nameSlotSize bytes each, and file i's name
                // starts at i times that size. With 256-byte slots, the third name starts at 512.
                // Files past the end of the buffer keep no name.
                if (offset >= namesBuffer.length) {
                    break;
                }
                String name = Utils.getStringFromBytesBuffer(namesBuffer, offset, nameSlotSize.getValue());
                torrentFile.setFileName(name);
                offset += nameSlotSize.getValue();
            }
        } else {
            Logger.e("mg_wrapper", "Cannot read torrent files names");
        }
    }

    private void readFilesSizes(long torrentSnapshotHandle, TorrentFileDownload[] torrentFiles) {
        // The buffer is shared, so the first file-count slots are zeroed first. Any slot the
        // native call does not fill then reads as 0 and not as an earlier value.
        long[] fileSizes = Buffers.getInstance().getLongArrayBuffer();
        for (int i = 0; i < torrentFiles.length; ++i) {
            fileSizes[i] = 0;
        }
        if (!isError(readTorrentFilesSizes(torrentSnapshotHandle, fileSizes))) {
            for (int i = 0; i < torrentFiles.length; ++i) {
                torrentFiles[i].setSize(fileSizes[i]);
            }
        } else {
            Logger.e("mg_wrapper", "Cannot read torrent files sizes");
        }
    }

    public void readProgress(TorrentDownload torrentDownload, boolean fullProgress, boolean copySeedsAndPeers) {
        // copy runs before the native read, the same copy-then-read order used for per-file
        // progress.
        torrentDownload.copy(fullProgress, copySeedsAndPeers);
        readTaskProgress(torrentDownload, fullProgress);
        // Seeds and peers are always read natively, whatever the copySeedsAndPeers flag says. The
        // flag only reaches copy().
        readSeedsAndPeers(torrentDownload);
    }

    /**
     * Slot 0 is seeds and slot 1 is peers, both zeroed first. If the read fails, the download
     * keeps its previous counts.
     */
    private void readSeedsAndPeers(TorrentDownload torrentDownload) {
        long[] seedsPeers = Buffers.getInstance().getLongArrayBuffer();
        seedsPeers[0] = 0;
        seedsPeers[1] = 0;
        if (!isError(readTorrentSeedsPeers(seedsPeers))) {
            torrentDownload.setSeeds(seedsPeers[0]);
            torrentDownload.setPeers(seedsPeers[1]);
        } else {
            Logger.e("mg_wrapper", "Cannot read seeds and peers count");
        }
    }

    public void readTorrentProgress(TorrentDownload torrentDownload, TorrentFileDownload[] torrentFiles) {
        // Totals, speed, seeds and peers are refreshed before the per-file snapshot.
        readProgress(torrentDownload, true, true);
        boolean hasError = false;
        long snapshot = readTaskInfoSnapshot();
        if (!isError(snapshot)) {
            // The count is only checked for an error. It is not compared with the length of the
            // array passed in.
            long size = readTaskInfoItemsCount(snapshot);
            if (!isError(size)) {
                readTorrentFilesProgress(snapshot, torrentFiles);
            } else {
                hasError = true;
            }
        } else {
            hasError = true;
        }

        if (hasError) {
            Logger.e("mg_wrapper", "Cannot read torrent progress");
        }
    }

    private void readTorrentFilesProgress(long snapshot, TorrentFileDownload[] torrentFiles) {
        // Zeroed for the same reason as in readFilesSizes, so an unfilled slot gives a file 0
        // bytes.
        long[] bytesDownloaded = Buffers.getInstance().getLongArrayBuffer();
        for (int i = 0; i < torrentFiles.length; ++i) {
            bytesDownloaded[i] = 0;
        }
        if (!isError(readTorrentFilesProgress(snapshot, bytesDownloaded))) {
            for (int i = 0; i < torrentFiles.length; ++i) {
                torrentFiles[i].setBytesDownloaded(bytesDownloaded[i]);
            }
        } else {
            Logger.e("mg_wrapper", "Cannot read torrent files progress");
        }
    }


}
