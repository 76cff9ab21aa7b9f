/*
 * Builds a splash panel from a FeatureWizard's browseWareSum. The constructor inflates a layout
 * into this FrameLayout, looks up its text, image and layout views, parses the count into
 * sizeLevel and sizes the number text, then calls resetViews. resetViews puts the panel back at
 * its start: it sets step to zero, blanks the number, hides the label and drops queued handler
 * messages 1600 and 160. It then attaches five freshly loaded animations, and only the fade
 * animation carries a SplashSixListener. The handler runs on the main looper and holds this view,
 * and detaching from the window drops the same two message codes.
 */
package com.weltetia.common.Linkpage;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.entity.FeatureWizard;
import com.weltetia.jdsdk.utils.DPIUtil;

public class SplashSixView extends FrameLayout {
	/**
	 * These fields are package-private, as are browseCount, sizeLevel, step and handler, so
	 * classes in this package can reach them directly.
	 */
	TextView amountText, labelText, priceText, nameText;
	private Context context;
	private ImageView topImage, bottomImage, sideImage;
	private RelativeLayout topLayout, bottomLayout;
	private ImageView iconImage, badgeImage;
	private Animation fadeAnimation, slideAnimation, delayedAnimation,
			lateAnimation, lastAnimation;
	long browseCount = 0;
	/**
	 * sizeLevel stays 0 when browseWareSum is null or empty, and every resetViews call sets step
	 * back to 0.
	 */
	int sizeLevel = 0, step = 0;
    /**
     * The field initializer runs before the constructor body, so the handler already exists when
     * resetViews removes its messages.
     */
    Handler handler = new SplashSixHandler(SplashSixView.this, Looper.getMainLooper());

	public SplashSixView(Context context, FeatureWizard wizard) {
		this(context, wizard, null);
	}

	private SplashSixView(Context context, FeatureWizard wizard,
			AttributeSet attrs) {
		super(context, null);
		this.context = context;

		LayoutInflater mInflater = LayoutInflater.from(context);
		// Attaching the inflated layout to this view is what lets the findViewById calls below
		// find its children.
		mInflater.inflate(2130903659, this, true);

		amountText = (TextView) findViewById(2131168838); // 浏览数字
		labelText = (TextView) findViewById(2131168839);
		priceText = (TextView) findViewById(2131168841);
		nameText = (TextView) findViewById(2131168844);

		topImage = (ImageView) findViewById(2131168825);
		bottomImage = (ImageView) findViewById(2131168826);
		sideImage = (ImageView) findViewById(2131168823);
		topLayout = (RelativeLayout) findViewById(2131168840);
		bottomLayout = (RelativeLayout) findViewById(2131168843);
		iconImage = (ImageView) findViewById(2131168852);
		badgeImage = (ImageView) findViewById(2131168851);

		if (wizard.browseWareSum != null
				&& !TextUtils.isEmpty(wizard.browseWareSum)) {
			// Long.parseLong throws NumberFormatException for text that is not a plain integer, so
			// such a value fails construction.
			browseCount = Long.parseLong(wizard.browseWareSum);
			// 根据数字确定level
			if (browseCount < 10) // 0~9
				sizeLevel = 1;
			else if (9 < browseCount && browseCount < 17)// 10~16 17防误差
				sizeLevel = 2;
			else {
				// The cast truncates: 34 gives 2, and 1000 gives 59 because 1000 / 16.6666667 is
				// just under 60. Values below 10, negatives included, already got level 1.
				sizeLevel = (int) (browseCount / 16.6666667);
			}

			int length_int = String.valueOf(browseCount).length();
			// This counts characters, a minus sign included, so 123456 gets 55sp centred and 99999
			// gets 73sp aligned to the top.
			if (length_int > 5) {
				amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 55);
				amountText.setGravity(Gravity.CENTER);
			} else {
				amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 73);
				amountText.setGravity(Gravity.TOP);
			}

			// 当手机字体为特大时修改字体大小
			float textSize = amountText.getTextSize();
			Configuration mConfiguration = context.getResources()
					.getConfiguration();
			float currentScale = mConfiguration.fontScale;
			if (currentScale > 1) {
				float defaultScale = DPIUtil.getDensity();
				float expectScale = Float.valueOf("1.25");
				// This runs only when the font scale is above 1. It divides the pixel size from
				// getTextSize by that scale, by DPIUtil.getDensity() and by 1.25, and setTextSize
				// reads the result as SP.
				amountText.setTextSize(textSize / currentScale / defaultScale
						/ expectScale);
			}

		}
		resetViews();
	}

	public final void resetViews() {
		step = 0;
		amountText.setText("");
		labelText.setVisibility(View.INVISIBLE);
		
		// Queued messages with these codes are dropped so that a replay does not receive work
		// scheduled for the previous run.
		handler.removeMessages(1600);
		handler.removeMessages(160);
		
		// Each animation is cancelled and reset only if it has started; on the constructor's call
		// all five are still null and these blocks are skipped.
		if (fadeAnimation != null && fadeAnimation.hasStarted()) {
			fadeAnimation.cancel();
			fadeAnimation.reset();
		}
		
		if (slideAnimation != null && slideAnimation.hasStarted()) {
			slideAnimation.cancel();
			slideAnimation.reset();
		}
		
		if (delayedAnimation != null && delayedAnimation.hasStarted()) {
			delayedAnimation.cancel();
			delayedAnimation.reset();
		}
		
		if (lateAnimation != null && lateAnimation.hasStarted()) {
			lateAnimation.cancel();
			lateAnimation.reset();
		}
		
		if (lastAnimation != null && lastAnimation.hasStarted()) {
			lastAnimation.cancel();
			lastAnimation.reset();
		}			
		

		fadeAnimation = AnimationUtils.loadAnimation(context,
				2130968670);
		fadeAnimation.setAnimationListener(new SplashSixListener(SplashSixView.this));
		slideAnimation = AnimationUtils.loadAnimation(context,
				2130968671);
		delayedAnimation = AnimationUtils.loadAnimation(context,
				2130968667);
		lateAnimation = AnimationUtils.loadAnimation(context,
				2130968681);
		lastAnimation = AnimationUtils.loadAnimation(context,
				2130968680);

		// These calls replace any offset set in the resources: the two layouts start at 400 ms,
		// badgeImage at 900 ms and iconImage at 1400 ms.
		delayedAnimation.setStartOffset(400);
		lastAnimation.setStartOffset(900);
		lateAnimation.setStartOffset(1400);
		topImage.clearAnimation();
		bottomImage.clearAnimation();
		sideImage.clearAnimation();
		topLayout.clearAnimation();
		bottomLayout.clearAnimation();
		iconImage.clearAnimation();
		badgeImage.clearAnimation();

		// slideAnimation and delayedAnimation are each shared by two views, so those pairs move
		// together. setAnimation starts nothing here; each animation begins on its view's next
		// draw.
		topImage.setAnimation(slideAnimation);
		bottomImage.setAnimation(fadeAnimation);
		sideImage.setAnimation(slideAnimation);
		topLayout.setAnimation(delayedAnimation);
		bottomLayout.setAnimation(delayedAnimation);
		iconImage.setAnimation(lateAnimation);
		badgeImage.setAnimation(lastAnimation);
	}
    
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	// The same messages that resetViews drops are removed when the view leaves the window, so
    	// none reach a detached view.
    	handler.removeMessages(1600); 
    	handler.removeMessages(160);
    }
}
