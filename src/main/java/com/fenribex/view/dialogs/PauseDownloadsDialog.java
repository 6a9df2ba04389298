/*
 * Confirmation that pauses all downloads of one type and shows a caller-supplied toast. The type
 * is kept as its enum name string so it fits in the bundle. Both values are written in setupArgs
 * and restored in onCreate from the saved state, which the base class fills from the arguments.
 */
package com.fenribex.view.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Toast;

import com.fenribex.download.DownloadManager;
import com.fenribex.download.DownloadType;
import com.viralman.R;

public class PauseDownloadsDialog extends ConfirmationDialog {

    /**
     * Enum constant name, turned back into a DownloadType with valueOf. valueOf throws
     * IllegalArgumentException for a name that is not a constant.
     */
    public String downloadItemType;
    public String toastMessage;

    public static PauseDownloadsDialog newInstance(DownloadType downloadItemType, String titleText, String messageText, String toastMessage) {
        return new PauseDownloadsDialog(downloadItemType, titleText, messageText, toastMessage);
    }



    /**
     * Recreation path: the type and toast stay null until onCreate restores them.
     */
    public PauseDownloadsDialog() {
        super("", "");
    }

    @SuppressLint("ValidFragment")
    public PauseDownloadsDialog(DownloadType downloadItemType, String titleText, String messageText, String toastMessage) {
        super(titleText, messageText);
        // The type must be non-null, because name() is called on it here.
        this.downloadItemType = downloadItemType.name();
        this.toastMessage = toastMessage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys exist only if they were non-null when setupArgs ran.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("downloadItemType")) {
                downloadItemType = savedInstanceState.getString("downloadItemType");
            }
            if (savedInstanceState.containsKey("toastMessage")) {
                toastMessage = savedInstanceState.getString("toastMessage");
            }
        }
    }

    @Override
    public boolean onPositiveResult() {
        // If either value is missing, nothing is paused and no toast is shown, but the result is
        // still true.
        if ((downloadItemType != null) && (toastMessage != null)) {
            DownloadType downloadType = DownloadType.valueOf(downloadItemType);
            if (DownloadManager.instance.pauseAll(downloadType)) {
                Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.msg_no_active_downloads, Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    @Override
    public void setupArgs(Bundle args) {
        super.setupArgs(args);
        if (downloadItemType != null) {
            args.putString("downloadItemType", downloadItemType);
        }
        if (toastMessage != null) {
            args.putString("toastMessage", toastMessage);
        }
    }
}
