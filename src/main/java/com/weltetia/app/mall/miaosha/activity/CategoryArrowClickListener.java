/*
 * Handles taps on the category arrow. It records the tap, builds one full-screen popup around
 * activity.popupView on the first tap, and then toggles it between showPopup and hidePopup. The
 * popup is stored on the activity and reused. Its dismiss listener also calls hidePopup.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CategoryArrowClickListener implements View.OnClickListener {
	/** 父容器Activity */
	final MiaoShaCategoryInnerActivity activity;

	CategoryArrowClickListener(MiaoShaCategoryInnerActivity activity) {
		this.activity = activity;
	}

	/**
	 * 绑定下拉按钮的单击触发事件
	 */
	@Override
	public void onClick(View v) {
		JDMtaUtils.onClickWithPageId(activity, "Classification_Arrow", "MiaoShaCategoryInnerActivity", "HandSeckill_Classification");
		if (activity.popupWindow == null) {
			activity.popupWindow = new PopupWindow(activity.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			activity.popupWindow.setOnDismissListener(new CategoryPopupDismissListener(this));
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setOutsideTouchable(true);// 外部点击可关闭
			activity.popupWindow.setAnimationStyle(R.style.popup_anim_alpha_style);
			// Alpha 1 of 255 makes the background almost invisible, but PopupWindow still needs a
			// background drawable for outside touches to dismiss it.
			ColorDrawable dw = new ColorDrawable(Color.argb(1, 0, 0, 0));
			activity.popupWindow.setBackgroundDrawable(dw);
		}
		if (activity.popupWindow != null) {
			if (activity.popupWindow.isShowing()) {
				activity.hidePopup();
			} else {
				activity.showPopup();
			}
		}
	}
}
