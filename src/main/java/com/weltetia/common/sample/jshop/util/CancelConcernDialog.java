/*
 * Shows a full-screen bottom sheet with two buttons, built from one Dialog and one inflated view
 * that are created on first show and reused afterward. Each show call sets fresh listeners on the
 * same views: the cancel_icon button leads to onConfirm, the back_icon button leads to onCancel,
 * and a touch on the background closes the dialog with no callback. Every exit slides the items
 * view out with the jshop_out_from_bottom animation before dismissing, and showing slides it in.
 */
package com.weltetia.common.sample.jshop.util;

import android.app.Dialog;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.ImageUtil;

public final class CancelConcernDialog
{
  /**
   * Created lazily on first show; the dismiss runnables reach it through this package-visible
   * field.
   */
  Dialog mDialog;
  final MyActivity mActivity;
  
  private View mView;
  
  /**
   * Set only by the public showWithTexts and never cleared, so a later plain show keeps the texts
   * from an earlier call.
   */
  private String cancelText;
  
  private String backText;
  
  public CancelConcernDialog(MyActivity mActivity)
  {
    this.mActivity = mActivity;
  }

  
  /**
   * 显示取消关注弹框.
   * 
   * @param dialogActionListener
   */
	public void show(DialogActionListener dialogActionListener) {
		// Passes a height of 0, which the private overload writes straight into dialog_bg's layout
		// params.
		showWithTexts(dialogActionListener, 0);
	}
	
	/**
	 * 显示具有指定文本内容的关注Dialog.
	 * @param cancelText 取消按钮的文字.
	 * @param backText 返回按钮的文字.
	 * @param dialogActionListener
	 */
	public void showWithTexts(String cancelText, String backText, int height, DialogActionListener dialogActionListener){
		this.cancelText = cancelText;
		this.backText = backText;
		showWithTexts(dialogActionListener, height);
	}
  
  private void showWithTexts(DialogActionListener dialogActionListener, int height) {
		if (mDialog == null) {
			mDialog = new Dialog(mActivity,
					R.style.jshop_dynamic_cancel_concern);
		}

		if(mView == null){
			mView = ImageUtil.inflate(mActivity,
					R.layout.jshop_dynamic_cancel_concern_dialog, null);
		}
		View transparentView = mView.findViewById(R.id.items_view);
		
		View dialogBgContainerView = mView.findViewById(R.id.dialog_bg);
        // The cast needs dialog_bg's parent in the layout to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) dialogBgContainerView.getLayoutParams();
		
		params.height = height;
    mView.findViewById(R.id.dialog_bg_container).setOnTouchListener(new DialogTouchListener(this, transparentView));
	

    TextView cancelTextView = (TextView)mView.findViewById(R.id.cancel_icon);
		if (!TextUtils.isEmpty(cancelText)) {
			cancelTextView.setText(cancelText);
		}
		cancelTextView.setOnClickListener(new CancelClickListener(this, transparentView, dialogActionListener));
    TextView backTextView = (TextView)mView.findViewById(R.id.back_icon);
		if (!TextUtils.isEmpty(backText)) {
			backTextView.setText(backText);
		}
		backTextView.setOnClickListener(new BackClickListener(this, transparentView, dialogActionListener));

		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setContentView(mView);
		mDialog.show();

		final Window _Window = mDialog.getWindow();
		final WindowManager.LayoutParams _OvertimeWarningDialogParams = _Window
				.getAttributes();
		// -1 is MATCH_PARENT, so the window fills the screen in both directions.
		_OvertimeWarningDialogParams.width = -1;
		_OvertimeWarningDialogParams.height = -1;

		// 弹框下移状态栏的高度
		Resources _Resources = mActivity.getResources();
		int statusBarHeightResId = _Resources.getIdentifier("status_bar_height", "dimen",
				"android");
		// getIdentifier returns 0 when no such dimen exists, which leaves the window at the top
		// with y = 0.
		if (statusBarHeightResId > 0) {
			_OvertimeWarningDialogParams.y = _Resources
					.getDimensionPixelSize(statusBarHeightResId);
		} else {
			_OvertimeWarningDialogParams.y = 0;
		}
		_Window.setAttributes(_OvertimeWarningDialogParams);
		final Animation _FromBottomAnimation = AnimationUtils.loadAnimation(
				mActivity, R.anim.jshop_in_from_bottom);
		transparentView.startAnimation(_FromBottomAnimation);
	}
}
