/*
 * Glide ResourceDecoder that wraps an already decoded Bitmap in a BitmapResource tied to the
 * bitmap pool, so Glide can return it to the pool when released.
 */
package com.fenribex.common.image.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Passes a Bitmap through as a Bitmap resource backed by the bitmap pool
 */
public class BitmapBitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {

	public final BitmapPool bitmapPool;

	public BitmapBitmapResourceDecoder(Context context) {
		this(Glide.get(context).getBitmapPool());
	}

	public BitmapBitmapResourceDecoder(BitmapPool bitmapPool) {
		this.bitmapPool = bitmapPool;
	}

	@Override
	public Resource<Bitmap> decode(Bitmap source, int width, int height) {
		// Requested width and height are ignored; the source is wrapped as is, without scaling.
		return BitmapResource.obtain(source, bitmapPool);
	}

	@Override
	public String getId() {
		// A fixed ID is enough because the output depends on no decoder parameter.
		return "BitmapBitmapResourceDecoder";
	}
}
