/*
 * Shows an inflated layout in a dialog as wide as the screen, anchored to the bottom by default.
 * The view is inflated once in the constructor and reused, while each show call builds a new
 * Dialog around it.
 */
package com.weltetia.app.mall.settlement;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕宽度的弹框，默认显示在底部
 */
public class PopupDialog {
	private Context context;
	private boolean isTop = false;
	private View contentView;
	private Dialog dialog ;
	private int theme;
	private int animationRes;

	public PopupDialog(Context context, int theme, int id){
		this.theme = theme;
		this.context = context;
		contentView = View.inflate(context, id, null);
	}

	public void show(boolean isCanceledOnTouchOutside){
		if(theme == 0){
			dialog = new Dialog(context);
		}else{
			dialog = new Dialog(context,theme);
		}
		dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
		// Window features must be requested before content is set, so this call precedes
		// setContentView.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// On a repeat show the view still belongs to the earlier dialog's window, and a view that
		// has a parent cannot be added again, so it is detached first.
		if (contentView.getParent() instanceof ViewGroup) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		dialog.setContentView(contentView);

		Window dialogWindow = dialog.getWindow();
		Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.width = d.getWidth(); // 宽度设置为屏幕

		if (isTop) {
			lp.gravity = Gravity.TOP;
		} else {
			lp.gravity = Gravity.BOTTOM;
		}

		// Zero keeps the theme's own window animation, and setAnimation takes effect only if it is
		// called before show.
		if (animationRes != 0){
			dialogWindow.setWindowAnimations(animationRes);
		}

		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	/**
	 * @param resID R.style.name
	 */
	public void setAnimation(int resID){
		this.animationRes = resID;
	}

	public View getView(){
		return contentView;
	}

	/**
	 * Only the dialog from the latest show is dismissed, and nothing happens before the first
	 * show.
	 */
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
