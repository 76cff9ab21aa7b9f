package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.callback.UploadListener;
import com.weltetia.app.mall.coo.comment.mode.CooImage;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

/**
 * Failure of the picture upload. A request holds one listener, and this one is set last, so it
 * also takes the reply through ImageUploadListener.
 */
final class ImageUploadErrorListener extends ImageUploadListener implements HttpGroup.OnErrorListener {

	ImageUploadErrorListener(EvaluateEditActivity activity, UploadListener listener, CooImage image) {
		super(activity, listener, image);
	}

	@Override
	public void onError(HttpError error) {
		listener.onUploadError(image);
	}
}
