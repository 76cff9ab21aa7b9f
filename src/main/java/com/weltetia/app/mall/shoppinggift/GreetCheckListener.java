/*
 * Toggles the greeting card checkbox on click. If the box is checked and the cart's wrap goods are
 * not selected, it shows the gift_wrap_tips toast and leaves the box as it is.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 选择贺卡
 *
 */
final class GreetCheckListener implements View.OnClickListener {

    /** 主Activity */
    final GiftShoppingActivity activity;

    /**
     * 构造方法
     */
    GreetCheckListener(GiftShoppingActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击回调
     */
    @Override
    public final void onClick(View view) {
    	if (!activity.getCartData().wrapGoods.isSelected && activity.greetingCheckBox.isChecked()) {
    		ToastUtils.shortToast(activity, activity.getString(R.string.gift_wrap_tips));
    	} else {			
    		Log.d("GiftShoppingActivity", "====greetCheckLayout bool =");
    		// Checking an unchecked box is never blocked.
    		activity.greetingCheckBox.setChecked(!activity.greetingCheckBox.isChecked());
    	}
    }
}
