/*
 * Static helpers that send floor images through JDImageUtils and build fresh display options on
 * each call. When a FloorControllerListener is given, they adapt the library's loading callbacks
 * to it. The placeholder and color overloads set one drawable for the loading, failed and
 * empty-URI states and register no listener. The other display overloads lead into the
 * four-argument variant. loadImageToDiskCache loads through JDImageUtils.loadImage with no view.
 */
package com.weltetia.app.mall.home.floor.image;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 楼层图片加载：交给 JDImageUtils 加载，结果转给 FloorControllerListener。
 */
public final class FloorImageLoader {

	/**
	 * The private constructor means the class is used only through its static members.
	 */
	private FloorImageLoader() {
	}

	public static void displayImage(ImageView imageView, String url) {
		// This is the default path: it keeps the options' default placeholders and reports to no
		// listener.
		displayImage(imageView, url, true, null);
	}

	public static void displayImage(ImageView imageView, String url, FloorControllerListener listener) {
		displayImage(imageView, url, true, listener);
	}

	/** 加载期间、失败和地址为空时显示 placeholder */
	public static void displayImage(ImageView imageView, String url, Drawable placeholder) {
		if (imageView != null) {
			JDImageUtils.displayImage(url, imageView, new JDDisplayImageOptions().showImageOnLoading(placeholder).showImageOnFail(placeholder).showImageForEmptyUri(placeholder));
		}
	}

	/**
	 * @param usePlaceholder 为 false 时加载期间和失败后不显示默认图，保留控件原来的内容
	 */
	public static void displayImage(ImageView imageView, String url, boolean usePlaceholder, final FloorControllerListener listener) {
		// A null view ends the call quietly, so no listener callback is made in that case.
		if (imageView == null) {
			return;
		}
		JDDisplayImageOptions options = new JDDisplayImageOptions();
		if (!usePlaceholder) {
			// Clearing all three images and turning off the reset keeps whatever the view showed
			// before while the new image loads, or if it fails.
			options.resetViewBeforeLoading(false).showImageOnLoading(null).showImageOnFail(null).showImageForEmptyUri(null);
		}
		JDImageUtils.displayImage(url, imageView, options, new JDSimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (listener != null) {
					// On success the listener gets the disk cache file looked up for the same URI,
					// not the decoded bitmap.
					listener.onSuccess(imageUri, JDImageUtils.getImageDiskCacheFile(imageUri));
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
				if (listener != null) {
					// A missing fail reason is still reported, as a null Throwable.
					listener.onFailure(imageUri, failReason == null ? null : failReason.getCause());
				}
			}
		});
	}

	/** 楼层图片出来之前垫在下面的底色 */
	public static final Drawable defaultBg = new ColorDrawable(0xFFF0F0F0);

	/** 加载期间、失败和地址为空时显示 color 的纯色 */
	public static void displayImageWithColor(ImageView imageView, String url, int color) {
		displayImage(imageView, url, new ColorDrawable(color));
	}

	/** 只下载（进缓存）不显示，结果交给 listener（可为 null） */
	public static void loadImageToDiskCache(String url, final FloorControllerListener listener) {
		// With a null listener no loading listener is passed at all, so the callbacks below never
		// run against a null listener.
		JDImageUtils.loadImage(url, listener == null ? null : new JDSimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.onSuccess(imageUri, JDImageUtils.getImageDiskCacheFile(imageUri));
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
				listener.onFailure(imageUri, failReason == null ? null : failReason.getCause());
			}
		});
	}
}
