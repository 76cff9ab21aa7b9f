/*
 * Prepares the banner's entry animation and then loads its images. It lazily creates two
 * full-height, vertically centered image views sized by the banner's animation widths. It then
 * decides whether the entry animation should still play, and either parks both views off screen
 * for it or jumps straight to the finished state. In both cases it calls loadImageWithUrl
 * afterwards.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import com.weltetia.app.mall.home.floor.animation.AnimationConfig;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.corelib.utils.Log;

class MallFloor_Banner$4 extends SafeRunnable {
	final MallFloor_Banner banner;
	final boolean needAnim;
	final int parentWidth;

	MallFloor_Banner$4(MallFloor_Banner banner, boolean needAnim, int parentWidth) {
		this.banner = banner;
		this.needAnim = needAnim;
		this.parentWidth = parentWidth;
	}

	@Override
	public void safeRun() {
		// Each view is created only once per banner, so repeated runs reuse the existing views
		// instead of stacking more.
		if (banner.animView1 == null) {
			if (Log.D) {
				Log.d(MallFloor_Banner.class.getSimpleName(), "EntryAnim-before setAnimationToEnd-new animView1:" + ((FloorPresenter) banner.mPresenter).getFloorId());
			}
			banner.animView1 = new SimpleDraweeView(banner.getContext());
			RelativeLayout.LayoutParams lpview1 = new RelativeLayout.LayoutParams(banner.width_anim_view1, RelativeLayout.LayoutParams.MATCH_PARENT);
			lpview1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			banner.animView1.setLayoutParams(lpview1);
			banner.animView1.setScaleType(ImageView.ScaleType.FIT_XY);
			banner.addView(banner.animView1);
		}
		if (banner.animView2 == null) {
			banner.animView2 = new SimpleDraweeView(banner.getContext());
			RelativeLayout.LayoutParams lpview2 = new RelativeLayout.LayoutParams(banner.width_anim_view2, RelativeLayout.LayoutParams.MATCH_PARENT);
			lpview2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			banner.animView2.setLayoutParams(lpview2);
			banner.animView2.setScaleType(ImageView.ScaleType.FIT_XY);
			banner.addView(banner.animView2);
		}

		// setAnimationToEnd位于loadImage之前
		final boolean needUse = needAnim && FloorViewCounter.INSTANCE.canPlayAnim(banner.getFloorPos()) && !AnimationConfig.isModelAnimPlayed(((FloorPresenter) banner.mPresenter).getModelId());
		if (needUse) {
			if (Log.D) {
				Log.d(MallFloor_Banner.class.getSimpleName(), "EntryAnim-before reset");
			}
			// view1 sits exactly its own width left of the edge and view2 starts at the parent's
			// right edge, so both begin just outside the visible area; with a width of 200, view1
			// is at x = -200.
			banner.animView1.setX(-banner.width_anim_view1);
			banner.animView2.setX(parentWidth);
		} else {
			if (Log.D) {
				Log.d(MallFloor_Banner.class.getSimpleName(), "EntryAnim-before setAnimationToEnd");
			}
			banner.setAnimationToEnd();
		}
		banner.loadImageWithUrl();
	}

}
