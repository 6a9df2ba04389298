package com.fenribex.view.adapters;

import b.f.d_2;
import b.f.e_2;

import com.fenribex.download.DownloadItem;

/**
 * Gives the items in reversed storage order.
 */
public class DownloadItemsHolder<T extends DownloadItem> {

	public e_2<T> items;
	
	public DownloadItemsHolder(e_2<T> items) {
		this.items = items;
	}
	
	// time order value(newest on top)
	public int getItemIndex(DownloadItem item) {
		int lastIndex = items.d() - 1;
		// compact pending removals before searching the keys
		if (items.b_4) {
			items.c();
		}
		return lastIndex
				- d_2.a(items.c, items.e, item.getItemId());
	}
	
	public T get(Long downloadId) {
		return items.a(downloadId);
	}

	// time order
	public T getItem(int index) {
		// Index 0 reads the last stored position: with 5 items, index 0 reads 4 and index 4 reads
		// 0.
		return items.b(items.d() - 1 - index);
	}
	
	public int size() {
		return items.d();
	}
}
