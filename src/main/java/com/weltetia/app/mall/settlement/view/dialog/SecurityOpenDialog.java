/*
 * Two-button settlement prompt offering to open a payment password. The left button logs
 * PaymentPasswd_Notnow and dismisses the dialog. The right button works only when the order
 * supplied both a security URL and a function id: it logs PaymentPasswd_GoOpen and asks
 * CommonUtil.queryBrowserUrl to resolve the page, which SecurityOpenCallback then opens. The
 * controller and its listener are kept so WebResumeListener can refresh order data on return.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;

import com.weltetia.app.mall.settlement.SettlementDialog;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.CartInfoController;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.utils.URLParamMap;

public final class SecurityOpenDialog extends SettlementDialog
{

	private String mUrl;
	private String mAction;

	CartInfoController paymentController;

	CartInfoController.CouponCallback paymentListener;
	public SecurityOpenDialog(BaseActivity mActivity, NewCurrentOrder currentOrder, DialogEntity entity,CartInfoController paymentController,CartInfoController.CouponCallback paymentListener){
		super(mActivity,currentOrder,entity);
		this.paymentController = paymentController;
		this.paymentListener = paymentListener;
		// With no order, mUrl and mAction stay null and the right button does nothing.
		if (currentOrder != null) {
			mUrl = currentOrder.getShowSecurityUrl();
			mAction = currentOrder.getShowSecurityFunctionId();
		}

	}

	@Override
	public final void onLeftClick() {
		onClickEvent("PaymentPasswd_Notnow",getClass().getName());
		dismissDialog();
	}

	@Override
	public final void onRightClick() {
		if(!TextUtils.isEmpty(mAction)&& !TextUtils.isEmpty(mUrl)){
			onClickEvent("PaymentPasswd_GoOpen",getClass().getName());
			URLParamMap map = new URLParamMap();
			// The security URL is sent as the "to" parameter of the lookup for mAction.
			map.put("to", mUrl);
			CommonUtil.queryBrowserUrl(mAction,map,new SecurityOpenCallback(this));
		}
	}

	@Override
	public final Dialog createDialog() {

		JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(mActivity,dialogEntity.titleText,dialogEntity.leftText,dialogEntity.rightText);
		initDialog(dialog);
		if(dialog.messageView != null) {
			// The message of the style 2 dialog, built from the entity's title and button labels,
			// is aligned left.
			dialog.messageView.setGravity(Gravity.LEFT);
		}
		jdDialog = dialog;
		return dialog;
	}

}
