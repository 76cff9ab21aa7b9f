/*
 * Out-of-stock prompt listing the order's commodities taken from OrderDataHelper. The left button
 * opens the address editor. The right button records the click, closes the dialog and finishes the
 * activity.
 */
package com.weltetia.app.mall.settlement;

import android.app.Dialog;
import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.ArrayList;

public class NoStockDialog extends BaseSettlementDialog {
	private final String TAG = NoStockDialog.class.getSimpleName();

	public NoStockDialog(BaseActivity activity, NewCurrentOrder newCurrentOrder, DialogEntity dialogEntity) {
		super(activity, newCurrentOrder, dialogEntity);
	}

	@Override
	public Dialog createDialog() {

		MySimpleAdapter simpleAdapter = createAdapter(getCommodityList());
		JDCheckDialog checkDialog = null;
		// No adapter means nothing to list, so no dialog is built and null is returned.
		if (simpleAdapter == null) {
			return null;
		}
		checkDialog = JDDialogFactory.getInstance().createJdDialogWithStyle4(mActivity, dialogEntity.titleText, simpleAdapter, dialogEntity.leftText, dialogEntity.rightText);
		if (checkDialog.listView != null) {
			checkDialog.listView.setDividerHeight(1);
			checkDialog.listView.setVerticalScrollBarEnabled(false);
			checkDialog.listView.setPadding(0, 0, 0, 0);
		}
		// setupDialog works on the new dialog directly; storing it in dialog afterwards is what
		// lets dismissDialog close it.
		setupDialog(checkDialog);
		dialog = checkDialog;
		return dialog;
	}

	@Override
	public void onLeftClick(View v) {
		openAddressEditor();
		dismissDialog();
	}

	@Override
	public void onRightClick(View v) {
		onClickEventWithPageId("Neworder_OutofStockBacktoCart", "SettleAccounts_OrderNew");
		dismissDialog();
		finishActivity();
	}

	@Override
	protected ArrayList<OrderCommodity> getCommodityList() {
		return getOrderNoStockList();
	}
}
