package com.fenribex.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import com.fenribex.common.image.glide.CircleBitmapTransformation;
import com.fenribex.common.image.glide.CropBitmapFitBottomTransformation;
import com.fenribex.common.image.glide.GeneratedBitmapParams;
import com.fenribex.common.image.glide.GeneratedBitmapPassThroughModelLoader;
import com.fenribex.common.image.glide.GeneratedBitmapResourceDecoder;
import com.fenribex.common.image.glide.ScreenShotMakerParams;
import com.fenribex.common.image.glide.ScreenShotMakerPassThroughModelLoader;
import com.fenribex.common.image.glide.ScreenShotMakerResourceDecoder;
import com.fenribex.common.view.sections.browser.BrowserTab;
import com.fenribex.util.UIUtils;

/**
 * Contains helper functions that simplify the usage of Glide.
 */
public class ImageFacade
{
    /**
     * Loads an image from the specified URL and makes the bitmap circular.
     * @param view imageView to set the bitmap to
     * @param imageUrl url to load the bitmap from
     */
    public static void circleAndLoad(ImageView view, String imageUrl)
    {
        Context context = view.getContext();

        BitmapTypeRequest<String> bitmapRequestBuilder = Glide.with(context)
                .load(imageUrl).asBitmap();
        // The circular transformation is part of the request, so it runs before the bitmap reaches
        // the view.
        bitmapRequestBuilder.transform(new CircleBitmapTransformation(context));
        bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        bitmapRequestBuilder.skipMemoryCache(true);
        // There is no custom target here, so no fade-in animation runs, unlike the sized load
        // overloads.
        bitmapRequestBuilder.into(view);
    }

    /**
     * Generates a bitmap showing the specified text in the given colors.
     * @param view ImageView to set the Bitmap to
     * @param text the text to be displayed in the Bitmap
     * @param textColor color of the text
     * @param textSize size of the text in pixels
     * @param bgColor color of the background in the Bitmap
     */
    public static void generateAndLoadBitmap(ImageView view,
                                             String text,
                                             int textColor,
                                             float textSize,
                                             int bgColor)
    {
        Context context = view.getContext();
        // All four values go into the cache id, so changing any one gives a separate bitmap. Text
        // sizes that round to the same two decimals share one.
        GeneratedBitmapParams bitmapParams = new GeneratedBitmapParams(text, textColor,
                textSize, bgColor);

        RequestManager.GenericModelRequest<GeneratedBitmapParams, GeneratedBitmapParams> requestBuilder
                = Glide.with(context)
                .using(new GeneratedBitmapPassThroughModelLoader(), GeneratedBitmapParams.class);
        // The pass-through loader hands the params unchanged to GeneratedBitmapResourceDecoder,
        // which draws the bitmap.
        requestBuilder.from(GeneratedBitmapParams.class)
                .as(Bitmap.class)
                .transcode(new com.bumptech.glide.load.resource.transcode.BitmapToGlideDrawableTranscoder(context), com.bumptech.glide.load.resource.drawable.GlideDrawable.class)
                .decoder(new GeneratedBitmapResourceDecoder(context))
                .encoder(new com.bumptech.glide.load.resource.bitmap.BitmapEncoder(Bitmap.CompressFormat.PNG, 0))
                .cacheDecoder(new com.bumptech.glide.load.resource.file.FileToStreamDecoder<>(new StreamBitmapDecoder(Glide.get(context).getBitmapPool(),
                        com.bumptech.glide.load.DecodeFormat.DEFAULT)))
                .load(bitmapParams)
                .into(view);
    }

