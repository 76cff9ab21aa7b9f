/*
 * Builds the dialog that asks for the payment password, in one of two layouts. The simple style
 * uses a PasswordInputView that submits itself through PasswordFinishListener, plus a close
 * button. The other style has a text field with cancel and confirm buttons. The helper classes in
 * this package read the package-private fields directly, and the SubmitCallback passed with each
 * submission posts a ShowMessageRunnable to show the result.
 */
package com.weltetia.app.mall.settlement.view.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.ResultCallback;
import com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;

/**
 * 校验支付密码Dialog
 *
 */
public final class SecurityPasswordSubmitDialog
{
	MyActivity myActivity;
	JDDialog dialog;
	NewFillOrderActivity.PayPasswordHelper listener;
	/**
	 * Countdown length handed to startTimeCount after a failed check; a value of zero or less
	 * passes 0.
	 */
	int interruptTime;
	ResultCallback callback;
	/**
	 * Falls back to a resource string in createDialog when empty, and that fallback is stored back
	 * into this field.
	 */
	private String message;
	private String hintText;
	private boolean simpleStyle;
	
	public SecurityPasswordSubmitDialog(MyActivity myActivity, int interruptTime, String message,
			String hintText, boolean simpleStyle, NewFillOrderActivity.PayPasswordHelper listener)
	{
		this.myActivity = myActivity;
		this.interruptTime = interruptTime;
		this.message = message;
		this.hintText = hintText;
		this.simpleStyle = simpleStyle;
		this.listener = listener;
		callback = new SubmitCallback();
	}
	
	public final Dialog createDialog()
	{
		if (Log.D)
			Log.d("PassWordSubmitDialog", "createSecurityPasswordSubmitDialog");
		String title = myActivity.getResources().getString(R.string.fill_order_security_payment_password_fill_in_title);
		if (TextUtils.isEmpty(message))
			message = myActivity.getResources().getString(R.string.fill_order_security_payment_password_fill_in_content);
		// Unlike message, the hint fallback stays local, so the field keeps its empty value.
		String hintText = this.hintText;
		if (TextUtils.isEmpty(hintText))
			hintText = myActivity.getResources().getString(R.string.pay_password_input);
		String tipText = myActivity.getResources().getString(R.string.find_pay_password_prompt_title);
		String leftText = myActivity.getResources().getString(R.string.cancel);
		String rightText = myActivity.getResources().getString(R.string.ok);
		View.OnClickListener listener = new CancelClickListener(this);
		if (simpleStyle)
		{
			dialog = JDDialogFactory.getInstance().createJdDialogWithStyle11(myActivity.getThisActivity(), title, message, tipText, new PasswordFinishListener(this));
			ImageButton closeButton = (ImageButton) dialog.findViewById(R.id.jd_dialog_close);
			closeButton.setOnClickListener(listener);
		}
		else
		{
			dialog = JDDialogFactory.getInstance().createJdDialogWithStyle7(myActivity.getThisActivity(), title, message, hintText, tipText, leftText, rightText, simpleStyle);
			dialog.setOnLeftButtonClickListener(listener);
			dialog.setOnRightButtonClickListener(new ConfirmClickListener(this), false);
		}
		// Either style may provide a tip text view; tapping it starts the find-password flow
		// through ClearClickListener.
		if (dialog.tipTextView != null)
		{
			dialog.tipTextView.setOnClickListener(new ClearClickListener(this));
		}

		return dialog;
	}

	public final class SubmitCallback implements ResultCallback
	{

		@Override
		public final void onResult(boolean isSuccess, String message)
		{
			// The result is skipped when no dialog has been built or no activity is set; otherwise
			// it is handled later in a posted ShowMessageRunnable.
			if (dialog != null && myActivity != null)
				myActivity.post(new ShowMessageRunnable(SecurityPasswordSubmitDialog.this, isSuccess, message));
		}
	}

}
