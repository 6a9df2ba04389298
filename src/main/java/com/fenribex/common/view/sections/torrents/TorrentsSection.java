package com.fenribex.common.view.sections.torrents;

import com.fenribex.common.view.sections.TopAppSection;

/**
 * The list of torrent downloads.
 */
public interface TorrentsSection extends TopAppSection {
}
