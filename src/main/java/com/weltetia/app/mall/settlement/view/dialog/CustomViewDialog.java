/*
 * Settlement dialog that wraps a caller-supplied View in a one-button frame built by
 * JDDialogFactory style 10. The left button, labelled from the DialogEntity, dismisses it, and the
 * right button does nothing. createDialog stores the built dialog in jdDialog for the base class.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import android.app.Dialog;
import android.view.View;

import com.weltetia.app.mall.settlement.SettlementDialog;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

/**
 * 自定义View Dialog
 *
 */
public final class CustomViewDialog extends SettlementDialog {

	private View view;
	
	public CustomViewDialog(BaseActivity mActivity,DialogEntity entity,View view){

		super(mActivity,entity);
		this.view = view;
	}
	
	@Override
	public final void onLeftClick() {
		dismissDialog();
		
	}

	@Override
	public final void onRightClick() {
		
	}

	@Override
	public final Dialog createDialog() {
		JDDialog dialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle10(mActivity,
						"",
						"",
						view, dialogEntity.leftText, "");
		initDialog(dialog);
		// Title and message were passed empty, so their views are hidden after initDialog, leaving
		// only the custom view and the button.
		if(dialog.messageView != null) {
			dialog.messageView.setVisibility(View.GONE);
		}
		if(dialog.titleView != null) {
			dialog.titleView.setVisibility(View.GONE);
		}
		jdDialog = dialog;

		return dialog;
	}

}
