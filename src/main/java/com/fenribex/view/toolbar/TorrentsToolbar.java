/*
 * Adds two menu items to the torrents toolbar and handles them: one pauses torrent downloads and
 * the other pauses all downloads, both through DownloadFacade.
 */
package com.fenribex.view.toolbar;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.fenribex.MainActivity;
import com.fenribex.common.view.sections.TopAppSection;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.DownloadType;
import com.fenribex.view.sections.TopAppSectionManager;
import com.viralman.R;

public class TorrentsToolbar extends com.fenribex.common.view.toolbar.TorrentsToolbar {

    public TorrentsToolbar(Context context, TopAppSection fragment) {
        super(context, fragment);
    }

    @Override
    public void createOptionsMenu(Menu menu, TopAppSectionManager sectionManager) {
        // Orders 10 and 11 list the torrent-only item before the pause-all item, and
        // SHOW_AS_ACTION_NEVER keeps both in the overflow menu.
        MenuItem pauseAllTorrentsDownloads = menu.add(Menu.NONE, R.id.ab_pause_all_torrent_downloads_item, 10,
                R.string.ab_pause_all_torrent_downloads_item);
        pauseAllTorrentsDownloads.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        MenuItem pauseAllDownloads = menu.add(Menu.NONE, R.id.ab_pause_all_downloads_item, 11, R.string.ab_pause_all_downloads_item);
        pauseAllDownloads.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public void onOptionsMenuItemSelected(int itemId) {
        // The base class sees every selection first; ids that are not listed in the switch below
        // are left alone here.
        super.onOptionsMenuItemSelected(itemId);

        // The cast throws ClassCastException for any context that is not a MainActivity, so this
        // toolbar must be hosted by that activity.
        MainActivity mainActivity = (MainActivity) getContext();

        switch (itemId) {
            case R.id.ab_pause_all_torrent_downloads_item:
                DownloadFacade.pauseAll(mainActivity, DownloadType.TORRENT);
                break;
            case R.id.ab_pause_all_downloads_item:
                DownloadFacade.pauseAll(mainActivity);
                break;
        }
    }
}
