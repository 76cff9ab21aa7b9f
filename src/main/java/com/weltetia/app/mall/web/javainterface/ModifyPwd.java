/*
 * Handles the page's password-change callbacks. A request to clear login info logs the user out at
 * once on the bridge thread. A successful change posts a task that opens the personal page in a
 * frame activity and then finishes the current activity. A failed change does nothing beyond the
 * debug log.
 */
package com.weltetia.app.mall.web.javainterface;

import android.webkit.JavascriptInterface;

import com.weltetia.app.mall.utils.ui.FrameActivityStarter;
import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;

/**
 * 修改密码接口
 */
public final class ModifyPwd extends JSSubBase {

	final String TAG = ModifyPwd.class.getSimpleName();

	public ModifyPwd(CommonMFragment fragment) {
		super(fragment, null, null);
	}

	/**
	 * 清除用户登录信息
	 */
	@JavascriptInterface
	public void onClearLoginInfo() {
		if (Log.D) {
			Log.d(TAG, " onClearLoginInfo -->>");
		}
		// The cast reaches thisActivity, the activity field of CommonMFragment.
		UserUtil.onLogout(((CommonMFragment)mFragment).thisActivity);
	}

	/**
	 * 修改密码
	 * 
	 * @param isModifySuccess
	 *            是否修改成功
	 */
	@JavascriptInterface
	public void onModifyPwd(boolean isModifySuccess) {
		if (Log.D) {
			Log.d(TAG, " onModifyPwd -->> isModifySuccess : " + isModifySuccess);
		}
		// With false nothing is posted, so the user stays on the current page.
		if (isModifySuccess) {
			mFragment.post(new Runnable() {

				@Override
				public void run() {
					if (Log.D) {
						Log.d(TAG, " onModifyPwd -->> startActivityInFrame  ");
					}
					// The personal page is started before finish() so a screen is open when this
					// activity closes.
					FrameActivityStarter.startActivityInFrame(((CommonMFragment)mFragment).thisActivity, "JDPersonalFragment");
					((CommonMFragment)mFragment).thisActivity.finish();
				}
			});
		}
	}
}
