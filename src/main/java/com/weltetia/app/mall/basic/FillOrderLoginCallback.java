/*
 * Login callback that continues to an order step only after a login tagged "forwardFillOrder". The
 * stored type code picks the step. Codes 0, 1, 2 and 4 start the normal, worldwide, gift card or
 * presale fill-order page, and code 3 starts the gift-buy page, each with request code 100. Code 3
 * with an empty extra instead adds the gift through a request whose result goes to a
 * GiftShoppingCallback wrapping this object.
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.gift.GiftShoppingRequest;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkFillOrderHelper;
import com.weltetia.common.entity.settlement.FillOrder;
import com.weltetia.common.login.ILogin;
import com.weltetia.jdsdk.widget.ToastUtils;

final class FillOrderLoginCallback implements ILogin {
	final int type;
	final Context context;
	final String id;
	final int orderFlag;
	final String extra;
	FillOrderLoginCallback(int type,Context context, String id, int orderFlag, String extra) {
		this.type = type;
		this.context = context;
		this.id = id;
		this.orderFlag = orderFlag;
		this.extra = extra;
	}
	@Override
	public void onSuccess(String customParam) {
		// Any other custom parameter, including null, leaves the callback silent.
		if("forwardFillOrder".equals(customParam)){
			switch (type){
				case 0:
					DeepLinkFillOrderHelper.startFillOrder(context, id, orderFlag, extra, FillOrder.NORMAL, 100);
					break;
				case 1:
					DeepLinkFillOrderHelper.startFillOrder(context, id, orderFlag, extra, FillOrder.JDWORLDWIDE, 100);
					break;
				case 2:
					DeepLinkFillOrderHelper.startFillOrder(context, id, orderFlag, extra, FillOrder.GIFTCARD, 100);
					break;
				case 3:
					if (TextUtils.isEmpty(extra)) {//领取赠品
						// Casts context to BaseActivity, so a plain non-activity Context here
						// throws ClassCastException.
						GiftShoppingRequest.addGift((BaseActivity)context, id, orderFlag, new GiftShoppingCallback(this));
					} else {//购买赠品
						DeepLinkFillOrderHelper.startFillOrder(context, id, orderFlag, extra, FillOrder.GIFTBUY, 100);
					}
					break;
				case 4:
					DeepLinkFillOrderHelper.startFillOrder(context, id, orderFlag, extra, FillOrder.PRESALE, 100);
					break;
				// Codes outside 0 to 4 only show an error toast.
				default:
					ToastUtils.shortToast(context, "参数错误");
					break;
			}
		}
	}
}
