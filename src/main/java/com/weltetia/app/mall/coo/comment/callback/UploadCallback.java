/*
 * Reports the end of a whole picture batch, either as the uploaded list or as a failure.
 */
package com.weltetia.app.mall.coo.comment.callback;

import com.weltetia.app.mall.coo.comment.mode.UploadImage;

import java.util.List;

/**
 * 评价图片全部上传完成（没有图片时 images 为 null），或其中一张上传失败
 */
public interface UploadCallback {
	void onUploadComplete(List<UploadImage> images);

	void onUploadFailed();
}
