/*
 * Untitled dialog whose theme is fixed regardless of the argument; only the style code 2000 gets
 * the coupon explanation layout, and any other code leaves it without content.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.weltetia.app.mall.R;

/**
 * 优惠券说明弹框
 *
 */
public final class CouponPromptDialog extends Dialog
{

	public CouponPromptDialog(Context context, int style)
	{
		super(context, R.style.fill_order_prompt_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		switch (style)
		{
		// 优惠券说明样式
		case 2000:
			setContentView(R.layout.fill_order_coupon_prompt_dialog);
			break;

		default:
			break;
		}
	}
}
