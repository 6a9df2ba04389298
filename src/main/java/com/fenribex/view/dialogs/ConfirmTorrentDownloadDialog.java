/*
 * Asks whether to download a link and, on yes, saves it through the host activity. The title
 * depends on LinkData.isTorrent() and the message is the file name. The LinkData is written to the
 * Bundle in setupArgs and rebuilt from it in onCreate on restore.
 */
package com.fenribex.view.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.fenribex.common.link.LinkData;
import com.viralman.R;

/*
 * Confirmation dialog for torrent or file links
 */

public class ConfirmTorrentDownloadDialog extends ConfirmationDialog {

    public LinkData linkData;

    public ConfirmTorrentDownloadDialog() {
        // Empty strings select the titled layout, since only a null title with a null title id
        // picks the no-title one.
        super("", "");
    }

    public static ConfirmTorrentDownloadDialog newInstance(LinkData linkData) {
        return new ConfirmTorrentDownloadDialog(linkData);
    }

    @SuppressLint("ValidFragment")
    public ConfirmTorrentDownloadDialog(LinkData linkData) {
        super(linkData.isTorrent() ? R.string.conf_download_torrent : R.string.conf_download_file, linkData.getFileName());
        this.linkData = linkData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            linkData = new com.fenribex.link.LinkData();
            linkData.load(savedInstanceState);
        }
    }

    @Override
    public boolean onPositiveResult() {
        if (linkData != null && getActivity() != null) {
            // Without a LinkData or activity nothing is saved, but true still closes the dialog.
            linkData.saveLink(getActivity());
        }
        return true;
    }

    @Override
    public void setupArgs(Bundle args) {
        super.setupArgs(args);
        if (linkData != null) {
            linkData.save(args);
        }
    }
}
