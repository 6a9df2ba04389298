/*
 * Wraps a LongSparseArray of downloads keyed by item id and exposes it in reverse key order, so
 * index 0 is the largest id.
 */
package com.fenribex.view.adapters;

import androidx.collection.LongSparseArray;

import com.fenribex.download.DownloadItem;

public class DownloadItemsHolder<T extends DownloadItem> {

	public LongSparseArray<T> items;
	
	public DownloadItemsHolder(LongSparseArray<T> items) {
		this.items = items;
	}
	
	// time order value(newest on top)
	public int getItemIndex(DownloadItem item) {
		// For example, with three entries, the key at sorted index 0 maps to index 2.
		int lastIndex = items.size() - 1;
		return lastIndex
				- items.indexOfKey(item.getItemId());
	}
	
	public T get(Long downloadId) {
		return items.get(downloadId);
	}

	// time order
	public T getItem(int index) {
		return items.valueAt(items.size() - 1 - index);
	}
	
	public int size() {
		return items.size();
	}
}
