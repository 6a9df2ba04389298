/*
 * Explorer tab that keeps every finished download.
 */
package com.fenribex.view.fragments;

public class DownloadsExplorerAllContentFragment extends DownloadsExplorerContentFragment {

  @Override
  public boolean downloadMatchesCategory(Object download) {
    return true;
  }

}
