package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.callback.UploadCallback;
import com.weltetia.app.mall.coo.comment.callback.UploadListener;
import com.weltetia.app.mall.coo.comment.mode.CooImage;
import com.weltetia.app.mall.coo.comment.mode.UploadImage;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Uploads the pictures one after another: each finished picture is taken off the queue and its
 * server address collected, then the next one is sent. The first failure stops the batch.
 */
final class ImageUploadBatchCallback implements UploadListener {
	final EvaluateEditActivity activity;
	final ArrayList<UploadImage> results;
	final LinkedList<CooImage> queue;
	final UploadCallback callback;

	ImageUploadBatchCallback(EvaluateEditActivity activity, ArrayList<UploadImage> results, LinkedList<CooImage> queue,
			UploadCallback callback) {
		this.activity = activity;
		this.results = results;
		this.queue = queue;
		this.callback = callback;
	}

	@Override
	public void onUploaded(CooImage image, String url) {
		results.add(new UploadImage(url, image.comment, image.getImgUri()));
		queue.remove(image);
		if (queue.isEmpty()) {
			activity.uploading = false;
			callback.onUploadComplete(results);
		} else {
			activity.uploadImage(queue.getFirst(), this);
		}
	}

	@Override
	public void onUploadError(CooImage image) {
		activity.uploading = false;
		callback.onUploadFailed();
	}
}
