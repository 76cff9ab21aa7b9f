/*
 * Fades out the fragment's guide image on a click while isShowGuide is set, then hides it, stores
 * the guide flag as false and recycles the bitmap; later clicks do nothing.
 */
package com.jd.lib.story.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jd.lib.story.R;
import com.jd.lib.story.util.CommonUtil;

class GuideClickListener implements View.OnClickListener {
	final ImgSelectFragment fragment;
	final Bitmap bm;
	
	GuideClickListener(ImgSelectFragment fragment, Bitmap bm) {
		this.fragment = fragment;
		this.bm = bm;
	}

	@Override
	public void onClick(View v) {
		// The flag is cleared before the animation starts, so clicks during the fade cannot start
		// a second one.
		if (fragment.isShowGuide){
			fragment.isShowGuide = false;
			Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.lib_story_alpha_dismiss);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					fragment.guideImage.setVisibility(View.GONE);
					// The view's bitmap is cleared before bm is recycled, since a view still
					// drawing a recycled bitmap throws.
					fragment.guideImage.setImageBitmap(null);
					CommonUtil.saveBoolean("story_image_select_guide_image1", false);
					if(null != bm && !bm.isRecycled()){
						bm.recycle();
					}
				}
			});
			fragment.guideImage.startAnimation(anim);
		}
	}
}
