/*
 * Adapts Fresco drawee controller callbacks into JDImageLoadingListener calls, passing the uri and
 * view captured at construction with each one. Start, cancel and failure map straight across. A
 * final image without ImageInfo is reported as an UNKNOWN failure. A final image with ImageInfo is
 * turned into a Bitmap at the decoded size and may resize a wrap-content view. A null listener
 * silences every callback, but the resize step still runs.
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

import javax.annotation.Nullable;

/**
 * 将jd imageloader 中用到 ImageLoadingListener 包装进 fresco 的 ControllerListener 中
 */
final class ControllerLoadingListener extends BaseControllerListener<ImageInfo> {

	final String uri;

	final SimpleDraweeView imageView;

	final JDImageLoadingListener listener;

	ControllerLoadingListener(JDImageLoadingListener listener, String uri, SimpleDraweeView imageView) {
		this.listener = listener;
		this.uri = uri;
		this.imageView = imageView;
	}

	@Override
	public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim, Drawable drawable) {
		// A null ImageInfo counts as a failure with no cause, and the early return skips the
		// layout adjustment below.
		if (imageInfo == null) {
			if (listener != null) {
				listener.onLoadingFailed(uri, imageView, new JDFailReason(FailReason.FailType.UNKNOWN, null));
			}
			return;
		} else {
			if (listener != null) {
				// The drawable is drawn into a bitmap at the decoded width and height, not at the
				// view's size.
				listener.onLoadingComplete(uri, imageView, JDFrescoUtils.drawable2Bitmap(drawable, imageInfo.getWidth(), imageInfo.getHeight()));
			}
		}

		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		// The view is resized only when a side is WRAP_CONTENT and the aspect ratio is 0.0.
		// Otherwise the layout size or the ratio already fixes the view's shape.
		if ((layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT)
				&& imageView.getAspectRatio() == 0.0F) {
			JDFrescoUtils.resetWidthOrHeight(imageInfo, imageView);
		}

	}

	@Override
	public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
		handleIntermediateImage(id, imageInfo);
	}

	public void handleIntermediateImage(String id, @Nullable ImageInfo imageInfo) {

	}


	@Override
	public void onFailure(String id, Throwable throwable) {
		if (listener != null) {
			// Controller failures keep their throwable as the cause but are always typed UNKNOWN.
			listener.onLoadingFailed(uri, imageView, new JDFailReason(FailReason.FailType.UNKNOWN, throwable));
		}
	}

	@Override
	public void onStart() {
		if (listener != null) {
			listener.onLoadingStarted(uri, imageView);
		}
	}

	@Override
	public void onCancelled() {
		if (listener != null) {
			listener.onLoadingCancelled(uri, imageView);
		}
	}
}
