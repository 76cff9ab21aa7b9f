/*
 * Passes Fresco drawee controller events for one uri and view on to a JDImageLoadingListener,
 * reporting start, completion, failure and cancellation. The uri and view given to the constructor
 * are handed back in every callback. A null listener makes each callback do nothing, apart from
 * the size adjustment in onFinalImageSet. When the final image arrives and the view wraps its
 * content without an aspect ratio, the view's size is reset from the image's dimensions.
 */
package com.weltetia.jdsdk.image;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class FrescoControllerListener extends BaseControllerListener {

    final JDImageLoadingListener loadingListener;
    final SimpleDraweeView imageView;
    final String uri;

    FrescoControllerListener(final JDImageLoadingListener loadingListener, String uri, final SimpleDraweeView imageView){
        this.loadingListener = loadingListener;
        this.uri = uri;
        this.imageView = imageView;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim, Drawable drawable) {
        // A null image info counts as a failure with an UNKNOWN type and no cause, since there are
        // no dimensions to convert or size by.
        ImageInfo info = (ImageInfo)imageInfo;
        if (null == info) {
            if (null != loadingListener) loadingListener.onLoadingFailed( uri, imageView, new JDFailReason(FailReason.FailType.UNKNOWN, null) );
        } else {
            // The drawable is turned into a bitmap at the reported width and height before it is
            // passed on.
            if (null != loadingListener) loadingListener.onLoadingComplete( uri, imageView, JDFrescoUtils.drawable2Bitmap(drawable, info.getWidth(), info.getHeight()));

            // The view is resized only when at least one dimension is WRAP_CONTENT and the aspect
            // ratio is 0f. The view must have layout params at this point.
            if ( (imageView.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT || imageView.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) && imageView.getAspectRatio() == 0f)
            {
                JDFrescoUtils.resetWidthOrHeight(info, imageView);
            }
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (null != loadingListener) loadingListener.onLoadingFailed(uri, imageView, new JDFailReason( FailReason.FailType.UNKNOWN, throwable));
    }

    /**
     * Intermediate images are ignored, so the listener hears only about the final result.
     */
    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {

    }

    @Override
    public void onCancelled() {
        if (null != loadingListener) loadingListener.onLoadingCancelled(uri, imageView);
    }

    @Override
    public void onStart() {
        if (null != loadingListener) loadingListener.onLoadingStarted(uri, imageView);
    }
}
