/*
 * Base for settlement prompts shown on a JDDialog. A subclass builds the dialog in createDialog,
 * stores it in the dialog field and calls setupDialog. That call routes the two buttons to the
 * subclass's onLeftClick and onRightClick and applies canceledOnTouchOutside. The order held here
 * feeds the helpers for commodity lists and the address editor. Clicks are reported through
 * JDMtaUtils under the subclass's simple name.
 */
package com.weltetia.app.mall.settlement;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.OrderDataHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkAddressHelper;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

public abstract class BaseSettlementDialog {
	final String TAG = BaseSettlementDialog.class.getSimpleName();

	/**
	 * Read only in setupDialog, so it must be set before that call to take effect.
	 */
	public boolean canceledOnTouchOutside = false;

	public BaseActivity mActivity;

	protected JDDialog dialog;

	protected DialogEntity dialogEntity;

	protected NewCurrentOrder order;

	public BaseSettlementDialog(BaseActivity activity,NewCurrentOrder newCurrentOrder, DialogEntity dialogEntity) {
		this.mActivity = activity;
		this.order = newCurrentOrder;
		this.dialogEntity = dialogEntity;
	}

	/**
	 * Leaves order null, so openAddressEditor and the list getters need the other constructor.
	 */
	public BaseSettlementDialog(BaseActivity activity, DialogEntity dialogEntity) {
		this.mActivity = activity;
		this.dialogEntity = dialogEntity;
	}

	/**
	 * A null dialog is left untouched. The key listener lets every key through, and the dismiss
	 * listener dismisses the same dialog.
	 */
	protected void setupDialog(final JDDialog dialog) {
		if (dialog != null) {
			dialog.setOnKeyListener(new DialogKeyListener(this));
			if (dialog.messageView != null) {
				dialog.messageView.setGravity(Gravity.CENTER);
			}
			dialog.setOnDismissListener(new DialogDismissListener(this, dialog));
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

			dialog.setOnRightButtonClickListener(new DialogRightClickListener(this));
			dialog.setOnLeftButtonClickListener(new DialogLeftClickListener(this));
		}
	}

	protected void onClickEvent(String clickId, String pageId) {
		if (Log.D) {
			Log.d(TAG, "onClickEvent clickId-->> " + clickId);
		}
		if (mActivity != null) {
			// getClass() gives the runtime subclass, for example NoStockDialog, not this base
			// class.
			JDMtaUtils.onClick(mActivity.getBaseContext(), clickId, getClass().getSimpleName(), pageId);
		}
	}

	protected void onClickEventWithPageId(String clickId, String pageId) {
		if (Log.D) {
			Log.d(TAG, "onClickEvent clickId-->> " + clickId);
			Log.d(TAG, "onClickEvent pageId-->> " + pageId);
		}
		if (mActivity != null) {
			JDMtaUtils.onClickWithPageId(mActivity.getBaseContext(), clickId, getClass().getSimpleName(), pageId);
		}
	}

	/**
	 * Opens the order's address list for editing, with the order's user info and transferJson in
	 * the bundle; order must not be null.
	 */
	protected void openAddressEditor() {
		Bundle bundle = new Bundle();
		bundle.putInt("retract_dialog_update_address", 1002);
		bundle.putInt("type_to_address_list", 1);
		UserInfo userInfo = order.toOldModelForUserInfo();
		bundle.putSerializable(UserInfo.class.getSimpleName(), userInfo);
		bundle.putString("transferJson", order.transferJson);
		DeepLinkAddressHelper.startEditOrderAddressListDynamic(mActivity, bundle, true, 1000);
		onClickEventWithPageId("Neworder_OutofStockChangeAddress", "SettleAccounts_OrderNew");
	}

	/**
	 * Does nothing while no dialog has been stored.
	 */
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	protected void finishActivity() {
		if (mActivity != null) {
			mActivity.finish();
		}
	}

	protected MySimpleAdapter createAdapter(ArrayList<OrderCommodity> noStockOrderCommodityList) {
		if (Log.D) {
			Log.d(TAG, "getCustomAdapter -->> ");
		}
		MySimpleAdapter simpleAdapter = null;
		// A null or empty list gives no adapter, so callers get null. A list holding only "-"
		// entries still gives an adapter, with zero rows.
		if (noStockOrderCommodityList != null && noStockOrderCommodityList.size() != 0) {
			int count = noStockOrderCommodityList.size();
			// Skip placeholder entries whose id is "-"
			ArrayList<OrderCommodity> temp = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				if (!TextUtils.equals(noStockOrderCommodityList.get(i).getId(), "-")) {
					temp.add(noStockOrderCommodityList.get(i));
				}
			}
			// The three keys map in order onto the image, name and price views of each row.
			simpleAdapter = new NoStockAdapter(this, mActivity, temp, R.layout.fill_order_no_stock_item, new String[]{"imageUrl", "name", "num"}, new int[]{
					R.id.fill_order_no_stock_item_img, R.id.fill_order_no_stock_item_name, R.id.fill_order_no_stock_item_product_price});
			if (Log.D) {
				Log.d(TAG, "getCount -->> " + simpleAdapter.getCount());
			}

		}
		return simpleAdapter;
	}

	public abstract Dialog createDialog();

	public abstract void onRightClick(View view);

	public abstract void onLeftClick(View view);

	protected ArrayList<OrderCommodity> getNoStockList() {
		// Returns null when the order has no submit info.
		SubmitOrderInfo submitOrderInfo = order.getSubmitOrderInfo();
		if(submitOrderInfo == null) return null;
		return submitOrderInfo.getShowNoStockOrderCommodityList();
	}
	protected ArrayList<OrderCommodity> getOrderNoStockList() {
		return OrderDataHelper.getAllCommodities(order);
	}
	protected ArrayList<OrderCommodity> getCommodityList() {
		return order.getOrderCommodityArrayList();
	}

}
