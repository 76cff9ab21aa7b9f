/*
 * Toggles the category popup from the arrow icon. The first click lazily builds a full-screen,
 * focusable PopupWindow around popView and stores it on the activity. Each click then dismisses
 * the popup if it is showing, or shows it otherwise, through the activity's static helpers.
 */
package com.weltetia.app.mall.miaosha;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 秒杀分类详情箭头图标点击监听
 */
final class MiaoShaArrowClickListener implements View.OnClickListener {
	
	final MiaoShaCategoryInnerActivity activity;
	
	MiaoShaArrowClickListener(MiaoShaCategoryInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		JDMtaUtils.onClickWithPageId(activity, "Classification_Arrow", "MiaoShaCategoryInnerActivity", "HandSeckill_Classification");

		if (activity.popupWindow == null) {
			activity.popupWindow = new PopupWindow(activity.popView,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Any dismissal, including one from an outside touch, also reaches dismissPopup
			// through this listener.
			activity.popupWindow.setOnDismissListener(new ArrowPopupDismissListener(this));
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setOutsideTouchable(true);
			activity.popupWindow.setAnimationStyle(R.style.popup_anim_alpha_style);

			// PopupWindow needs a background drawable for outside touches and back presses to
			// dismiss it on older Android versions; alpha 0x01 keeps it almost invisible.
			ColorDrawable dw = new ColorDrawable(0x01000000);
			activity.popupWindow.setBackgroundDrawable(dw);
		}
		if (activity.popupWindow != null) {
			if (activity.popupWindow.isShowing()) {
				MiaoShaCategoryInnerActivity.dismissPopup(activity);
			} else {
				MiaoShaCategoryInnerActivity.showPopup(activity);
			}
		}
	}
}
