/*
 * Receives the result of a Fresco pipeline data source and forwards it to a
 * JDImageLoadingListener, together with the uri and view given at construction. On a finished
 * result it builds a bitmap from a static image and then releases the image reference. Animated
 * images are reported with a null bitmap. Cancellation and failure are passed on too, and a
 * failure carries an UNKNOWN type and the data source's cause.
 */
package com.weltetia.jdsdk.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class FrescoDataSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {

    final JDImageLoadingListener loadingListener;
    final String uri;
    final ImageView imageView;

    FrescoDataSubscriber(final JDImageLoadingListener loadingListener, final String uri,final ImageView imageView) {
        this.loadingListener = loadingListener;
        this.uri = uri;
        this.imageView = imageView;
    }

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // Results from a data source that is still running are skipped, so only the finished
        // result is delivered.
        if (!dataSource.isFinished()) return;
        CloseableReference<CloseableImage> imageReference = dataSource.getResult();
        if (null != imageReference)
        {
            try
            {
                CloseableImage image = imageReference.get();
                Bitmap bitmap = null;
                // Any image that is not animated is treated as a CloseableBitmap. An animated
                // image leaves the bitmap null.
                if (!(image instanceof CloseableAnimatedImage))
                {
                    bitmap = Bitmap.createBitmap(((CloseableBitmap)image).getUnderlyingBitmap());
                }
                if (null != loadingListener) loadingListener.onLoadingComplete(uri, imageView, bitmap);
            }finally {
                // Closing in finally releases the reference even if the listener throws. A null
                // result is ignored and triggers no callback.
                imageReference.close();
            }
        }
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource)
    {
        if (null != loadingListener) loadingListener.onLoadingCancelled(uri, imageView);
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
        Throwable throwable = dataSource.getFailureCause();
        if (null != loadingListener) loadingListener.onLoadingFailed(uri, imageView, new JDFailReason(FailReason.FailType.UNKNOWN, throwable));
    }
}
