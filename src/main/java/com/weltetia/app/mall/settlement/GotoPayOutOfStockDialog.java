/*
 * Builds the out-of-stock list dialog shown when going to pay on the settlement page. createDialog
 * lists the out-of-stock items through an adapter, and the left button logs a click, closes the
 * dialog and finishes the activity.
 */
package com.weltetia.app.mall.settlement;

import android.app.Dialog;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListDialog;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.ArrayList;

/**
 * [功能]:订单结算页面中去支付时的缺货处理dialog
 */
public class GotoPayOutOfStockDialog extends SettlementDialog {
	private final String TAG = GotoPayOutOfStockDialog.class.getSimpleName();

	/**JDDialog,缺货商品对应的对话框*/
	private JDDialog jdDialog;

	public GotoPayOutOfStockDialog(final MyActivity builder,
								   final NewCurrentOrder currentOrder,
								   final DialogEntity dialogEntity) {
		super(builder, currentOrder, dialogEntity);
	}

	@Override
	public final Dialog createDialog() {
		// The same out-of-stock list also backs getDialogCommodityList below.
		ArrayList<OrderCommodity> noStockCommodityList = getNoStockCommodityList();
		// 缺货商品列表适配器
		MySimpleAdapter noStockAdapter = createNoStockAdapter(noStockCommodityList);

		// No adapter means nothing to show, so createDialog returns null and no dialog is built.
		if(noStockAdapter != null) {
			//创建dialog
			JDListDialog dlg = JDDialogFactory.getInstance().createJdDialogWithStyle8(mActivity, dialogEntity.titleText, noStockAdapter, dialogEntity.leftText);
			initDialog(dlg);
            jdDialog = dlg;
			return dlg;
		}
		return null;
	}

	@Override
	public final void onLeftClick() {
		// The click is logged before the dialog closes and the activity finishes.
		onClickEventWithPageId("Neworder_GotoPay_OutofStockBacktoCart", "SettleAccounts_OrderNew");
		dismissDialog();
		finishActivity();
	}

	@Override
	public final void onRightClick() {
	}

	@Override
	protected final ArrayList<OrderCommodity> getDialogCommodityList(){
		return getNoStockCommodityList();
	}

}
