/*
 * Confirm dialog shown over an activity. show stores the two button labels; showDialog then builds
 * or reuses the Dialog and its view, wires the touch and click handlers, and slides the items
 * panel in. Each handler plays the exit animation and posts a runnable that later reaches mDialog
 * through this object, which is why mDialog and activity stay package-visible.
 */
package com.weltetia.common.sample.jshop.utils;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.ImageUtil;

public class CancelConcernDialog {
	/**
	 * Created on the first showDialog and reused afterwards; the dismiss runnables call dismiss on
	 * it.
	 */
	Dialog mDialog;
	private View mView;

	private String cancelText;
	private String backText;
	final MyActivity activity;
	public void show(String cancelText, String backText, int height, DialogCallback callback){
		this.cancelText = cancelText;
		this.backText=backText;
		showDialog(callback, height);
	}
	public CancelConcernDialog(MyActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Calling this directly reuses whatever labels the last show stored. Every call sets fresh
	 * listeners, so the newest callback replaces the earlier one.
	 */
	public void showDialog(final DialogCallback callback, int height) {

		if (mDialog == null) {
			mDialog = new Dialog(activity,R.style.jshop_dynamic_cancel_concern);
			
		}
		if (mView == null) {
			mView = ImageUtil.inflate(activity, R.layout.jshop_dynamic_cancel_concern_dialog, null);
		}
		final View itemsView = mView.findViewById(R.id.items_view);
		View dialogbg = mView.findViewById(R.id.dialog_bg);
		LinearLayout.LayoutParams dialogBgParams = (LinearLayout.LayoutParams) dialogbg.getLayoutParams();
		// Edits the existing layout params object in place; no setLayoutParams call follows.
		dialogBgParams.height = height;
		View dialogbgtouch = mView.findViewById(R.id.dialog_bg_container);
		
		
		dialogbgtouch.setOnTouchListener(new DialogTouchListener(this,itemsView));
		
		TextView cancel = (TextView) mView.findViewById(R.id.cancel_icon);
		// A null or empty label keeps the text that the layout already has.
		if(!TextUtils.isEmpty(cancelText)){
			cancel.setText(cancelText);
		}
		cancel.setOnClickListener(new CancelClickListener(this,itemsView,callback));
		TextView back = (TextView) mView.findViewById(R.id.back_icon);
		if(!TextUtils.isEmpty(backText)){
			back.setText(backText);
		}
		
		
		back.setOnClickListener(new BackClickListener(this,itemsView,callback));
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setContentView(mView);
		mDialog.show();

		// The window attributes are changed after show, stretching the window to match the parent
		// in both directions.
		Window dialogWindow = mDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		int titleHeight = ImageUrlUtil.getTitleBarHeight(activity);
		lp.y = titleHeight;//顶部偏移一定距离，防止覆盖titlebar
		dialogWindow.setAttributes(lp);
		
		itemsView.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.jshop_in_from_bottom));
	}

	

}
