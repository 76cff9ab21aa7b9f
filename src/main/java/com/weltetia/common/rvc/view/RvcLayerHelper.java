/*
 * Static helpers that inflate two layer view styles and fill in their text, and that show, hide or
 * toggle the soft keyboard for a BaseActivity. The layer builders return null when the activity is
 * null. Showing the keyboard is delayed: a SoftInputShower posted on the EditText focuses it and
 * then asks InputMethodManager for input.
 */
package com.weltetia.common.rvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;

public class RvcLayerHelper {
	public static RvcLayerStyle1 createStyle1(BaseActivity baseActivity, String title, String topic, String tip1,
			String tip2, String tip3, String btnStr) {
		RvcLayerStyle1 layer = null;
		if(baseActivity != null) {
			layer = (RvcLayerStyle1) baseActivity.getLayoutInflater().inflate(R.layout.jd_rvc_layer_style1, null);
			// tip3 is formatted into the rvc_tip3 resource, and the button text always comes from
			// the rvc_tip12 resource.
			String tip3Str = baseActivity.getResources().getString(R.string.rvc_tip3, tip3);
			layer.button.setText(baseActivity.getResources().getString(R.string.rvc_tip12));
			layer.tip3Text.setText(tip3Str);
			// A null or empty tip leaves the inflated layout's own text in place.
			if(!TextUtils.isEmpty(tip1))
				layer.tip1Text.setText(tip1);
			if(!TextUtils.isEmpty(tip2))
				layer.tip2Text.setText(tip2);
		}
		return layer;
	}
	
	public static RvcLayerStyle2 createStyle2(BaseActivity baseActivity, String title, String topic, String tip1,
			String tip2, String msgContent, String sendToNum, String btnStr) {
		RvcLayerStyle2 layer = null;
		if(baseActivity != null) {
			layer = (RvcLayerStyle2) baseActivity.getLayoutInflater().inflate(R.layout.jd_rvc_layer_style2, null);
			if(!TextUtils.isEmpty(msgContent))
				layer.msgContentText.setText(msgContent);
			if(!TextUtils.isEmpty(sendToNum))
				layer.sendToNumText.setText(sendToNum);
			if(!TextUtils.isEmpty(tip1))
				layer.tip1Text.setText(tip1);
			if(!TextUtils.isEmpty(tip2))
				layer.tip2Text.setText(tip2);
		}
		return layer;
	}
	
	/**
	 * 延迟显示输入法
	 * 
	 * @param activity
	 * @param editText
	 */
	public static void showSoftInputDelayed(BaseActivity activity, final EditText editText) {
		// The runnable goes on the view's message queue and runs after 100 ms. editText must not
		// be null, because postDelayed is called on it directly.
		editText.postDelayed(new SoftInputShower(editText, activity), 100);
	}
	
	/**
	 * 强制隐藏软键盘
	 * 
	 * @param activity
	 * @param editText
	 */
	public static void hideSoftInput(BaseActivity activity, EditText editText) {
		if (editText != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				// This uses the decor view's window token, so the keyboard hides whichever view
				// has focus. editText is only checked for null.
				imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
			}
		}
	}
	
	/**
	 * 切换软键盘的显示状态
	 * 
	 * @param baseActivity
	 */
	public static void toggleSoftInput(BaseActivity baseActivity) {
		if(baseActivity != null) {
			InputMethodManager imm = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(imm != null)
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
