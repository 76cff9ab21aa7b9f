/*
 * Logs the progress of one photo message as XbHttpClient.upload reads its file, with the file's
 * length as max and the bytes read so far as progress.
 */
package com.weltetia.common.bing;

import com.weltetia.common.bing.model.ChatMessage;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

/**
 * The progress of a photo's upload, written to the log.
 */
final class UploadProgressListener implements HttpGroup.OnProgressListener {

	private final JDXBChatActivity activity;
	private final ChatMessage message;

	UploadProgressListener(JDXBChatActivity activity, ChatMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onProgress(int max, int progress) {
		// Example: a 4000-byte file read in two 2000-byte chunks logs 2000/4000, then 4000/4000.
		Log.d("JDXBChatActivity", "upload " + message.getImagePath() + ": " + progress + "/" + max);
	}
}
