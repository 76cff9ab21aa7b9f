/*
 * Per-picture counterpart of UploadCallback, with the address given on success.
 */
package com.weltetia.app.mall.coo.comment.callback;

import com.weltetia.app.mall.coo.comment.mode.CooImage;

/**
 * 单张评价图片的上传结果
 */
public interface UploadListener {
	void onUploaded(CooImage image, String url);

	void onUploadError(CooImage image);
}
