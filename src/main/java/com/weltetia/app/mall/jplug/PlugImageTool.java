/*
 * Image helpers for plug-ins: rounding a bitmap's corners and loading a URL into a view through
 * the host's image loader. The two setViewImage overloads differ only in which placeholder
 * drawables they set on a fresh ImageDisplayOptions before passing the request to JDImageUtils.
 */
package com.weltetia.app.mall.jplug;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.mall.plug.framework.open.tools.IPlugImageTool;
import com.weltetia.app.util.image.ImageDisplayOptions;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ViewInflater;

public class PlugImageTool implements IPlugImageTool {

    private final static String TAG = "PlugImageUtil";

    @Override
    public Bitmap toRoundCornerBitmap(Bitmap sourceBitmap, int radius) {
        Bitmap bitmap = null;
        // A null source yields null, and a radius of 0 or less returns the source bitmap itself.
        // Only a positive radius goes through ViewInflater.roundCorner: radius 0 returns
        // sourceBitmap, while radius 8 returns the rounded result.
        if (sourceBitmap == null) {
        } else if (radius > 0) {
            bitmap = ViewInflater.roundCorner(sourceBitmap, radius);
        } else {
            bitmap = sourceBitmap;
        }
        return bitmap;
    }

    @Override
    public void setViewImage(Activity activity, View view, String url, Drawable failImage) {
        // A view that is not an ImageView is skipped without any error.
        if (view instanceof ImageView) {
            ImageDisplayOptions imageOptions = new ImageDisplayOptions();
            imageOptions.showImageOnFail(failImage);
            JDImageUtils.displayImage(url, (ImageView) view, imageOptions, false);
        }
    }
    
    @Override
    public void setViewImage(Activity activity, View view, String url, Drawable loadingImage, Drawable emptyImage, Drawable failImage) {
        if (view instanceof ImageView) {
            // The loading, failure and empty-URL drawables are set separately, so one call can
            // configure all three placeholder states.
            ImageDisplayOptions imageOptions = new ImageDisplayOptions();
            imageOptions.showImageOnLoading(loadingImage);
            imageOptions.showImageOnFail(failImage);
            imageOptions.showImageForEmptyUri(emptyImage);
            JDImageUtils.displayImage(url, (ImageView) view, imageOptions, false);
        }
    }

}
