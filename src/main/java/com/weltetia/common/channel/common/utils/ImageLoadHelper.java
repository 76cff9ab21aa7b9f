/*
 * Loads images into ImageViews through JDImageUtils and records the last requested URL in the
 * view's image_last_url tag. A repeat request for the same URL is skipped unless the view's status
 * tag equals 3. Each load that goes ahead fades the view in over 3 seconds and then records the
 * URL. The two option objects are static and shared by every view, and each call sets their bitmap
 * config to RGB_565.
 */
package com.weltetia.common.channel.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.app.util.image.listener.JDImageLoadingProgressListener;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

public final class ImageLoadHelper {
    private static Drawable errorDrawable = new ExceptionDrawable("示例");

    /**
     * loadImage uses these options for every load after a view's first, and they show
     * errorDrawable if the load fails.
     */
    private static JDDisplayImageOptions errorOptions =
            (new JDDisplayImageOptions()).resetViewBeforeLoading(false).showImageOnFail(errorDrawable);

    private static JDDisplayImageOptions plainOptions =
            (new JDDisplayImageOptions()).resetViewBeforeLoading(false).showImageOnFail(null);

    public static void loadImage(ImageView iv, String url, boolean useLoadingDefault) {
        errorOptions.bitmapConfig(Bitmap.Config.RGB_565);
        // The image loads when no URL is recorded, the url is null, the url differs from the
        // recorded one, or the status tag equals 3. With "a.jpg" recorded, another "a.jpg" call
        // and a null status tag, nothing happens.
        if (iv.getTag(R.id.image_last_url) == null || url == null || !url.equals(iv.getTag(R.id.image_last_url))
                || (iv.getTag(JDImageUtils.STATUS_TAG) != null && iv.getTag(JDImageUtils.STATUS_TAG).equals(3))) {
            // The first load into a view uses no options and passes true; later loads use
            // errorOptions and pass false.
            if (iv.getTag(R.id.image_last_url) == null) {
                JDImageUtils.displayImage(url, iv, null, true, null, null);
            } else {
                JDImageUtils.displayImage(url, iv, errorOptions, false, null, null);
            }

            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(3000L);
            iv.startAnimation(animation);
            // Storing the URL after starting the load is what lets the next identical call skip. A
            // null url stores a null tag, so the next call treats the view as unloaded again.
            iv.setTag(R.id.image_last_url, url);
        }
    }

    public static void loadImageSimple(ImageView iv, String url) {
        loadImageInternal(iv, url, null, null);
    }

    public static void loadImageWithListener(ImageView iv, String url, JDImageLoadingListener loadingListener) {
        loadImageInternal(iv, url, loadingListener, null);
    }

    private static void loadImageInternal(ImageView iv, String url, JDImageLoadingListener listener,
            JDImageLoadingProgressListener progressListener) {
        plainOptions.bitmapConfig(Bitmap.Config.RGB_565);
        if (iv.getTag(R.id.image_last_url) == null || url == null || !url.equals(iv.getTag(R.id.image_last_url))
                || (iv.getTag(JDImageUtils.STATUS_TAG) != null && iv.getTag(JDImageUtils.STATUS_TAG).equals(3))) {
            JDImageUtils.displayImage(url, iv, plainOptions, false, listener, null);
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(3000L);
            iv.startAnimation(animation);
            iv.setTag(R.id.image_last_url, url);
        }
    }

    /**
     * A null view returns false. An empty url or no recorded URL returns true. A URL that matches
     * the recorded one returns true only when the status tag is null or equals 3. Unlike the load
     * methods, this method also returns true for a matching URL whose status tag is null.
     */
    public static boolean needsReload(ImageView iv, String url) {
        if (iv != null) {
            if (iv.getTag(R.id.image_last_url) == null || TextUtils.isEmpty(url)) {
                return true;
            }
            if (iv.getTag(R.id.image_last_url) != null && url.equals(iv.getTag(R.id.image_last_url))) {
                if (iv.getTag(JDImageUtils.STATUS_TAG) == null) {
                    return true;
                } else if (iv.getTag(JDImageUtils.STATUS_TAG).equals(3)) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }
}
