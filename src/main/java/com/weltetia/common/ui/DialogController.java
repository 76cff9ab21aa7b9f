/*
 * Builds and shows a platform AlertDialog from the title, message, view and button texts set
 * beforehand. The setters only store values, so they must be called before init, which builds the
 * dialog on the given activity. Until init has run, show and dismiss do nothing and isShowing
 * returns false. Every button press and key event comes back to this object's onClick and onKey,
 * which subclasses can override. getInstance hands out one shared object, so settings made through
 * it remain for its next use.
 */
package com.weltetia.common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

/**
 * 系统风格对话框的构建与显示；子类在 onClick 中处理按钮（DialogInterface.BUTTON_*）
 */
public class DialogController implements DialogInterface.OnClickListener, DialogInterface.OnKeyListener {

	private static DialogController instance;

	protected AlertDialog alertDialog;
	protected Activity activity;
	private CharSequence title;
	private CharSequence message;
	private CharSequence positiveButton;
	private CharSequence negativeButton;
	private CharSequence neutralButton;
	private View view;
	/** 是否允许返回键关闭 */
	private boolean canBack = true;
	private boolean canceledOnTouchOutside = true;

	public static synchronized DialogController getInstance() {
		if (instance == null) {
			instance = new DialogController();
		}
		return instance;
	}

	/**
	 * 单按钮的 JDDialog
	 */
	public static JDDialog createDialog(Context context, String message, String buttonText) {
		// These static helpers only forward to JDDialogFactory and share no state with a
		// DialogController instance.
		return JDDialogFactory.getInstance().createJdDialogWithStyle1(context, message, buttonText);
	}

	/**
	 * 双按钮的 JDDialog
	 */
	public static JDDialog createDialog(Context context, String message, String leftButtonText, String rightButtonText) {
		return JDDialogFactory.getInstance().createJdDialogWithStyle2(context, message, leftButtonText, rightButtonText);
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}

	public void setMessage(CharSequence message) {
		this.message = message;
	}

	public void setPositiveButton(CharSequence text) {
		this.positiveButton = text;
	}

	public void setNegativeButton(CharSequence text) {
		this.negativeButton = text;
	}

	public void setNeutralButton(CharSequence text) {
		this.neutralButton = text;
	}

	public void setView(View view) {
		this.view = view;
	}

	public void setCanBack(boolean canBack) {
		this.canBack = canBack;
	}

	public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		this.canceledOnTouchOutside = canceledOnTouchOutside;
	}

	/**
	 * 按已设置的标题、内容、按钮在该页面上建立对话框
	 */
	public void init(Activity activity) {
		this.activity = activity;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (title != null) {
			builder.setTitle(title);
		}
		if (message != null) {
			builder.setMessage(message);
		}
		if (view != null) {
			builder.setView(view);
		}
		// A button appears only if its text was set; a null text leaves it out.
		if (positiveButton != null) {
			builder.setPositiveButton(positiveButton, this);
		}
		if (negativeButton != null) {
			builder.setNegativeButton(negativeButton, this);
		}
		if (neutralButton != null) {
			builder.setNeutralButton(neutralButton, this);
		}
		builder.setOnKeyListener(this);
		// Back-key cancel follows canBack. Touch-outside cancel is applied on the created dialog
		// below, because the builder has no setter for it.
		builder.setCancelable(canBack);
		alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
	}

	public void show() {
		// A finishing activity can no longer show a window, so show is skipped in that case.
		if (alertDialog != null && activity != null && !activity.isFinishing()) {
			alertDialog.show();
		}
	}

	public void dismiss() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	public boolean isShowing() {
		return alertDialog != null && alertDialog.isShowing();
	}

	/**
	 * 默认任一按钮都关闭对话框
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// By default every button only closes the dialog; subclasses check which to tell the
		// buttons apart.
		dialog.dismiss();
	}

	/**
	 * 不允许返回时吞掉返回键
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true consumes the back key when canBack is false. Every other key, and the
		// back key when canBack is true, goes on to default handling.
		return !canBack && keyCode == KeyEvent.KEYCODE_BACK;
	}
}
