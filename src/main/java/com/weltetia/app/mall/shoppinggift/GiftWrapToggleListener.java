/*
 * Toggles the gift wrap checkbox on click. If the box is checked and the cart's greeting goods are
 * not selected, it shows the gift_wrap_tips toast instead.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 选择礼盒
 *
 */
final class GiftWrapToggleListener implements View.OnClickListener {

    /** 主Activity */
    final GiftShoppingActivity activity;

    /**
     * 构造方法
     */
    GiftWrapToggleListener(GiftShoppingActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击回调
     */
    @Override
    public final void onClick(View view) {
        Log.d("GiftShoppingActivity", "=======setOnClickListener==========");
    	// Only the checked-to-unchecked move can be blocked; checking an empty box always goes
    	// through.
    	if (!activity.getCartData().greetingGoods.isSelected && activity.wrapCheckBox.isChecked()) {
    		ToastUtils.shortToast(activity, activity.getString(R.string.gift_wrap_tips));
    	} else {
    		activity.wrapCheckBox.setChecked(!activity.wrapCheckBox.isChecked());
			}
		}
	}
