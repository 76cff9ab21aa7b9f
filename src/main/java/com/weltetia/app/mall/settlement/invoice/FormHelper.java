/*
 * Static helpers for settlement forms. They check an input's length and trim it, pass enable and
 * text changes to views through the activity, and show a dismissable alert. They also test whether
 * a user's address is complete and build a key string from it. Trims run on one lazily created
 * main-looper Handler shared by every call, while view updates go through BaseActivity.post.
 */
package com.weltetia.app.mall.settlement.invoice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

public class FormHelper {

	private static final String TAG = FormHelper.class.getSimpleName();

	/**
	 * Created on first use by getHandler and then reused for every trim posted from this class.
	 */
	private static Handler mHandler;
	private static Handler getHandler(){
		if (mHandler == null){
			mHandler = new Handler(Looper.getMainLooper());
		}
		return mHandler;
	}

	/**
	 * 对Edittext中字符进行限制
	 */
	public static void checkInputLength(Context context, EditText editText, CharSequence string, int type){
		// A null text or context ends the check with no toast and no trim.
		if (string == null||context == null){
			return;
		}
		if (Log.D) {
			Log.d(TAG, "String length==" + string.length());
		}
		// Type 1 caps the field at 20 characters and type 2 at 11; any other type is not checked.
		// For example a 12th digit under type 2 shows the mobile toast and the field keeps its
		// first 11 characters. Only one character is removed per call.
		switch (type){
			case 1:
				if (string.length() > 20) {
					ToastUtils.showToast(context.getString(R.string.fill_order_edit_address_name_check));
					trimLastChar(editText, string);
				}
				break;
			case 2:
				if (string.length() > 11) {
					ToastUtils.shortToast(context.getString(R.string.fill_order_edit_address_mobile_check));
					trimLastChar(editText, string);
				}
				break;
		}
	}

	/**
	 * 削减输入框上一个字符
	 */
	private static void trimLastChar(EditText editText, CharSequence string){
		// Needs at least one character because the runnable cuts the last one; the edit is posted
		// so it runs later as its own main-thread message rather than inside this call.
		if (editText != null && string != null && string.length() >= 1){
			getHandler().post(new TrimLastCharRunnable(editText, string));
		}
	}

	/**
	 * 控制View的enable状态
	 */
	public static void setViewEnabled(BaseActivity activity, final View view, boolean isEnable){
		if (view != null && activity != null){
			activity.post(new ViewEnableRunnable(view, isEnable));
		}
	}

	/**
	 * 设置view的文字设置
	 */
	public static void setViewText(BaseActivity activity, final View view, final String text){
		// Empty text is skipped, so this helper cannot clear a view's text.
		if (view != null && !TextUtils.isEmpty(text) && activity != null){
			activity.post(new SetViewTextRunnable(view, text));
		}
	}

	/**
	 * 显示提示弹窗
	 */
	public static void showAlertDialog(BaseActivity activity, String title, String msg){
		// Nothing is shown unless the title and the message are both non-empty and the activity is
		// present.
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg) && activity != null){
			JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, title, msg);
			dialog.setMessagePosition(3);
			dialog.setOnLeftButtonClickListener(new DialogCancelListener(dialog));
			dialog.show();
		}
	}

	/**
	 * 目标实体类的地址信息不完整
	 */
	public static boolean isAddressIncomplete(UserInfo userInfo){
		// Starts as incomplete, so a missing user or address counts as incomplete.
		boolean isIncomplete = true;
		if(userInfo != null && userInfo.getUserAddress() != null){
			UserAddress userAddress = userInfo.getUserAddress();
			// Complete means detail, name and mobile are non-empty and both the province and city
			// ids are above zero; area and town are not checked.
			isIncomplete = TextUtils.isEmpty(userAddress.getWhere()) || TextUtils.isEmpty(userAddress.getName())
					|| TextUtils.isEmpty(userAddress.getMobile()) || userAddress.getIdProvince() <= 0 || userAddress.getIdCity() <= 0;
		}
		return isIncomplete;
	}

	/**
	 * 构建标志地址信息的字符串
	 */
	public static String buildAddressKey(UserInfo userInfo){
		String targetKey = "";
		if(userInfo != null && userInfo.getUserAddress() != null){
			UserAddress userAddress = userInfo.getUserAddress();
			// Joins name, mobile, detail, province id and city id with underscores, writing null
			// for each missing part: name abc, empty mobile, detail X, province 1 and city 0 give
			// abc_null_X_1_null.
			targetKey = ((TextUtils.isEmpty(userAddress.getName()) ? "null" : userAddress.getName())) +
					SettlementTextHelper.prefixUnderscoreOrNull(userAddress.getMobile()) +
					SettlementTextHelper.prefixUnderscoreOrNull(userAddress.getWhere()) +
					SettlementTextHelper.intToKeySuffix(userAddress.getIdProvince()) +
					SettlementTextHelper.intToKeySuffix(userAddress.getIdCity());
		}
		return targetKey;
	}

	public static void showCenterToast(BaseActivity mActivity, String content) {
		// Does nothing for a missing activity or empty text.
		if (mActivity == null || TextUtils.isEmpty(content))
			return;
		ToastUtils.showToastInCenter(mActivity, (byte) 1, content, 0);
	}
}
