/*
 * Reports the end of an upload batch: cancellation, the uploaded picture infos, and completion.
 */
package com.weltetia.app.mall.more.image;

import java.util.ArrayList;

public interface UploadCallback {

	void onCancel();
	
	void onUploaded(ArrayList<PicInfo> infoList);
	
	void onDone();
}
