/*
 * Subclasses the shared link data only to supply this app's string resource IDs for the messages
 * tied to adding a file or a torrent to the queue.
 */
package com.fenribex.link;

import com.viralman.R;

@SuppressWarnings("serial")
public class LinkData extends com.fenribex.common.link.LinkData {

	public LinkData() {
		super();
	}

	public LinkData(String url, String fileName, String mimeType, long contentLength) {
		super(url, fileName, mimeType, contentLength);
	}



	@Override
	public int getFileAddedToQueueMsgId() {
		return R.string.msg_file_added_to_queue;
	}

	@Override
	public int getTorrentAddedToQueueMsgId() {
		return R.string.msg_torrent_added_to_queue;
	}

}
