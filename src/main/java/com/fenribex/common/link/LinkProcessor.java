/*
 * Decides what to do with a link the user chose: open it when it is an HTML page, or confirm and
 * queue it as a file or torrent download. process is the entry point and needs the activity. When
 * storage is not ready, process returns early. When the file name is unknown, process first runs
 * an HttpHeadTask and rebuilds the LinkData from its response. forceSave and skipConfirmation set
 * flags that must be chained before process runs.
 */
package com.fenribex.common.link;

import com.fenribex.MainActivity;
import com.fenribex.common.MainActivityHolder;
import com.fenribex.storage.Storage;
import com.fenribex.util.Logger;
import com.fenribex.util.PermissionsFacade;
import com.fenribex.util.UserNameAndPassword;
import com.fenribex.util.WebUtils;
import com.fenribex.view.dialogs.ConfirmFileDownloadDialog;
import com.fenribex.view.dialogs.ConfirmTorrentDownloadDialog;

public abstract class LinkProcessor {

    /**
     * Keeps the activity across the asynchronous HEAD callback; openLink and promptAndSave stop
     * when it is gone or finishing.
     */
    public MainActivityHolder activityHolder;

    public LinkData linkData;

    public boolean saveForced;
    public boolean confirmationSkipped;

    public LinkProcessor(LinkData linkData) {
        this.linkData = linkData;

        activityHolder = new MainActivityHolder();
    }

    /**
     * Subclasses build the concrete LinkData used after the HEAD request.
     */
    public abstract LinkData createLinkData(String url,
                                            String fileName,
                                            String mimeType,
                                            long contentLength);

    public LinkProcessor forceSave() {
        saveForced = true;
        return this;
    }

    public LinkProcessor skipConfirmation() {
        confirmationSkipped = true;
        return this;
    }

    private void openLink() {
        MainActivity activity = activityHolder.get();

        if (activity == null) {
            Logger.i("mg", "LinkProcessor referring null Activity");
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        linkData.openLink(activity);
    }

    public void process(MainActivity mainActivity) {
        if (mainActivity == null) {
            Logger.i("mg", "LinkProcessor referred to with null Activity");
            return;
        }

        // Clears any processor the activity holds before deciding whether to store this one.
        mainActivity.storeLinkProcessor(null);

        if (!Storage.instance.initialized()) {
            // The processor is stored only while storage permission is missing; in every case
            // processing stops here when storage is not initialized.
            if (!PermissionsFacade.isStoragePermissionsGranted(mainActivity)) {
                // The cast requires this instance to be a com.fenribex.link.LinkProcessor.
                mainActivity.storeLinkProcessor((com.fenribex.link.LinkProcessor) this);
            }
            return;
        }

        activityHolder.set(mainActivity);

        // HTML opens unless saving is forced, magnet links and links with a known name go straight
        // to the prompt, and only the rest need a HEAD request.
        if (!saveForced && linkData.isHtml()) {
            openLink();
        } else if (linkData.isMagnetLink()) {
            promptAndSave();
        } else if (!linkData.isFileNameEmpty()) {
            promptAndSave();
        } else {
            new HttpHeadTask() {
                @Override
                public void onPostExecute(String headTaskFileName) {
                    String fileName = headTaskFileName;

                    if (fileName == null) {
                        // When the header gave no name, one is guessed from the URL, the
                        // disposition and the MIME type.
                        fileName = WebUtils.guessFileName(url,
                                contentDisposition, mimeType);
                    }

                    LinkData oldLinkData = linkData;
                    // The rebuilt LinkData takes its html and torrent flags from the server's MIME
                    // type but has no credentials, so they are copied over from the old one.
                    linkData = createLinkData(url, fileName, mimeType, contentLength);
                    linkData.setUserNameAndPassword(oldLinkData.getUserName(), oldLinkData.getPassword());

                    if (!saveForced && linkData.isHtml()) {
                        openLink();
                    } else {
                        promptAndSave();
                    }
                }
            }.execute(linkData.getUrl(), linkData.getUserName(), linkData.getPassword());
        }
    }

    private void promptAndSave() {
        MainActivity activity = activityHolder.get();

        if (activity == null) {
            Logger.i("mg", "LinkProcessor referring null Activity");
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        // With confirmation skipped the link is queued at once, without a dialog.
        if (confirmationSkipped) {
            linkData.saveLink(activity);
            return;
        }

        if (linkData.isTorrent()) {
            ConfirmTorrentDownloadDialog.newInstance(linkData).showDialog(activity);
        } else {
            ConfirmFileDownloadDialog.newInstance(linkData).showDialog(activity);
        }
    }

    /**
     * A null argument leaves the credentials unchanged; returns this so calls can be chained.
     */
    public LinkProcessor setUserNameAndPassword(UserNameAndPassword userNameAndPassword) {
        if (userNameAndPassword != null) {
            linkData.setUserNameAndPassword(userNameAndPassword.getUserName(),
                    userNameAndPassword.getPassword());
        }

        return this;
    }

}
