/*
 * Displays a shake advertisement panel with an image at the top, an optional close button at the
 * top right, and a countdown progress bar at the bottom. bindData checks the data, builds or
 * reuses these child views by id and primes the bar. The countdown starts only when the view is
 * attached to a window: it then sends an exposure event and starts the bar, which vibrates once.
 */
package com.weltetia.app.mall.home.shakeandshow;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.mall.home.floor.stat.ExposureManager;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.JumpEntity;

public class ShakeADView extends RelativeLayout {
	/**
	 * 外部上下左右的padding
	 */
	private final int PADDING = FloorSizeUtil.toScreenPx(20);
	protected ProgressBarWithAlphaBgAndRoundCorner progressBar = null;
	protected ShakeADListener closeListener = null;
	JumpEntity jumpEntity = null;
	private Vibrator vibrator;
	/**
	 * The same default drawable is shown for an empty URI, during loading and on failure, and the
	 * view is not cleared before each load.
	 */
	private JDDisplayImageOptions imageOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).isScale(false).showImageForEmptyUri(R.drawable.home_shake_ad_def).showImageOnLoading(R.drawable.home_shake_ad_def).showImageOnFail(R.drawable.home_shake_ad_def);
		
	public ShakeADView(Context context) {
		super(context, null);
		vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public void setCloseListener(ShakeADListener onCloseListener) {
		this.closeListener = onCloseListener;
	}

	/**
	 * Calls onClose and returns false when the info or its jump entity is null, and leaves the
	 * view unchanged in that case.
	 */
	public boolean bindData(ShakeAdInfo shakeAdInfo){
		if (shakeAdInfo == null) {
			if(closeListener != null){
				closeListener.onClose();
			}
			return false;
		}
		
		jumpEntity = shakeAdInfo.jump;
		if(jumpEntity == null){
			if(closeListener != null){
				closeListener.onClose();
			}
			return false;
		}
		//设置内边距
		setPadding(PADDING, PADDING, PADDING, PADDING);
		setBackgroundResource(R.drawable.home_shake_bg);
		setOnClickListener(new AdClickListener(this));
				
		loadAdImage(shakeAdInfo.img); // 加载广告图片

		updateCloseButton(shakeAdInfo.showCloseButton);
		setupProgress(shakeAdInfo.countDown);
		return true;
	}
	
	private void loadAdImage(String image){
		// Reuses an image view already added under this id, so repeated binds do not stack images.
		View imageView = findViewById(R.id.homefloor_shakefloor_adimg);
		SimpleDraweeView imageV;
		if (imageView != null && imageView instanceof SimpleDraweeView) {
			imageV = (SimpleDraweeView) imageView;
			imageV.setScaleType(ImageView.ScaleType.FIT_XY);
		}else {
			imageV = new SimpleDraweeView(getContext());
			imageV.setScaleType(ImageView.ScaleType.FIT_XY);
			imageV.setId(R.id.homefloor_shakefloor_adimg);
			
			LayoutParams layoutParams = new LayoutParams(FloorSizeUtil.toScreenPx(400),FloorSizeUtil.toScreenPx(80));
			layoutParams.addRule(CENTER_HORIZONTAL);
			layoutParams.addRule(ALIGN_PARENT_TOP);
			addView(imageV, layoutParams);
		}
		FloorImageLoader.displayImage(image, imageV, imageOptions, true);
	}
	
	private void updateCloseButton(boolean showNotify){
		// Reuses an existing button, creates one only when it should be shown, and removes an
		// existing one when it should not.
		View closeBtn = findViewById(R.id.homefloor_shakefloor_closebtn);
		Button colseButton = null;
		if (closeBtn != null && closeBtn instanceof Button) {
			colseButton = (Button) closeBtn;
		} else if (showNotify) {
			colseButton = new Button(getContext());
			colseButton.setId(R.id.homefloor_shakefloor_closebtn);
			colseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_shake_close));
			colseButton.setOnClickListener(new CloseClickListener(this));
			
			final int closeWidth = FloorSizeUtil.toScreenPx(32);
			LayoutParams layoutParams = new LayoutParams(closeWidth, closeWidth);
			layoutParams.addRule(ALIGN_PARENT_RIGHT);
			layoutParams.addRule(ALIGN_PARENT_TOP);
			addView(colseButton, layoutParams);
		}
		if (colseButton != null && !showNotify) {
			removeView(colseButton);
		}
	}
	
	/**
	 * 创建或修整progressbar
	 */
	private void setupProgress(int duration){
		// The bar is created once, and later binds only reset the listener, the maximum and the
		// progress.
		if(progressBar == null){
			progressBar = new ProgressBarWithAlphaBgAndRoundCorner(getContext());
			progressBar.setBgColor(0xFF7E7E7E);
			progressBar.setShaderRes(R.drawable.home_shake_progress);
			// A timer period of 10 ms.
			progressBar.setDuration(10);
			LayoutParams layoutParams = new LayoutParams(FloorSizeUtil.toScreenPx(460), FloorSizeUtil.toScreenPx(16));
			layoutParams.addRule(CENTER_HORIZONTAL);
			layoutParams.addRule(ALIGN_PARENT_BOTTOM);
			addView(progressBar, layoutParams);
		}
		// Set again on every bind because stopProgress clears it.
		progressBar.setAnimationListener(new ProgressAnimListener(this));
		// Scales countDown by 100: a countDown of 3 gives a maximum of 300.
		progressBar.setMax(duration * 100);
		progressBar.setProgress(0); // 置零
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starting here ties the countdown to the moment the view is attached to a window, not to
		// the moment it is bound.
		showView();
	}
		
	public void stopProgress(){
		if(progressBar != null){
			//去掉监听
			progressBar.setAnimationListener(null);
			progressBar.stop();
		}
	}
	
	private void showView(){
		// Both must be set, which only happens after a successful bindData.
		if(progressBar != null && jumpEntity != null){
			ExposureManager.sendExposureData(getContext(), "Home_ShakerExpo", jumpEntity.getSrv());
			progressBar.start(vibrator);
		}
	}
	
	public interface ShakeADListener{
		public void onAdClick();
		public void onShakeEnd();
		public void onClose();
	}
}
