/*
 * Builds its own layout in code: a centred message above a horizontal button bar. The buttons are
 * created on first use and reused on later calls, so text and listeners can be changed at any
 * time.
 */
package com.weltetia.app.mall.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：一段消息和一到两个按钮。
 * show() may come before the message and buttons are set; they appear as soon as they are set.
 */
public class LoadingDialog extends Dialog {
	private final TextView messageView;
	private final LinearLayout buttonBar;
	private Button positiveButton;
	private Button negativeButton;

	public LoadingDialog(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// Padding values are raw pixels, not dp.
		root.setPadding(30, 30, 30, 20);
		messageView = new TextView(context);
		messageView.setTextSize(16);
		messageView.setGravity(Gravity.CENTER);
		root.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		buttonBar = new LinearLayout(context);
		buttonBar.setOrientation(LinearLayout.HORIZONTAL);
		buttonBar.setPadding(0, 20, 0, 0);
		root.addView(buttonBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	/** 只有一个按钮的对话框 */
	public void setButton(String text, View.OnClickListener listener) {
		// Shares the positive button, so calling this and then setPositiveButton edits the same
		// button.
		setPositiveButton(text, listener);
	}

	/** 右边（确定）按钮；再次设置时替换文字和监听 */
	public void setPositiveButton(String text, View.OnClickListener listener) {
		// Added at the current end of the bar; for example, with the negative button already in
		// place the count is 1, so it lands on the right.
		positiveButton = setupButton(positiveButton, text, listener, buttonBar.getChildCount());
	}

	/** 左边（取消）按钮 */
	public void setNegativeButton(String text, View.OnClickListener listener) {
		// Always inserted at index 0, so the negative button sits on the left whichever setter is
		// called first.
		negativeButton = setupButton(negativeButton, text, listener, 0);
	}

	/**
	 * The index is used only when the button is created; a reused button keeps its place. Zero
	 * width with weight 1 splits the bar evenly between buttons.
	 */
	private Button setupButton(Button button, String text, View.OnClickListener listener, int index) {
		if (button == null) {
			button = new Button(getContext());
			buttonBar.addView(button, index, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}
}
