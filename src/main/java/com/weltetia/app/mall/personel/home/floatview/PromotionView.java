/*
 * Floats the promotion image from the home float layer config over the parent's right edge.
 * onResume refreshes the PromotionBubble, may show a bundled placeholder, then loads the remote
 * label image. That image arrives through PromotionImageListener into showBitmap.
 */
package com.weltetia.app.mall.personel.home.floatview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.PromotionBubble;
import com.weltetia.app.mall.personel.home.content.HomeConfigManager;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.io.File;

public class PromotionView extends FloatView {

	public static final String TAG = PromotionView.class.getSimpleName();

	private PromotionBubble imageHelper;
	/**
	 * Read once at construction. It stays null when HomeConfigManager has no float layer, and then
	 * onResume shows nothing.
	 */
	HomeConfig config;

	public PromotionView(BaseActivity baseActivity, ViewGroup parentGroup) {
		super(baseActivity, parentGroup);

		view = new SimpleDraweeView(baseActivity);
		int width = (int) baseActivity.getResources().getDimension(R.dimen.promotion_width);
		int height = (int) baseActivity.getResources().getDimension(R.dimen.promotion_height);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		view.setLayoutParams(layoutParams);
		view.setClickable(true);
		view.setVisibility(View.INVISIBLE);
		parentGroup.addView(view);

		if (HomeConfigManager.getInstance().hasFloatLayer()) {
			config = HomeConfigManager.getInstance().getFloatLayer();
		}
	}

	public final void onResume() {
		if (imageHelper != null) {
			imageHelper.update();
		}

		if (config != null) {

			String url = config.lableImage;
			// An empty label image clears any bubble shown and drops it, so a later non-empty
			// image starts again from the placeholder step.
			if (TextUtils.isEmpty(url)) {
				if (imageHelper != null) {
					imageHelper.showBitmap(null, false);
					imageHelper = null;
				}
			} else {
				if (imageHelper == null) {

					// Show the bundled placeholder until the remote image arrives, if it is not cached yet
					Bitmap bmp = null;
					File cache = JDImageUtils.getImageDiskCacheFile(url);
					try {
						// A missing cache file means a download is needed, so the bundled
						// placeholder shows in the meantime. Decode errors are printed only when
						// Log.D is set.
						if (cache == null || !cache.exists()) {
							bmp = BitmapFactory.decodeResource(baseActivity.getResources(), R.drawable.mystreet);
						}
					}catch (Throwable e){
						if(Log.D) {
							e.printStackTrace();
						}
					}

					if (bmp != null && !bmp.isRecycled()) {
						showBitmap(bmp, true);
					}
				}

				// Runs on every resume that has a label image, so the remote image is requested
				// again each time.
				JDImageUtils.loadImage(url, new PromotionImageListener(this, url));
			}
		}
	}

	public final void onPause() {
		if (imageHelper != null) {
			imageHelper.onPause();
		}
	}

	final void showBitmap(Bitmap bitmap, boolean cache) {
		// A zero-sized bitmap is ignored; it neither makes the view visible nor creates the
		// bubble.
		if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
			return;
		}

		// The first bitmap makes the view visible and creates the bubble. Later bitmaps reuse that
		// bubble and pass the cache flag through.
		if (imageHelper == null) {
			view.setVisibility(View.VISIBLE);
			imageHelper = new PromotionBubble(0, (ImageView) view, bitmap, baseActivity,
					new PromotionClickCallback(this));
		}
		imageHelper.showBitmap(bitmap, cache);
	}
}
