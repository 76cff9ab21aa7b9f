/*
 * Shows a product-specific skin banner with an optional countdown. initData reads a locally cached
 * skin configuration JSON. If its skinVersion is behind the one in mProduct.mSkinDyInfo, it queues
 * a SkinDownloadTask instead of drawing; otherwise it hands the cached config to bindData2View.
 * bindData2View picks the skin entry that lists this product id and loads its main image, and only
 * after that image loads does it reveal the view, apply the countdown colours, post the skin to
 * other listeners and start the timer. A later DetailEvent with key "detail_change_skin_key" feeds
 * a new config through the same bindData2View path.
 */
package com.weltetia.app.mall.productdetail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.event.DetailEvent;
import com.weltetia.app.mall.productdetail.event.ProductDetailEvent;
import com.weltetia.app.mall.productdetail.request.SkinDownloadTask;
import com.weltetia.app.mall.productdetail.utils.CountDownDrawable;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.productdetail.entity.PDConfigurationEntity;
import com.weltetia.app.mall.productdetail.entity.skin.PDSkinConfigEntity;
import com.weltetia.app.mall.productdetail.entity.skin.PDSkinCutDownEntity;
import com.weltetia.app.mall.productdetail.entity.skin.PDSkinDyInfoEntity;
import com.weltetia.app.mall.productdetail.entity.skin.PDSkinItemEntity;
import com.weltetia.app.mall.productdetail.entity.skin.PDSkuSkinEntity;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class PDChangeSkinView extends PDBaseRelativeView {

	private ImageView mSkinBg;
	private ImageView mSkinTime;

	/**
	 * Digit drawable shown in mSkinTime. It is configured in initView and rewritten on every tick
	 * and on finish, so initView must run before any countdown starts.
	 */
	CountDownDrawable dateDrawable;
	private int timeWidth = DPIUtil.dip2px(17);

	private int timeHeight = DPIUtil.dip2px(22);
	private int textSize = 22 * DPIUtil.getWidth() / 720;

	LinearLayout mTimeLayout;
	TextView mTimeTitle;
	private MyCountdownTimer myCountdownTimer;

	/**
	 * Set as a side effect of isChangeSkin and read inside the image-load callbacks rather than
	 * passed to them.
	 */
	PDSkinItemEntity mCurItemSkin;
	// 皮肤下载逻辑
	private PDSkinConfigEntity skinConfigEntity;
	/**
	 * Kept so the load-failure callback can delete the cached file; with the file gone, the next
	 * initData reads version 0 and downloads again.
	 */
	File skinFile;

	private static final int REFRESH_WHAT = 100000;

	@Override
	protected void initView() {
		mSkinBg = (SimpleDraweeView) findViewById(R.id.pd_skin_bg);
		mSkinTime = (SimpleDraweeView) findViewById(R.id.pd_skin_time);
		mTimeTitle = (TextView) findViewById(R.id.pd_skin_time_title);
		mTimeLayout = (LinearLayout) findViewById(R.id.pd_skin_time_layout);

		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "font/number.ttf");
		dateDrawable = new CountDownDrawable(true);
		dateDrawable.setTypeface(tf);

		dateDrawable.setItemWidth(timeWidth);
		dateDrawable.setItemHeight(timeHeight);
		dateDrawable.setTextSize((float) DPIUtil.dip2px(12));
		dateDrawable.setHour("00");
		dateDrawable.setMinute("00");
		dateDrawable.setSecond("00");
		mSkinTime.setImageDrawable(dateDrawable);
		// Example: if dip2px(17) is 34 and dip2px(2) is 4, the width is 34*3 + 4*5*2 = 142 px and
		// the height is 44 + 4*2 = 52 px.
		mSkinTime.setLayoutParams(new LinearLayout.LayoutParams(timeWidth * 3 + DPIUtil.dip2px(2) * 5 * 2,
				timeHeight + DPIUtil.dip2px(2) * 2));
	}

	public PDChangeSkinView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public void initData(String filePath) {
		PDSkinDyInfoEntity mSkinDyInfo = mProduct.mSkinDyInfo;
		// Stays 0 when the file is missing or reads back empty, so any positive remote skinVersion
		// then triggers a download.
		long currVersion = 0;
		skinFile = new File(filePath);
		if(skinFile.exists()){
			String jsonString =  getFileFromData(filePath);
			if(!TextUtils.isEmpty(jsonString)){
				PDConfigurationEntity currEntity = JDJSON.parseObject(jsonString, PDConfigurationEntity.class);
				skinConfigEntity = currEntity.config.skinConfig;
				currVersion=  currEntity.config.skinConfig.skinVersion;
			}
		}
		// With equal or newer local versions, skinConfigEntity is the config just parsed, or
		// whatever an earlier call left if the file could not be read; a null config makes
		// bindData2View hide the view.
		if(currVersion < mSkinDyInfo.skinVersion){
			// 本地版本较旧，下载最新的皮肤文件。
			final SkinDownloadTask task = new SkinDownloadTask();
			task.setParams(mSkinDyInfo.businessName, skinFile, mContext.getFilesDir());
			((BaseActivity)mContext).addHttpGroupWithNPSSetting(task.getRequest());
		}else{
			bindData2View(skinConfigEntity);
		}
	}
	public  void bindData2View(PDSkinConfigEntity skinConfigEntity){
		// No config, or no entry for this product, hides the view; a matching entry whose skuSkin
		// is null leaves visibility unchanged.
		if(skinConfigEntity != null && isChangeSkin(skinConfigEntity)) {
			if (mCurItemSkin != null && mCurItemSkin.skuSkin != null) {
				JDImageUtils
						.displayImage(mCurItemSkin.skuSkin.mainImage, mSkinBg, new JDSimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
								PDSkuSkinEntity skinItem = mCurItemSkin.skuSkin;
								if (skinItem != null) {
									// Visibility is switched on only here, after the background
									// image has loaded.
									PDChangeSkinView.this.setVisibility(View.VISIBLE);
									PDSkinCutDownEntity skinCutDownEntity = skinItem.cutDown;
									if (skinCutDownEntity != null) {
										// Color.parseColor throws IllegalArgumentException on a
										// malformed colour string, so every cutDown colour field
										// must hold a valid colour.
										mTimeLayout.setBackgroundColor(Color.parseColor(skinCutDownEntity.cutDownColor));
										dateDrawable.setBorderColor(Color.parseColor(skinCutDownEntity.cutDownFrameColor));
										dateDrawable.setBoxColor(Color.parseColor(skinCutDownEntity.cutDownFrameColor));
										dateDrawable.setTextColor(Color.parseColor(skinCutDownEntity.cutDownNum));
										mTimeTitle.setTextColor(Color.parseColor(skinCutDownEntity.cutDownTitle));
									}
			
									// Passes the chosen skin to other subscribers before the
									// countdown starts.
									EventBus.getDefault().post(new ProductDetailEvent("pd_change_skin_key",skinItem));
									//更新倒计时
									updateCountTimer(mProduct.mSkinDyInfo.cutDownTime);
								}
							}
					 
							@Override
							public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
								PDChangeSkinView.this.setVisibility(View.GONE);
								// Deleting the cached file makes the next initData see version 0
								// and fetch the skin again.
								if(skinFile != null && skinFile.exists()){
									skinFile.delete();
								}
							}
						});
			}
		}else {
			PDChangeSkinView.this.setVisibility(View.GONE);
		}
	}

	public void updateCountTimer(long timer){
		// Zero or negative seconds hide the countdown row without starting a timer.
		if(timer <=0 ){
			mTimeLayout.setVisibility(View.GONE);
		}else{
			mTimeLayout.setVisibility(View.VISIBLE);
			// Cancelling the previous timer keeps a single countdown driving dateDrawable when the
			// skin is bound again.
			if (myCountdownTimer != null) {
				myCountdownTimer.cancel(REFRESH_WHAT);
			}
			// timer is in seconds: 90 becomes a 90000 ms countdown ticking every 1000 ms, and
			// REFRESH_WHAT is the same id later passed to cancel.
			myCountdownTimer = new MyCountdownTimer(timer * 1000, 1000, REFRESH_WHAT) {

				@Override
				public void onTick(long millisUntilFinished, int m) {
					// Ticks arriving after the view is destroyed are ignored so the drawable is
					// not updated.
					if (!isDestory) {
						long[] times = ProductDetailTracker.splitTime(millisUntilFinished);
						showTimer(times);
					}
				}

				@Override
				public void onFinish(int m) {
					if (!isDestory) {

						dateDrawable.setHour("00");
						dateDrawable.setMinute("00");
						dateDrawable.setSecond("00");
						if (mTimeLayout != null){
							mTimeLayout.setVisibility(View.GONE);
						}
						// On expiry the detail page is asked to refresh, with the product id under
						// "key".
						Bundle bundle = new Bundle();
						bundle.putLong("key", mProduct.id);  
						EventBus.getDefault().post(new ProductDetailEvent("pd_ProductDetailActivity_refreshPage", bundle));
					}
				}
			}.start();
		}
	}

	/**
	 * Reads hour, minute and second from indices 1 to 3 of the split time and pads single digits,
	 * so 7 shows as "07" and 12 stays "12".
	 */
	final void showTimer(long[] times) {
		String hour = times[1] + "";
		String min = times[2] + "";
		String sec = times[3] + "";

		dateDrawable.setHour(hour.length() <= 1 ? "0" + hour : hour);
		dateDrawable.setMinute(min.length() <= 1 ? "0" + min : min);
		dateDrawable.setSecond(sec.length() <= 1 ? "0" + sec : sec);

		dateDrawable.invalidateSelf();
	}

	@Override
	public void onDestoryView() {
		super.onDestoryView();
		// Stops the timer so no tick or refresh event fires after the view is torn down.
		if (myCountdownTimer != null) {
			myCountdownTimer.cancel(REFRESH_WHAT);
		}
	}
	
	private boolean isChangeSkin(PDSkinConfigEntity skinConfigEntity){
		// Commas on both sides make the match exact within a comma-wrapped list: ",12," is found
		// in ",5,12,40," but not in ",123,".
		String skuId = ","+mProduct.id+",";
		int length = skinConfigEntity.skinList.size();
		for (int i = 0; i < length; i++) {
			PDSkinItemEntity skinItem = skinConfigEntity.skinList.get(i);
			if(skinItem !=null && skinItem.skusStr.contains(skuId)){
				// The first matching entry wins and is stored for bindData2View.
				mCurItemSkin = skinItem;
				return true;
			}
		}
		return false;
	}
	private String getFileFromData(String filePath) {
		FileInputStream inputStream = null;
		BufferedReader reader = null;
		String result = "";
		try {
			inputStream = new FileInputStream(filePath);
			reader = new BufferedReader(new InputStreamReader(inputStream));
			String tempString = null;
			// Lines are joined without separators; on a read error the text gathered so far is
			// returned, possibly empty, and initData then skips parsing.
			while ((tempString = reader.readLine()) != null) {
				result += tempString;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * Named per EventBus convention for main-thread delivery. Events without data are ignored, and
	 * the data is cast to PDSkinConfigEntity without a type check.
	 */
	public void onEventMainThread(DetailEvent event) {
		if (event == null || event.data == null ) {
			return;
		}

		if(TextUtils.equals("detail_change_skin_key",event.key)){
			// 更新皮肤。
			bindData2View((PDSkinConfigEntity)event.data);
		}
	}


}
