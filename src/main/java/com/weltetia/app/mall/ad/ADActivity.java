/*
 * Shows the comeback pop-up ad full screen over a translucent backdrop, built in code with no
 * layout file. onCreate takes a fresh AdInfo from AdObserver and finishes at once if there is none
 * or it has no image. Both click listeners report the click with the first image's source value
 * and then close the page. The image click also runs the ad's jump when the ad has one.
 */
package com.weltetia.app.mall.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 回到前台时的弹层广告：显示广告图，点击图片按广告的跳转打开页面，点击关闭按钮关闭。
 */
public class ADActivity extends Activity {
	/**
	 * A snapshot taken once in onCreate; both listeners read it, and only its first image is
	 * shown.
	 */
	private AdInfo adInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adInfo = AdObserver.getInstance().getAdInfo();
		// The ad may have expired between the check and this start.
		if (adInfo == null || adInfo.images.isEmpty()) {
			finish();
			return;
		}
		FrameLayout root = new FrameLayout(this);
		// An ARGB colour, black at partial alpha, so the page behind stays faintly visible.
		root.setBackgroundColor(0x99000000);

		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageBitmap(adInfo.images.get(0).bitmap);
		image.setOnClickListener(new AdClickListener());
		root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		Button close = new Button(this);
		close.setText("关闭");
		close.setTextColor(Color.WHITE);
		close.setOnClickListener(new CloseClickListener());
		root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);
	}

	private final class AdClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			JDMtaUtils.onClick(ADActivity.this, "Home_PopupAd", ADActivity.class.getName(), adInfo.images.get(0).sourceValue);
			if (adInfo.jumpEntity != null) {
				JumpUtil.execJump(ADActivity.this, adInfo.jumpEntity, 0);
			}
			finish();
		}
	}

	private final class CloseClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			JDMtaUtils.onClick(ADActivity.this, "Home_PopupClose", ADActivity.class.getName(), adInfo.images.get(0).sourceValue);
			finish();
		}
	}
}
