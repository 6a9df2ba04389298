/*
 * Acts as the catch-all explorer page: it keeps any download that is not a FileDownload, and a
 * FileDownload only when its category is none of 9, 1 or 2.
 */
package com.fenribex.view.fragments;

import com.fenribex.download.core.FileDownload;
import com.fenribex.misc.FileCategories;
import com.fenribex.util.FileUtils;

public class DownloadsExplorerOtherContentFragment extends DownloadsExplorerContentFragment {

    @Override
    public boolean downloadMatchesCategory(Object download) {
        if (download instanceof FileDownload) {
            FileDownload fileDownload = (FileDownload) download;
            // The category is looked up from the file name's extension alone.
            String ext = FileUtils.getExtension(fileDownload.getFileName());
            int category = FileCategories.getCategory(ext);
            if (category == 9) {
                return false;
            }
            if (category == 1) {
                return false;
            }
            if (category == 2) {
                return false;
            }
        }
        return true;
    }
}
