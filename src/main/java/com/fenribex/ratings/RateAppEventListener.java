/*
 * Decides when to show the rate-this-app dialog, based on download and open activity. start
 * registers a download listener that counts completed file and torrent downloads. The notify
 * methods count opened items. checkAndShow shows the dialog once both counts for the given type
 * reach one. The shared flag active gates every entry point; it stays false until start finds that
 * an offer is still allowed.
 */
package com.fenribex.ratings;

import android.content.Context;
import android.text.format.DateUtils;

import com.fenribex.download.DownloadFacade;
import com.fenribex.download.DownloadItem;
import com.fenribex.download.DownloadType;
import com.fenribex.util.PreferencesUtils;

import java.util.Date;

public class RateAppEventListener {
    public static final RateAppEventListener instance = new RateAppEventListener();

    public boolean active = false;
    public volatile int torrentDownloadCount;
    public volatile int fileDownloadCount;
    public volatile int torrentOpenedCount;
    public volatile int fileOpenedCount;

    /**
     * An offer is allowed only when the user has not opted out and fewer than two offers have been
     * made. It also needs either no recorded offer time, or more than a day since that time. The
     * absolute value means a clock set back by over a day also counts. Example: one earlier offer
     * made 30 hours ago gives true.
     */
    private boolean canOffer(Context context) {
        final boolean canOfferApp = RateThisAppDialog.canOffer(context);
        if (!canOfferApp)
            return false;
        final int numberOfOffers = RateThisAppDialog.getNumberOfOffers(context);
        if (numberOfOffers >= 2)
            return false;
        final Date lastOfferTime = RateThisAppDialog.getLastOfferTime(context);
        if (lastOfferTime == null)
            return true;
        return Math.abs(new Date().getTime() - lastOfferTime.getTime()) > DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Storing canOffer's result in active means that once offers run out, the notify methods and
     * checkAndShow stop doing work. A type other than FILE or TORRENT matches none of the count
     * tests below, so it returns true.
     */
    private boolean check(Context context, DownloadType downloadType) {
        if (!active)
            return false;
        active = canOffer(context);
        if (!active)
            return false;
        if (downloadType == DownloadType.FILE && fileDownloadCount < 1)
            return false;
        if (downloadType == DownloadType.TORRENT && torrentDownloadCount < 1)
            return false;
        if (downloadType == DownloadType.FILE && fileOpenedCount < 1)
            return false;
        if (downloadType == DownloadType.TORRENT && torrentOpenedCount < 1)
            return false;
        return true;
    }

    public void checkAndShow(Context context, DownloadType downloadType) {
        if (!active)
            return;
        if (check(context, downloadType))
            RateThisAppDialog.showRateDialog(context);
    }

    public void notifyFileOpened() {
        if (!active)
            return;
        // Locks the same monitor as the listener's download increments, so two opens arriving at
        // the same time are both counted.
        synchronized (this) {
            ++fileOpenedCount;
        }
    }

    public void notifyTorrentOpened() {
        if (!active)
            return;
        synchronized (this) {
            ++torrentOpenedCount;
        }
    }

    /**
     * This must run before anything is counted, because active starts false. The listener is
     * registered only when an offer is still possible.
     */
    public void start(final Context context) {
        active = canOffer(context);
        if (!active)
            return;

        DownloadFacade.addDownloadListener(new DownloadFacade.DownloadListenerImpl(RateAppEventListener.class.getName()) {

            @Override
            public void onItemStateChanged(DownloadType downloadType, DownloadItem downloadItem) {
                // Only completed items count. Other state changes, such as progress, are ignored.
                if (!downloadItem.isCompleted())
                    return;
                switch (downloadType) {
                    case FILE:
                        synchronized (RateAppEventListener.this) {
                            ++fileDownloadCount;
                            // The in-memory count used by check starts at zero in each process.
                            // The stored counter is a separate running total across runs.
                            final int counter = PreferencesUtils.getInt(context, "file_download_counter", 0);
                            PreferencesUtils.putInt(context, "file_download_counter", counter + 1);
                        }
                        break;
                    case TORRENT:
                        synchronized (RateAppEventListener.this) {
                            ++torrentDownloadCount;
                            final int counter = PreferencesUtils.getInt(context, "torrent_download_counter", 0);
                            PreferencesUtils.putInt(context, "torrent_download_counter", counter + 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
