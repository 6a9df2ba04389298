/*
 * Explorer tab that keeps only file downloads whose extension falls in category 9. Torrent
 * downloads are excluded.
 */
package com.fenribex.view.fragments;

public class DownloadsExplorerAppsGamesContentFragment extends DownloadsExplorerContentFragment {

  @Override
  public boolean downloadMatchesCategory(Object download) {
    return fileDownloadMatchesCategory(download, 9);
  }

}
