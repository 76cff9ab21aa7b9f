/*
 * Lets a page game start only for a logged-in user and then report the login certificate back to
 * the page. If the user is already logged in, the callback runs at once on the UI thread.
 * Otherwise the screen is forced to portrait and the same callback is handed to LoginUser to run
 * after login. loginCallBack calls the page's loginCallback function with the certificate and the
 * page's html markup.
 */
package com.weltetia.app.mall.web.javainterface;

import android.content.pm.ActivityInfo;
import android.webkit.JavascriptInterface;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

public final class PlayGame extends JSSubBase {

	private final String TAG = PlayGame.class.getSimpleName();

	public PlayGame(CommonMFragment fragment, JDWebView jdWebView) {
		super(fragment, jdWebView, null);
	}

	@JavascriptInterface
	public void beginFighter() {
		if (Log.D) {
			Log.d(TAG, " beginFighter ");
		}
		// Logged-in users skip the login flow and get the callback straight away on the UI thread.
		if (LoginUserBase.hasLogin()) {
			mFragment.getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					loginCallBack();
				}
			});
			return;
		}

		// Not run here; LoginUser keeps it and runs it once login is done.
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				loginCallBack();
			}
		};

		// The orientation is only changed when it is not already portrait, so a page in landscape
		// is switched before the login screen opens.
		int requestedOrientationFlag = mFragment.getActivity().getRequestedOrientation();
		if  (requestedOrientationFlag != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			mFragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		LoginUser.getInstance().executeLoginRunnable(((CommonMFragment)mFragment).thisActivity, runnable);

	}

	/**
	 * 进行Javascript信息回传
	 */
	@JavascriptInterface
	final void loginCallBack() {
		// Without a web view the callback is skipped, and only the debug log shows the
		// certificate.
		if (jdWebView.getWebView() != null) {
			jdWebView.getWebView().loadUrl("javascript:loginCallback('" + LoginUserBase.getLoginUserCert() + "', '<head>' + document.getElementsByTagName('html')[0].innerHTML+'</head>');");
		}
		if (Log.D) {
			Log.d(TAG, " loginCallback：LoginUser.getLoginUserCat()== " + LoginUserBase.getLoginUserCert());
		}
	}
}
