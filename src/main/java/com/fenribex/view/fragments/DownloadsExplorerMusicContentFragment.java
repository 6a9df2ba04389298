/*
 * Shows the explorer page for downloads that pass the shared category test with code 1.
 */
package com.fenribex.view.fragments;

public class DownloadsExplorerMusicContentFragment extends DownloadsExplorerContentFragment {

    @Override
    public boolean downloadMatchesCategory(Object download) {
        return fileDownloadMatchesCategory(download, 1);
    }
}
