/*
 * Callbacks reporting a picture's upload success with its resulting info, upload failure, or
 * removal.
 */
package com.weltetia.app.mall.more.image;

public interface PicActionListener {
	
	public void onUploadSuccess(PicItem item, PicInfo info);
	
	public void onUploadFailed(PicItem item);
	
	public void onRemoved(PicItem item);
}
