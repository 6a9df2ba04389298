/*
 * Adds display helpers to a stored history entry: predefined entries whose wide thumbnail is one
 * of three known images get a matching button image and padding, and every other entry falls back
 * to defaults.
 */
package com.fenribex.download.core;

import com.fenribex.dao.WebHistoryEntity;

public class WebHistory extends WebHistoryEntity {

    public boolean isPredefinedSite() {
        // Checks for null before unboxing, so an entry whose flag was never set counts as not
        // predefined instead of throwing.
        return getPredefined() != null && getPredefined();
    }


    /**
     * Padding is 10 for the music and video thumbnails and 0 for the app one; any other thumbnail,
     * or any entry that is not predefined, gets 1.
     */
    public int getThumbnailButtonPadding() {

        if (isPredefinedSite()) {
            if ("thumbnails/music.png".equals(getThumbWide())) {
                return 10;
            } else if ("thumbnails/app.png".equals(getThumbWide())) {
                return 0;
            } else if ("thumbnails/video.png".equals(getThumbWide())) {
                return 10;
            }
        }
        return 1;
    }

    /**
     * Returns null for anything but the three known predefined thumbnails, so callers must handle
     * a null URL.
     */
    public String getThumbnailButtonUrl() {
        if (isPredefinedSite()) {
            if ("thumbnails/music.png".equals(getThumbWide())) {
                return "thumbnails/music_button.png";
            } else if ("thumbnails/app.png".equals(getThumbWide())) {
                return "thumbnails/app_button.png";
            } else if ("thumbnails/video.png".equals(getThumbWide())) {
                return "thumbnails/video_button.png";
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return new StringBuilder("WebHistory [getId()=")
                .append(getId())
                .append(", getUrl()=")
                .append(getUrl())
                .append(", getPredefined()=")
                .append(getPredefined())
                .append(", getAdded()=")
                .append(getAdded())
                .append(", getVisitCounter()=")
                .append(getVisitCounter())
                .append(", getThumbWide()=")
                .append(getThumbWide())
                .append(", getThumbNarrow()=")
                .append(getThumbNarrow())
                .append("]")
                .toString();
    }
}
