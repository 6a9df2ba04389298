package com.fenribex.common.image.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Model loader using {@link GeneratedBitmapParams} for parametrization.
 * The only function of this class is to pass the parameter object to
 * the decoder.
 */
public class GeneratedBitmapPassThroughModelLoader
        implements ModelLoader<GeneratedBitmapParams, GeneratedBitmapParams> {
    @Override
    public DataFetcher<GeneratedBitmapParams> getResourceFetcher(
            final GeneratedBitmapParams params, int width, int height) {
        // Nothing is fetched. loadData returns params unchanged, so cancel and cleanup have
        // nothing to release, and the width and height are ignored here.
        return new DataFetcher<GeneratedBitmapParams>() {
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
            public GeneratedBitmapParams loadData(Priority priority) {
                return params;
            }
        };
    }
}
