/*
 * Loads image URLs into ImageViews through JDImageUtils and skips the request when the view
 * already holds the same URL. Each view remembers its last requested URL in the image_last_url
 * tag. Every public entry point compares that tag and the view's STATUS_TAG with the new URL
 * before loading, then writes the new URL back. Three shared static option sets choose the
 * placeholder and failure drawables: defaultOptions for first loads with a placeholder,
 * noPlaceholderOptions for the listener path, and emptyUriOptions for displayImageIfChanged.
 */
package com.weltetia.app.mall.home.floor.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.app.util.image.listener.JDImageLoadingProgressListener;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.utils.JDImageUtils;

public final class FloorImageLoader {
    /**
     * Shared by every caller and mutated on each displayImageWithOptions call, so
     * getDefaultOptions returns the RGB_565 setting once any load has run.
     */
    private static JDDisplayImageOptions defaultOptions = new JDDisplayImageOptions().resetViewBeforeLoading(true).showImageOnFail(R.drawable.mallhome_default).showImageOnLoading(R.drawable.mallhome_default);
    /**
     * Also supplies mallhome_default when the uri is null or empty, which displayImageIfChanged
     * relies on.
     */
    private static JDDisplayImageOptions emptyUriOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(R.drawable.mallhome_default).showImageOnLoading(R.drawable.mallhome_default).showImageForEmptyUri(R.drawable.mallhome_default);
    private static JDDisplayImageOptions noPlaceholderOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(null);

    public static JDDisplayImageOptions getDefaultOptions() {
        return defaultOptions;
    }

    public static void displayImage(ImageView imageView, String uri) {
        displayImageWithOptions(imageView, uri, true, false);
    }

    public static void displayImageWithPlaceholder(ImageView imageView, String uri, boolean usePlaceholder) {
        displayImageWithOptions(imageView, uri, usePlaceholder, false);
    }

    /**
     * A first load into a view (no URL tag yet) with usePlaceholder set gets the mallhome_default
     * placeholder; later loads, or usePlaceholder false, pass null options. Example: a view tagged
     * "a.png" asked for "a.png" again with status tag 0 does nothing, but asked for "b.png" it
     * loads with null options.
     */
    public static void displayImageWithOptions(ImageView imageView, String uri, boolean usePlaceholder, boolean useTransparent) {
        if (imageView != null) {
            defaultOptions.bitmapConfig(Bitmap.Config.RGB_565);
            // Only reload when the url changed or the previous load failed
            if (imageView.getTag(R.id.image_last_url) == null || uri == null || !uri.equals(imageView.getTag(R.id.image_last_url)) || (imageView.getTag(JDImageUtils.STATUS_TAG) != null && imageView.getTag(JDImageUtils.STATUS_TAG).equals(Integer.valueOf(3)))) {
                if (imageView.getTag(R.id.image_last_url) == null && usePlaceholder) {
                    // A FIT_CENTER SimpleDraweeView gets the placeholder through a rebuilt Fresco
                    // hierarchy that centers it; every other view gets it through defaultOptions.
                    if ((imageView instanceof SimpleDraweeView) && imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER) {
                        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) imageView;
                        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(simpleDraweeView.getResources());
                        Drawable defaultDrawable = BaseApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.mallhome_default);
                        // The same drawable serves as both the placeholder and the failure image,
                        // each centered rather than scaled.
                        builder.setPlaceholderImage(defaultDrawable, ScalingUtils.ScaleType.CENTER);
                        builder.setFailureImage(defaultDrawable, ScalingUtils.ScaleType.CENTER);
                        simpleDraweeView.setHierarchy(builder.build());
                        // Color 0 leaves the background fully transparent; otherwise the fixed
                        // color -131587 fills behind the centered placeholder.
                        if (useTransparent) {
                            imageView.setBackgroundColor(0);
                        } else {
                            imageView.setBackgroundColor(-131587);
                        }
                        // Options are null because the hierarchy just set already supplies the
                        // placeholder and failure images.
                        JDImageUtils.displayImage(uri, imageView, null, false);
                    } else {
                        JDImageUtils.displayImage(uri, imageView, defaultOptions, false);
                    }
                } else {
                    JDImageUtils.displayImage(uri, imageView, null, false);
                }
                // Written only when a load was requested, so a skipped call leaves the tag as it
                // was; a null uri stores null, which makes the next call a first load again.
                imageView.setTag(R.id.image_last_url, uri);
            }
        }
    }

    public static void displayImageNoReset(ImageView imageView, String uri) {
        displayImageWithCallbacks(imageView, uri, null, null);
    }

    public static void displayImageWithListener(ImageView imageView, String uri, JDImageLoadingListener listener) {
        displayImageWithCallbacks(imageView, uri, listener, null);
    }

    /**
     * Uses the same skip test as displayImageWithOptions, but always with noPlaceholderOptions,
     * which does not reset the view before loading and sets no failure image. The listener is
     * forwarded to JDImageUtils; the progress listener is not.
     */
    private static void displayImageWithCallbacks(ImageView imageView, String uri, JDImageLoadingListener listener, JDImageLoadingProgressListener progressListener) {
        if (imageView != null) {
            noPlaceholderOptions.bitmapConfig(Bitmap.Config.RGB_565);
            if (imageView.getTag(R.id.image_last_url) == null || uri == null || !uri.equals(imageView.getTag(R.id.image_last_url)) || (imageView.getTag(JDImageUtils.STATUS_TAG) != null && imageView.getTag(JDImageUtils.STATUS_TAG).equals(Integer.valueOf(3)))) {
                JDImageUtils.displayImage(uri, imageView, noPlaceholderOptions, false, listener, null);
                imageView.setTag(R.id.image_last_url, uri);
            }
        }
    }

    /**
     * Unlike the other paths, an empty uri loads just as null does. A matching URL is skipped only
     * when a status tag exists and is not 3. Example: tag "a.png", uri "a.png", status tag null
     * gives loadImage true.
     */
    public static void displayImageIfChanged(ImageView imageView, String uri) {
        boolean loadImage;
        if (imageView == null) {
            loadImage = false;
        } else if (imageView.getTag(R.id.image_last_url) == null || TextUtils.isEmpty(uri)) {
            loadImage = true;
        } else if (imageView.getTag(R.id.image_last_url) != null && uri.equals(imageView.getTag(R.id.image_last_url)) && imageView.getTag(JDImageUtils.STATUS_TAG) != null && !imageView.getTag(JDImageUtils.STATUS_TAG).equals(Integer.valueOf(3))) {
            loadImage = false;
        } else {
            loadImage = true;
        }
        if (loadImage) {
            JDImageUtils.displayImage(uri, imageView, emptyUriOptions);
            imageView.setTag(R.id.image_last_url, uri);
        }
    }
}
