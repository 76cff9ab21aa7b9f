/*
 * Gives page JavaScript an image upload call that sets isAutoShare on the shared bridge and then
 * opens the camera from the fragment's activity.
 */
package com.weltetia.app.mall.web.javainterface;

import android.webkit.JavascriptInterface;

import com.weltetia.app.mall.personel.DiscussPhotoUtil;
import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.ShareParams;

/**
 * 图片上传
 */
public final class AndroidUploadImg extends JSSubBase {

	public AndroidUploadImg(CommonMFragment fragment, ShareParams shareParams) {
		super(fragment, null, shareParams);
	}

	@JavascriptInterface
	public void imageUpload() {

		// The flag is set before the camera opens.
		jsDataBridge.isAutoShare=true;
		DiscussPhotoUtil.openCamera(mFragment.getActivity());

	}


}
