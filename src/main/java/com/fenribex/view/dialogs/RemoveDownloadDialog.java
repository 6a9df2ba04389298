/*
 * Confirmation that stops one download, identified by its type and id. Both values go through the
 * argument bundle in setupArgs and are restored from the saved state in onCreate, so a recreated
 * dialog still acts on the same item.
 */
package com.fenribex.view.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.fenribex.download.DownloadManager;
import com.fenribex.download.DownloadType;
import com.viralman.R;

public class RemoveDownloadDialog extends ConfirmationDialog {

    /**
     * Boxed so that null means unset. It is passed to stop only when both it and the type are set.
     */
    public Long downloadItemId;
    public String downloadItemType;

    public static RemoveDownloadDialog newInstance(DownloadType downloadItemType, Long downloadItemId, String messageText) {
        return new RemoveDownloadDialog(downloadItemType, downloadItemId, messageText);
    }



    public RemoveDownloadDialog() {
        super(R.string.conf_remove_download, "");
    }

    @SuppressLint("ValidFragment")
    public RemoveDownloadDialog(DownloadType downloadItemType, Long downloadItemId, String messageText) {
        super(R.string.conf_remove_download, messageText);
        // The type must be non-null here, because name() is called on it. It is stored as a string
        // because that fits in the bundle.
        this.downloadItemType = downloadItemType.name();
        this.downloadItemId = downloadItemId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("downloadItemType")) {
                downloadItemType = savedInstanceState.getString("downloadItemType");
            }
            if (savedInstanceState.containsKey("downloadItemId")) {
                // getLong returns a primitive, which is boxed back into the Long field.
                downloadItemId = savedInstanceState.getLong("downloadItemId");
            }
        }
    }

    @Override
    public boolean onPositiveResult() {
        if ((downloadItemType != null) && (downloadItemId != null)) {
            // valueOf restores the enum from the stored name.
            DownloadType downloadType = DownloadType.valueOf(downloadItemType);
            DownloadManager.instance.stop(downloadType, downloadItemId, false);
        }
        return true;
    }

    @Override
    public void setupArgs(Bundle args) {
        super.setupArgs(args);
        if (downloadItemType != null) {
            args.putString("downloadItemType", downloadItemType);
        }
        // Unboxed for putLong; the null check keeps unboxing from throwing.
        if (downloadItemId != null) {
            args.putLong("downloadItemId", downloadItemId);
        }
    }
}
