/*
 * Web fragment that exposes an IdCard object to page JavaScript under the name idCard. The page
 * can call onClose to finish the hosting activity. It can also call openFile to record which image
 * id it wants and then open the photo picker; the id is kept in the IdCard instance.
 */
package com.weltetia.app.mall.web;

import com.weltetia.app.mall.CommonMFragment;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.weltetia.app.mall.personel.DiscussPhotoUtil;
import com.tencent.smtt.sdk.WebView;

public class MIdCardUploadFragment extends CommonMFragment {
	private static final String TAG = "MIdCardUploadFragment";

	private IdCard idCard = new IdCard();
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

		// This relies on mJdWebView being set up after super.onCreate. Any exception, including
		// one from a null web view, is only printed, and the page then has no idCard bridge.
		try {
            webView = mJdWebView.getWebView();
			webView.addJavascriptInterface(idCard,"idCard");
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * JavaScript注入接口
	 */
	final class IdCard {

		/** 页面请求上传的证件图片 id */
		String idCardImgId;

		void setIdCardImgId(String imgId) {
			this.idCardImgId = imgId;
		}
		
		@JavascriptInterface
		public void onClose() {
			Log.d(TAG,"IdCardUploadActivity: --> onClose");
			// JavaScript bridge methods are called off the main thread, so finishing the activity
			// is posted instead of called directly.
			post(new Runnable() {
				@Override
				public void run() {
					thisActivity.finish();
				}
			});
		}

		@JavascriptInterface
		public void openFile(String imgId) {
            Log.d(TAG,"IdCardUploadActivity: --> openFile");

			setIdCardImgId(imgId);

			DiscussPhotoUtil.openPhotoPicker(thisActivity);
		}

	}
}
