/*
 * Subscribes to a Fresco image data source and forwards its outcome to a JDImageLoadingListener
 * for a plain ImageView. A result is turned into a Bitmap with Bitmap.createBitmap and handed to
 * the listener, and only then is the image reference closed. Cancellation and failure map directly
 * to the listener's cancelled and failed callbacks.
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

/**
 * 将jd imageloader 中用到 ImageLoadingListener 包装进 fresco 的 BaseDataSubscriber 中
 */
final class DataSourceLoadingSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {

	final String uri;

	final ImageView imageView;

	final JDImageLoadingListener listener;

	DataSourceLoadingSubscriber(JDImageLoadingListener listener, String uri, ImageView imageView) {
		this.listener = listener;
		this.uri = uri;
		this.imageView = imageView;
	}

	@Override
	public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
		if (!dataSource.isFinished()) {
		}
		// getResult can be null. In that case nothing is reported and there is nothing to close.
		CloseableReference<CloseableImage> imageReference = dataSource.getResult();
		if (imageReference != null) {
			try {
				CloseableImage image = imageReference.get();
				Bitmap bitmap;
				// Animated images reach the listener as a null bitmap. Every other image is cast
				// to CloseableBitmap.
				if (image instanceof CloseableAnimatedImage) {
					bitmap = null;
				} else {
					bitmap = Bitmap.createBitmap(((CloseableBitmap) image).getUnderlyingBitmap());
				}
				if (listener != null) {
					listener.onLoadingComplete(uri, imageView, bitmap);
				}
			} finally {
				// Closing in finally releases the pipeline reference even if the listener throws.
				// The listener gets the bitmap from createBitmap, not the reference itself.
				imageReference.close();
			}
		}
	}

	@Override
	public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
		if (listener != null) {
			listener.onLoadingCancelled(uri, imageView);
		}
	}

	@Override
	public void onFailureImpl(DataSource dataSource) {
		// The data source's failure cause, possibly null, becomes the cause of an UNKNOWN failure.
		Throwable throwable = dataSource.getFailureCause();
		if (listener != null) {
			listener.onLoadingFailed(uri, imageView, new JDFailReason(FailReason.FailType.UNKNOWN, throwable));
		}
	}

}
