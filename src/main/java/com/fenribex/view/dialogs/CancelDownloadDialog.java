/*
 * Asks the user to confirm stopping one download and, on yes, stops it through DownloadManager.
 * The item type is kept as its enum name and the id as a boxed Long so both can go into a Bundle
 * and be read back.
 */
package com.fenribex.view.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.fenribex.download.DownloadManager;
import com.fenribex.download.DownloadType;
import com.viralman.R;

/*
 * Confirmation dialog for download stop
 */

public class CancelDownloadDialog extends ConfirmationDialog {

    public String itemType;
    /**
     * Both stay null when the no-arg constructor is used and nothing is restored; onPositiveResult
     * then does nothing.
     */
    public Long itemId;

    public CancelDownloadDialog() {
        super(R.string.conf_cancel_download, "");
    }

    public static CancelDownloadDialog newInstance(DownloadType downloadItemType, Long downloadItemId, String name) {
        return new CancelDownloadDialog(downloadItemType, downloadItemId, name);
    }

    @SuppressLint("ValidFragment")
    public CancelDownloadDialog(DownloadType downloadItemType, Long downloadItemId, String name) {
        super(R.string.conf_cancel_download, name);
        itemType = downloadItemType.name();
        itemId = downloadItemId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("downloadItemType")) {
                itemType = savedInstanceState.getString("downloadItemType");
            }
            if (savedInstanceState.containsKey("downloadItemId")) {
                // Keys match those written in setupArgs.
                itemId = savedInstanceState.getLong("downloadItemId");
            }
        }
    }

    @Override
    public boolean onPositiveResult() {
        if (itemType != null && itemId != null) {
            DownloadManager.instance.stop(DownloadType.valueOf(itemType), itemId, true);
        }
        // True lets the base class close the dialog even when no item was set.
        return true;
    }

    @Override
    public void setupArgs(Bundle args) {
        super.setupArgs(args);
        // Only non-null values are written, so on restore a missing key leaves that field as the
        // constructor set it.
        if (itemType != null) {
            args.putString("downloadItemType", itemType);
        }
        if (itemId != null) {
            args.putLong("downloadItemId", itemId);
        }
    }
}
