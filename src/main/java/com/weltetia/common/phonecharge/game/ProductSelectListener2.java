/*
 * Handles a face-value pick, but only when orderTitle is "qq_type1". It shows the product's
 * brandName as the count and records the position. It then sets payAmount to the unit price times
 * that count. For logged-in users it also requests pay info and reveals the virtual layout.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ProductSelectListener2 implements ItemSelectListener
{
	final QBChargeActivity activity;

	ProductSelectListener2(QBChargeActivity activity)
	{
		this.activity = activity;
	}

	// 快速充值选完面值后
	@Override
	public final void onItemSelected(int position)
	{
		if ("qq_type1".equals(activity.orderTitle))
		{
			activity.countText.setText(((GameProduct) activity.products.get(position)).brandName);
			activity.selectedIndex = position;
			activity.unitPriceFen = activity.priceFen;
			try
			{
				// brandName is parsed as a quantity. For example, priceFen "100" and brandName "5"
				// give 500. A parse failure only shows a toast and leaves totalPrice at its
				// previous value.
				activity.totalPrice = (Integer.parseInt(activity.unitPriceFen) * Integer
						.parseInt(((GameProduct) activity.products.get(position)).brandName));
			}
			catch (Exception e)
			{
				ToastUtils.shortToast("");
			}
			// Overwrites payAmount with the full total, so any bean deduction made earlier is no
			// longer reflected.
			activity.payAmount = activity.totalPrice;
			activity.setMoneyText(""
					+ PhoneChargeUtils.formatFenToYuan(String
							.valueOf(activity.payAmount)));
			if (LoginUser.hasLogin())
			{
				activity.requestPayInfo();
				activity.phone_charge_virtual_layout.setVisibility(View.VISIBLE);
			}
		}
	}
}
