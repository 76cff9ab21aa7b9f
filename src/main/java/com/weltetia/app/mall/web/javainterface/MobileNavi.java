/*
 * Bridges two page JavaScript calls to the web view's navigator holder: one forwards a button
 * command string, the other starts a barcode scan. Both calls do nothing when the holder is null.
 */
package com.weltetia.app.mall.web.javainterface;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.web.ShareParams;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

public final class MobileNavi extends JSSubBase {

	private final String TAG = MobileNavi.class.getSimpleName();

	public MobileNavi(CommonMFragment fragment, JDWebView jdwebView,
			ShareParams shareParams) {
		super(fragment, jdwebView, shareParams);
	}

	@JavascriptInterface
	public void configBtn(String commandString) {
		if (jdWebView.getNavigatorHolder() != null) {
			// JavascriptInterface calls arrive on a background thread, so the holder work is
			// posted through the fragment rather than run in place.
			mFragment.post(new Runnable() {
				@Override
				public void run() {
					jdWebView.getNavigatorHolder().configBtn(commandString);
				}
			});
		}
	}

	@JavascriptInterface
	public void showNativeBarcodeScan(String callback) {
		if (jdWebView.getNavigatorHolder() != null) {
			Log.d(TAG, "showNativeBarcodeScan callback:" + callback);
			// The callback is stored in the shared bridge's url field before the scan starts.
			jsDataBridge.url = callback;
			// Starts the scan from the fragment's thisActivity with an empty Bundle and request
			// code 6667.
			DeepLinkScanHelper.startCaptureActivityForResultFromOrderScan(
					((CommonMFragment) mFragment).thisActivity, new Bundle(),
					6667);
		}
	}
}
