/*
 * Settlement dialog that lists the order's out-of-stock commodities in the factory's style-8 list
 * dialog, using the entity's title and left-button text. The left button records an analytics
 * click, dismisses the dialog and finishes the activity. The right button does nothing.
 */
package com.weltetia.app.mall.settlement;

import android.app.Dialog;
import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.ArrayList;

public class OutOfStockDialog extends BaseSettlementDialog {

	private final String TAG = OutOfStockDialog.class.getSimpleName();
	private JDDialog dialog;
	
	
	public OutOfStockDialog(BaseActivity activity, NewCurrentOrder order, DialogEntity dialogEntity) {
		super(activity, order, dialogEntity);

	}

	@Override
	public Dialog createDialog() {
		JDListDialog jdlistDialog = null;
		MySimpleAdapter adapter = createAdapter(getCommodityList());
		// When createAdapter yields null, no dialog is built, so callers of createDialog must
		// handle a null return.
		if (adapter == null) {
			return null;
		}
		jdlistDialog = JDDialogFactory.getInstance().createJdDialogWithStyle8(mActivity, dialogEntity.titleText, adapter, dialogEntity.leftText);
		setupDialog(jdlistDialog);
		// Kept in the field as well as returned, so the same instance can be referred to later.
		this.dialog = jdlistDialog;
		return jdlistDialog;
	}

	@Override
	public void onLeftClick(View view) {
		// The click is recorded before the dialog is dismissed and the activity is finished.
		onClickEventWithPageId("Neworder_GotoPay_OutofStockBacktoCart","SettleAccounts_OrderNew");
		dismissDialog();
		finishActivity();
	}

	@Override
	public void onRightClick(View view) {
	}

	@Override
	protected ArrayList<OrderCommodity> getCommodityList() {
		// The rows shown come from the base class's getNoStockList.
		return getNoStockList();
	}
}
