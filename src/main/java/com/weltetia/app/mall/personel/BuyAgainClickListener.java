/*
 * Handles the buy button in the buy-again dialog. It picks a source tag and sends a click
 * statistic for the place the dialog came from, adds the listed items to the cart through
 * OrderHelper with that source, then closes the dialog.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.ui.JDDialog;

import java.util.ArrayList;

/**
 * 用于我的订单列表和订单详情中，「再次购买」所弹出的Dialog中，那个购买按钮的监听器
 * 
 */
final class BuyAgainClickListener implements View.OnClickListener {
	final int buyAgainType;
	final BaseActivity activity;
	final ArrayList itemList;
	final JDDialog dialog;

    BuyAgainClickListener(int buyAgainType, BaseActivity activity, ArrayList itemList, JDDialog dialog) {
        this.buyAgainType = buyAgainType;
		this.activity = activity;
		this.itemList = itemList;
		this.dialog = dialog;
    }

	@Override
	public final void onClick(View view) {
		SourceEntity source;
		
		// Type 1 tags the source Orderdetail_BuyAgain, 2 OrderList_BuyAgain and 3
		// OrderListSearch_BuyAgain. Any other value gets an empty source and sends no click
		// statistic.
		if (buyAgainType == 1) {
			source = new SourceEntity("Orderdetail_BuyAgain", "");
			OrderHelper.sendMtaClick(this.activity, "Orderdetail_PartsAddtoCart", "", "", "OrderCenter_Detail");
		} else if (buyAgainType == 2) {
			source = new SourceEntity("OrderList_BuyAgain", "");
			OrderJumpHelper.sendOrderCenterData(this.activity, 0, "OrderList_PartsAddtoCart", "");
		} else if (buyAgainType == 3) {
			source = new SourceEntity("OrderListSearch_BuyAgain", "");
			OrderJumpHelper.sendOrderCenterData(this.activity, 6, "OrderListSearch_PartsAddtoCart", "");
		} else {
			source = new SourceEntity("", "");
		}
		// buyAgainType is passed on as well, so the cart call still receives the raw type when the
		// source is empty.
		OrderHelper.addProductsToCart(this.activity, this.itemList, source, true, false, true, buyAgainType);

		// Dismissal comes after the cart call, so if that call throws, the dialog stays open.
		this.dialog.dismiss();
	}
}
