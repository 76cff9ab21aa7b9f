/*
 * Turns a downloaded image into PNG thumbnail bytes for sharing. It first reads only the image
 * bounds and picks a sample size that brings the longer side near 120 pixels. It then decodes the
 * scaled bitmap, stores the PNG bytes on the activity and runs the pending share task, if one is
 * set. Each failure calls onThumbnailFailed instead.
 */
package com.weltetia.app.mall.basic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;

class ThumbnailDownloadListener implements HttpGroup.OnCommonListener {
	final ShareActivity activity;
	ThumbnailDownloadListener(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReady(HttpGroup.HttpSettingParams settingParams) {

	}
	@Override
	public void onError(HttpError error) {
		activity.onThumbnailFailed();
	}
	@Override
	public void onEnd(HttpResponse response) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		byte[] inputData = null;
		File file = response.getSaveFile();
		if (file != null) {
			BitmapFactory.decodeFile(file.getPath(), options);
		} else {
			inputData = response.getInputData();
			if (inputData == null) {
				activity.onThumbnailFailed();
				return;
			}
			BitmapFactory.decodeByteArray(inputData, 0, inputData.length, options);
		}
		int imageWidth = options.outWidth;
		int imageHeight = options.outHeight;
		// Example: a 600x400 image gives inSampleSize round(600/120) = 5. Sides under 60 pixels
		// give 0, which the decoder treats as 1.
		if (imageWidth > imageHeight) {
			options.inSampleSize = Math.round(imageWidth / 120f);
		} else {
			options.inSampleSize = Math.round(imageHeight / 120f);
		}

		options.inJustDecodeBounds = false;
		Bitmap bitmap  = null;
		// inputData is set only on the byte path, so this decode reads the same source as the
		// bounds pass.
		if(inputData != null){
			bitmap = BitmapFactory.decodeByteArray(inputData, 0, inputData.length, options);
		}else{
			bitmap = BitmapFactory.decodeFile(file.getPath(), options);
		}
		if (bitmap == null) {
			activity.onThumbnailFailed();
		} else {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
			activity.thumbData = output.toByteArray();
			// The bytes are stored before this check, so they stay on the activity even when
			// judged invalid.
			if (activity.isThumbDataInvalid()) {
				activity.onThumbnailFailed();
			} else if(activity.pendingShareTask != null){
				activity.pendingShareTask.run();
			}
		}
	}
}
