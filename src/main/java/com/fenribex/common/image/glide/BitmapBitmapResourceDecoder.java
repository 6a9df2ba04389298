package com.fenribex.common.image.glide;

import android.content.Context;
import android.graphics.Bitmap;

import c.b.a.j;
import c.b.a.r.e_2;
import c.b.a.r.i.k;
import c.b.a.r.i.m.c_2;

/**
 * Passes a Bitmap through as a Bitmap resource backed by the bitmap pool
 */
public class BitmapBitmapResourceDecoder implements e_2<Bitmap, Bitmap> {

	public final c_2 bitmapPool;

	public BitmapBitmapResourceDecoder(Context context) {
		this(j.a(context).c_4);
	}

	public BitmapBitmapResourceDecoder(c_2 bitmapPool) {
		this.bitmapPool = bitmapPool;
	}

	@Override
	public k<Bitmap> decode(Bitmap source, int width, int height) {
		// The size arguments are ignored; the source bitmap is passed on without scaling.
		return c.b.a.r.k.d.c_2.a(source, bitmapPool);
	}

	@Override
	public String getId() {
		// A constant id, since the output depends only on the input bitmap; every instance shares
		// it.
		return "BitmapBitmapResourceDecoder";
	}
}
