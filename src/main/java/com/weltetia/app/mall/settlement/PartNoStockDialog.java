/*
 * Partial out-of-stock prompt that lists only the submit info's out-of-stock commodities. The left
 * button closes the dialog and finishes the activity. The right button either signals step 4001 to
 * the ShippingCallback or hands the case to an OutOfStockHandler, depending on whether the order
 * relies on submit for out-of-stock goods.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.DialogEntity;

import java.util.ArrayList;

public class PartNoStockDialog extends NoStockDialog {
	private final String TAG = PartNoStockDialog.class.getSimpleName();
	private ShoppingBaseController.ShoppingListener mShoppingListener;
	public SubmitOrderProductInfo productInfo;
	private OutOfStockHandler.RemoveCallback callback;
	private ShippingCallback listener;

	/**
	 * Sets only the ShippingCallback; product info, shopping listener and remove callback stay
	 * null.
	 */
	public PartNoStockDialog(BaseActivity activity, NewCurrentOrder newCurrentOrder, DialogEntity dialogEntity, ShippingCallback listener) {
		super(activity, newCurrentOrder, dialogEntity);
		this.listener = listener;
	}
	/**
	 * Sets everything but the ShippingCallback, which stays null, so step 4001 is then not
	 * signalled.
	 */
	public PartNoStockDialog(BaseActivity activity, NewCurrentOrder newCurrentOrder, DialogEntity dialogEntity, SubmitOrderProductInfo productInfo, ShoppingBaseController.ShoppingListener shoppingListener, OutOfStockHandler.RemoveCallback callback) {
		super(activity, newCurrentOrder, dialogEntity);
		this.mShoppingListener = shoppingListener;
		this.productInfo = productInfo;
		this.callback = callback;
	}

	@Override
	public void onLeftClick(View v) {
		dismissDialog();
		finishActivity();
		onClickEventWithPageId("Neworder_PartOutofStockBacktoCart", "SettleAccounts_OrderNew");
	}

	@Override
	public void onRightClick(View v) {
		if(order.isRelySubmitNoStock()){
			if(listener != null){
				listener.onStepChanged(4001);
			}
			onClickEventWithPageId("Neworder_PartOutofStockMoveProd", "SettleAccounts_OrderNew");
			dismissDialog();
		} else {
			// The dialog is handed to the handler still open rather than dismissed here, along
			// with whatever the chosen constructor stored.
			OutOfStockHandler outOfStockHandler = new OutOfStockHandler(mActivity,dialog,order,callback,productInfo, mShoppingListener);
			outOfStockHandler.handleOutOfStock();
		}
	}


	@Override
	protected ArrayList<OrderCommodity> getCommodityList() {
		return getNoStockList();
	}
}
