/*
 * Handles a tap on a promotion radio button: when the button ends up checked and the promotion's
 * check type is not 1, it sends a statistics event and passes the promotion to the holder's select
 * listener. The holder is dismissed after every click, whichever branch runs.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;
import android.widget.RadioButton;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.corelib.utils.Log;

/**
 * 优惠选中监听类
 *
 */
final class PromotionClickListener implements View.OnClickListener
{
	final RecommendHolder dialog;
	final CartPromotion promotion;

	PromotionClickListener(RecommendHolder dialog, CartPromotion promotion)
	{
		this.dialog = dialog;
		this.promotion = promotion;
	}

	@Override
	public final void onClick(View v)
	{
		// The listener must be attached to a RadioButton, or this cast throws.
		RadioButton button = (RadioButton) v;
		if(Log.D) {
			Log.d("TEST", " -->> onCheckedChanged : " + button.isChecked());
		}
		if (button.isChecked())
		{
			if (promotion != null && promotion.getCheckType() != 1)
			{
				if(Log.D) {
					Log.d("TEST", " onCheckedChanged-->> getTitle : " + promotion.getTitle());
					Log.d("TEST", " onCheckedChanged-->> getCheckType : " + promotion.getCheckType());
					Log.d("TEST", " onCheckedChanged-->> getId : " + promotion.getId());
				}
				// The parameter is "1" for id -300 and "0" otherwise, then an underscore and the
				// title, e.g. id 7 titled "A" gives "0_A".
				String params = promotion.getId() == -300L ? "1" : "0";
				params += "_" + promotion.getTitle();
				ShoppingCartUtil.sendMta(dialog.baseActivity, "Shopcart_ChangeDiscount", params, dialog.baseActivity, "");

				if (dialog.selectListener != null) {
					dialog.selectListener.onPromotionSelected(promotion);
				}
			}
		}
		dialog.dismiss();
	}
}
