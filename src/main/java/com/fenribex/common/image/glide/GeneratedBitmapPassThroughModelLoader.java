package com.fenribex.common.image.glide;

import c.b.a.l;
import c.b.a.r.h.c_2;
import c.b.a.r.j.k;

/**
 * Model loader using {@link GeneratedBitmapParams} for parametrization.
 * The only function of this class is to pass the parameter object to
 * the decoder.
 */
public class GeneratedBitmapPassThroughModelLoader
        implements k<GeneratedBitmapParams, GeneratedBitmapParams> {
    @Override
    public c_2<GeneratedBitmapParams> getResourceFetcher(
            final GeneratedBitmapParams params, int width, int height) {
        // Nothing is fetched. loadData returns params unchanged, so cancel and cleanup have
        // nothing to release, and the width and height are ignored here.
        return new c_2<GeneratedBitmapParams>() {
            @Override
            public void cancel() {
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                // Glide uses this id in its cache key, so params with equal ids share a cached
                // bitmap.
                return params.getId();
            }

            @Override
            public GeneratedBitmapParams loadData(l priority) {
                return params;
            }
        };
    }
}
