/*
 * Declares what a host provides for switching between top-level sections and for handling browser
 * tabs. Each show method for a section returns that section's type, so a caller can keep using it
 * after the call, and four get methods hand back the explorer, file list, favorites and history
 * sections. Browser tabs are addressed by int tab numbers, which the add, close, count and lookup
 * calls take or return.
 */
package com.fenribex.common.view.sections;

import com.fenribex.common.view.sections.downloads.ActiveDownloadsSection;
import com.fenribex.common.view.sections.settings.SettingsSection;
import com.fenribex.common.view.sections.torrents.TorrentsSection;

import com.fenribex.common.view.sections.browser.BrowserTab;
import com.fenribex.common.view.sections.browser.BrowserTabsSection;
import com.fenribex.common.view.sections.browser.HistorySection;
import com.fenribex.common.view.sections.explorer.DownloadsExplorerSection;
import com.fenribex.common.view.sections.favorites.FavoritesListSection;
import com.fenribex.common.view.sections.filelist.FileListSection;
import com.fenribex.common.view.sections.fileselect.DirectoryChooserSection;
import com.fenribex.common.view.sections.torrents.TorrentFilesSection;
import com.fenribex.download.TorrentDownloadItem;

public interface TopAppSectionsSupport {

    ActiveDownloadsSection showActiveDownloadsSection();

    BrowserTabsSection showBrowserTabsSection();

    void showBrowserTab();

    void showBrowserTab(int tabNumber);

    FavoritesListSection showFavoritesListSection();

    FileListSection showFileListSection();

    SettingsSection showSettingsSection();

    TorrentsSection showTorrentsSection();

    DownloadsExplorerSection showDownloadsExplorerSection();

    DirectoryChooserSection showDirectoryChooserSection();

    /**
     * This is the only section call that takes an argument: the torrent download item is passed
     * along with the request.
     */
    TorrentFilesSection showTorrentFilesSection(TorrentDownloadItem torrentItem);

    void addNewBrowserTab(String url, boolean afterCurrent);

    int closeBrowserTab(int tabNumber);

    int closeBrowserTabs();

    int getBrowserTabsCount();

    boolean canAddNewBrowserTab();

    BrowserTab getBrowserTab(int tabNumber);

    void clearCache();

    DownloadsExplorerSection getDownloadsExplorerSection();

    FileListSection getFileListSection();

    FavoritesListSection getFavoritesListSection();

    HistorySection getHistorySection();

    void showBrowserTab(String url);
}
