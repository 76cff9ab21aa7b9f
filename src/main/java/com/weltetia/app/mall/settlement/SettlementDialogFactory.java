/*
 * Static builders for settlement prompts. Each fills a DialogEntity with button text from string
 * resources and, where there is one, a title taken from the order or a default string. It hands
 * that entity, with any content view, to a prompt class and returns that class's createDialog
 * result. Most builders return null when a required input is missing.
 */
package com.weltetia.app.mall.settlement;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.prompt.RealNameDialog;
import com.weltetia.app.mall.settlement.view.prompt.SecurityPasswordDialog;
import com.weltetia.app.mall.settlement.view.prompt.ViewPasswordDialog;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.YunFeiDetail;
import com.weltetia.common.entity.settlement.DialogEntity;

import java.util.ArrayList;

public class SettlementDialogFactory {
	public SettlementDialogFactory() {
	}

	/**
	 * Returns null unless activity, order and callback are all given; an empty open-password tip
	 * from the order falls back to the default text.
	 */
	public static Dialog createPasswordDialog(BaseActivity activity, NewCurrentOrder tempOrder, SerializableCallback callback) {
		Dialog dialog = null;
		if (activity != null && tempOrder != null && callback != null) {
			String tipContent = tempOrder.getOpenPasswordTip();
			if (TextUtils.isEmpty(tipContent)) {
				tipContent = activity.getResources().getString(R.string.fill_order_security_payment_password_open_content);
			}
			DialogEntity entity = new DialogEntity();
			entity.leftText = activity.getResources().getString(R.string.fill_order_immediately_dredge_no);
			entity.rightText = activity.getResources().getString(R.string.fill_order_immediately_dredge);
			entity.titleText = tipContent;
			SecurityPasswordDialog dialogCreater = new SecurityPasswordDialog(activity, tempOrder, entity, callback);
			if (dialogCreater != null) {
				dialog = dialogCreater.createDialog();
			}
		}
		return dialog;
	}

	/**
	 * Does no null checks, so activity and tempOrder must not be null. The title is the order's
	 * tip, or the default real-name title when that is empty.
	 */
	public static Dialog createRealNameDialog(BaseActivity activity, NewCurrentOrder tempOrder, SerializableCallback callback) {
		DialogEntity entity = new DialogEntity();
		entity.leftText = activity.getResources().getString(R.string.fill_order_address_new_cancel);
		entity.rightText = activity.getResources().getString(R.string.fill_order_jdbean_realname);
		String tipContent = tempOrder.tip;
		if (TextUtils.isEmpty(tipContent)) {
			tipContent = activity.getResources().getString(R.string.fill_order_jdbean_realname_title);
		}
		entity.titleText = tipContent;
		RealNameDialog dialogCreater = new RealNameDialog(activity, tempOrder, entity, callback);
		Dialog dialog = null;
		if (dialogCreater != null) {
			dialog = dialogCreater.createDialog();
		}
		return dialog;
	}

	public static Dialog createSelfPickDialog(BaseActivity activity, ArrayList<OrderCommodity> commodities, String finalTip) {
		Dialog dialog = null;
		// Needs an activity, a commodity list and a non-empty tip. The content view comes from
		// CouponProductDialog.bindProducts, and only the single left button text is set.
		if(activity != null && commodities != null && !TextUtils.isEmpty(finalTip)) {
			CouponProductDialog  couponProductDialog = new CouponProductDialog(activity);
			DialogEntity dialogEntity = new DialogEntity();
			dialogEntity.leftText  = activity.getResources().getString(R.string.fill_order_self_pick_dialog_button);
			ViewPasswordDialog viewPasswordDialog = new ViewPasswordDialog(activity,dialogEntity,couponProductDialog.bindProducts(commodities,finalTip));
			dialog = viewPasswordDialog.createDialog();
		}
		return dialog;
	}

	public static Dialog createYunFeiDialog(BaseActivity activity, ArrayList<YunFeiDetail> itemList, NewCurrentOrder currentOrder) {
		Dialog dialog = null;
		// currentOrder is not checked and goes to FreightDialog as given.
		if(activity != null && itemList != null) {
			FreightDialog freightDialog = new FreightDialog(activity,currentOrder);
			View view = freightDialog.buildView(itemList);
			DialogEntity dialogEntity = new DialogEntity();
			dialogEntity.leftText  = activity.getResources().getString(R.string.fill_order_self_pick_dialog_button);
			ViewPasswordDialog viewPasswordDialog = new ViewPasswordDialog(activity,dialogEntity,view);
			// Set before createDialog so the flag is in place when the dialog is built; this is
			// the only builder here that allows closing by touching outside.
			viewPasswordDialog.canceledOnTouchOutside = true;
			dialog = viewPasswordDialog.createDialog();
		}
		return dialog;
	}

	public static Dialog createViewDialog(MyActivity currentActivity, View view) {
		Dialog dialog = null;
		// Wraps any given view in the same one-button prompt used for self pickup.
		if(currentActivity != null && view != null) {
			DialogEntity dialogEntity = new DialogEntity();
			dialogEntity.leftText  = currentActivity.getResources().getString(R.string.fill_order_self_pick_dialog_button);
			ViewPasswordDialog viewPasswordDialog = new ViewPasswordDialog(currentActivity,dialogEntity,view);
			dialog = viewPasswordDialog.createDialog();
		}
		return dialog;
	}
}
