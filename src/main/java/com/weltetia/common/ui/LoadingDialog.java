/*
 * Dialog without a window title that shows a title text and an animated dot image; the dot's
 * AnimationDrawable runs only between show and dismiss.
 */
package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.R;

public class LoadingDialog extends Dialog {
	private TextView titleView;
	private ImageView dotView;
	private AnimationDrawable animation;

	private void initView() {
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.order_loading_dialog);

		titleView = (TextView) findViewById(R.id.orderLoadingDialogTitle);
		dotView = (ImageView) findViewById(R.id.orderLoadingDialogDot);

		// The dot image's drawable must be an AnimationDrawable, or the constructor throws
		// ClassCastException.
		animation = (AnimationDrawable) dotView.getDrawable();
	}

	public LoadingDialog(Context context, int resId) {
		super(context, resId);
		initView();
	}

	/**
	 * Sets the text view from the layout, not the hidden window title; this String overload is
	 * chosen over Dialog.setTitle(CharSequence) for String arguments.
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * The empty override means the back key does not close the dialog.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void show() {
		super.show();
		animation.start();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		animation.stop();
	}
}
