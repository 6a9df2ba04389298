/*
 * Confirmation that pauses every download through DownloadManager.instance. Its toast depends on
 * whether pauseAll reported any active download.
 */
package com.fenribex.view.dialogs;

import android.widget.Toast;

import com.fenribex.download.DownloadManager;
import com.viralman.R;

public class PauseAllDownloadsDialog extends ConfirmationDialog {

    public static PauseAllDownloadsDialog newInstance() {
        return new PauseAllDownloadsDialog();
    }



    public PauseAllDownloadsDialog() {
        super(R.string.conf_pause_title, R.string.conf_pause_all_downloads);
    }

    @Override
    public boolean onPositiveResult() {
        // A false result means nothing was active, so the "no active downloads" toast is shown
        // instead.
        if (DownloadManager.instance.pauseAll()) {
            Toast.makeText(getActivity(), R.string.msg_all_downloads_paused, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), R.string.msg_no_active_downloads, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
