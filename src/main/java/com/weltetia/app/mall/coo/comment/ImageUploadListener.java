package com.weltetia.app.mall.coo.comment;

import android.text.TextUtils;

import com.weltetia.app.mall.coo.comment.callback.UploadListener;
import com.weltetia.app.mall.coo.comment.mode.CooImage;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Reply of the picture upload: {"url": "..."} is the stored picture's address. A reply without an
 * address counts as a failed upload.
 */
class ImageUploadListener implements HttpGroup.OnEndListener {
	final EvaluateEditActivity activity;
	final UploadListener listener;
	final CooImage image;

	ImageUploadListener(EvaluateEditActivity activity, UploadListener listener, CooImage image) {
		this.activity = activity;
		this.listener = listener;
		this.image = image;
	}

	@Override
	public void onEnd(HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		String url = json == null ? null : json.optString("url");
		if (TextUtils.isEmpty(url)) {
			listener.onUploadError(image);
		} else {
			listener.onUploaded(image, url);
		}
	}
}