    /**
     * Generates the bitmap for a browser tab (i.e. a screenshot of the website)
     * and sets it to the specified ImageView. Uses asynchronous animated loading.
     * @param view ImageView to set the Bitmap to
     * @param browserTab tab to generate the bitmap from
     * @param preferredWidth the preferred width of the bitmap
     * @param preferredHeight the preferred height of the bitmap
     */
    public static void generateScreenShotAndLoad(ImageView view,
                                                 BrowserTab browserTab,
                                                 int preferredWidth,
                                                 int preferredHeight)
    {
        Context context = view.getContext();
        ScreenShotMakerParams bitmapParams = new ScreenShotMakerParams(browserTab);

        RequestManager.GenericModelRequest<ScreenShotMakerParams, ScreenShotMakerParams> requestBuilder
                = Glide.with(context)
                .using(new ScreenShotMakerPassThroughModelLoader(), ScreenShotMakerParams.class);
        requestBuilder.from(ScreenShotMakerParams.class)
                .as(Bitmap.class)
                .transcode(new com.bumptech.glide.load.resource.transcode.BitmapToGlideDrawableTranscoder(context), com.bumptech.glide.load.resource.drawable.GlideDrawable.class)
                .decoder(new ScreenShotMakerResourceDecoder(context))
                .encoder(new com.bumptech.glide.load.resource.bitmap.BitmapEncoder(Bitmap.CompressFormat.PNG, 0))
                .cacheDecoder(new com.bumptech.glide.load.resource.file.FileToStreamDecoder<>(new StreamBitmapDecoder(Glide.get(context).getBitmapPool(),
                        com.bumptech.glide.load.DecodeFormat.DEFAULT)))
                .override(preferredWidth, preferredHeight)
                .load(bitmapParams)
                .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(view)
                {
                    @Override
                    public void setResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource)
                    {
                        // The drawable must be set before animate(), because MaterialImageLoading
                        // captures the view's current drawable when it is constructed.
                        getView().setImageDrawable(resource);
                        // A 500 ms total gives saturation 500 ms, contrast 375 ms and an alpha
                        // fade of 250 ms.
                        MaterialImageLoading.animate(getView(), false)
                                .setDuration(500)
                                .start();
                    }
                });
    }

    /**
     * Loads a bitmap from a URL.
     * @param view The ImageView to set the bitmap to
     * @param imageUrl the URL of the bitmap
     */
    public static void load(ImageView view, String imageUrl)
    {
        BitmapTypeRequest<String> bitmapRequestBuilder = Glide.with(view.getContext())
                .load(imageUrl).asBitmap();
        bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        bitmapRequestBuilder.skipMemoryCache(true);
        bitmapRequestBuilder.into(view);
    }

    /**
     * Loads a bitmap from the specified asset, crops it keeping its bottom part and sets
     * it as background of the view; afterwards loads the content image into the view.
     * @param bgView the view to set the cropped image to as background
     * @param bgImageAssetPath asset path of the background image
     * @param fgImageAssetPath asset path of the content image
     * @param fgImageWidth preferred width of the content image
     * @param fgImageHeight preferred height of the content image
     */
    public static void loadAndCropFitBottomAndSetAsBg(ImageView bgView,
                                             String bgImageAssetPath,
                                             final String fgImageAssetPath,
                                             final int fgImageWidth,
                                             final int fgImageHeight)
    {
        Context context = bgView.getContext();

        // The asset path is relative to the assets folder and is appended to the asset URI prefix.
        BitmapTypeRequest<Uri> bitmapRequestBuilder = Glide.with(context)
                .load(Uri.parse("file:///android_asset/" + bgImageAssetPath)).asBitmap();
        bitmapRequestBuilder.transform(new CropBitmapFitBottomTransformation(context));
        bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        bitmapRequestBuilder.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(bgView)
        {
            @Override
            public void setResource(Bitmap resource)
            {
                BitmapDrawable drawable = new BitmapDrawable(getView().getContext().getResources(), resource);
                // The background must be set before animate(view, true), which captures
                // getBackground() when it is constructed.
                UIUtils.setBackground(getView(), drawable);
                // With isBackground true the color filter goes to the background drawable, but the
                // alpha fade applies to the whole view.
                MaterialImageLoading.animate(getView(), true)
                        .setDuration(500)
                        .start();

                // now the background is set, load the content image "on top of the bg"
                ImageFacade.load(getView(), fgImageAssetPath, fgImageWidth, fgImageHeight, false);
            }
        });
    }

    /**
     * Loads an image from the specified URL and scales it to the given height and width.
     * @param view ImageView to set the Bitmap to
     * @param imageUrl URL to load the Bitmap from
     * @param width preferred width
     * @param height preferred height
     */
    public static void load(ImageView view, String imageUrl, int width, int height)
    {
        BitmapTypeRequest<String> bitmapRequestBuilder = Glide.with(view.getContext())
                .load(imageUrl).asBitmap();
        bitmapRequestBuilder.override(width, height);
        bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        bitmapRequestBuilder.skipMemoryCache(true);
        // A custom target is used so the drawable can be faded in after it is set.
        bitmapRequestBuilder.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(view)
        {
            @Override
            public void setResource(Bitmap resource)
            {
                BitmapDrawable drawable = new BitmapDrawable(getView().getContext().getResources(), resource);
                // The drawable is set before animate() so the animation tints the new image rather
                // than the previous one.
                getView().setImageDrawable(drawable);
                MaterialImageLoading.animate(getView(), false)
                        .setDuration(500)
                        .start();
            }
        });
    }

    /**
     * Loads an image from the specified asset with the given preferred width and height
     * into the specified image view.
     * @param view image view to set the Bitmap to
     * @param assetPath path of the Bitmap inside the assets
     * @param width preferred width of the Bitmap
     * @param height preferred height of the Bitmap
     * @param shouldAnimateLoad true, to animate the image load
     */
    public static void load(ImageView view, String assetPath, int width, int height, final boolean shouldAnimateLoad)
    {
        BitmapTypeRequest<Uri> bitmapRequestBuilder = Glide.with(view.getContext())
                .load(Uri.parse("file:///android_asset/" + assetPath)).asBitmap();
        bitmapRequestBuilder.override(width, height);
        bitmapRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        // When called from loadAndCropFitBottomAndSetAsBg, shouldAnimateLoad is false, so only the
        // background fades in.
        bitmapRequestBuilder.into(new com.bumptech.glide.request.target.BitmapImageViewTarget(view) {
            @Override
            public void setResource(Bitmap resource) {
                BitmapDrawable drawable = new BitmapDrawable(getView().getContext().getResources(), resource);
                getView().setImageDrawable(drawable);
                if (shouldAnimateLoad) {
                    // The 300 ms total gives saturation 300 ms, contrast 225 ms and alpha 150 ms.
                    // Without animation the image appears at once.
                    MaterialImageLoading.animate(getView(), false)
                            .setDuration(300)
                            .start();
                }
            }
        });
    }
}
