/*
 * Click listener that dismisses the dialog it was given, whatever view was clicked.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

 class CloseDialogListener implements View.OnClickListener {
	 final InputMessageCodeActivity activity;
	 final JDDialog dialog;

	 CloseDialogListener(InputMessageCodeActivity activity,JDDialog dialog){
		 this.activity = activity;
		 this.dialog = dialog;
	 }

	 public void onClick(View view) {
		 dialog.dismiss();
	 }
 }
