/*
 * Builds a splash panel from a FeatureWizard's spending figures. The constructor inflates a
 * layout, parses expendamountOnApp into sizeLevel and sizes the number text. It colours the most
 * expensive item's name and the amount inside the price sentence, then calls resetViews.
 * resetViews restores the start state: step is zero, the number is blank, the label is hidden and
 * queued handler messages 1300 and 130 are dropped. It then attaches five fresh animations, and
 * only the fade one carries a SplashThreeListener. The main-looper handler holds this view, and
 * detaching drops the same two message codes.
 */
package com.weltetia.common.Linkpage;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class SplashThreeView extends FrameLayout {
	TextView amountText, labelText, priceText, nameText;
	private Context context;
	private ImageView topImage, bottomImage, sideImage, badgeImage, iconImage;
	private RelativeLayout topLayout, bottomLayout;
	private Animation fadeAnimation, slideAnimation, delayedAnimation, lateAnimation, lastAnimation;
	long spendCount = 0;
	/**
	 * Both are long here, and they are package-private like the text views and handler. sizeLevel
	 * stays 0 without an amount, and resetViews sets step back to 0.
	 */
	long sizeLevel = 0, step = 0;
	/**
	 * This text goes unstyled into nameText when mostExpensiveWareName is null or empty.
	 */
	private String defaultText = "我们希望，你买到的那些商品，都能给你带去欢笑";
    /**
     * The handler is created before the constructor body runs, so resetViews can already remove
     * its messages. Its messages are handled on the main thread.
     */
    Handler handler = new SplashThreeHandler(SplashThreeView.this, Looper.getMainLooper());

	public SplashThreeView(Context context, FeatureWizard wizard) {
		this(context, wizard, null);
	}

	private SplashThreeView(Context context, FeatureWizard wizard, AttributeSet attrs) {
		super(context, null);
		this.context = context;

		LayoutInflater mInflater = LayoutInflater.from(context);
		// Inflating with attachToRoot set makes the layout's children this view's own, which the
		// lookups below rely on.
		mInflater.inflate(2130903660, this, true);

		amountText = (TextView) findViewById(2131168838);
		labelText = (TextView) findViewById(2131168839);
		priceText = (TextView) findViewById(2131168841);
		nameText = (TextView) findViewById(2131168844);

		topImage = (ImageView) findViewById(2131168825);
		bottomImage = (ImageView) findViewById(2131168826);
		sideImage = (ImageView) findViewById(2131168823);
		badgeImage = (ImageView) findViewById(2131168851);
		iconImage = (ImageView) findViewById(2131168852);
		topLayout = (RelativeLayout) findViewById(2131168840);
		bottomLayout = (RelativeLayout) findViewById(2131168843);

		if (wizard.expendamountOnApp != null && !TextUtils.isEmpty(wizard.expendamountOnApp)) {
			// Text that is not a plain integer makes Long.parseLong throw NumberFormatException,
			// which aborts construction.
			spendCount = Long.parseLong(wizard.expendamountOnApp);

			// 根据数字确定level
			if (spendCount < 10) // 0~9
				sizeLevel = 1;
			else if (9 < spendCount && spendCount < 17)// 10~16 17防误差
				sizeLevel = 2;
			else {
				// The cast truncates: 34 yields 2, and 1000 yields 59 because the quotient falls
				// just short of 60. Counts under 10, negatives included, were set to 1 above.
				sizeLevel = (long) (spendCount / 16.6666667);
			}

			int length_int = String.valueOf(spendCount).length();
			// The test uses character count, so 123456 gets 55sp centred while 99999 keeps 73sp at
			// the top.
			if (length_int > 5) {
				amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 55);
				amountText.setGravity(Gravity.CENTER);
			} else {
				amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 73);
				amountText.setGravity(Gravity.TOP);
			}

			// 当手机字体为特大时修改字体大小
			float textSize = amountText.getTextSize();
			Configuration mConfiguration = context.getResources().getConfiguration();
			float currentScale = mConfiguration.fontScale;
			if (currentScale > 1) {
				float defaultScale = DPIUtil.getDensity();
				float expectScale = Float.valueOf("1.25");
				// This applies only when the font scale exceeds 1. The pixel size is divided by
				// the scale, by DPIUtil.getDensity() and by 1.25, then set back as SP, which
				// replaces the 55 or 73 set above.
				amountText.setTextSize(textSize / currentScale / defaultScale / expectScale);
			}

		}

		// 给商品名称加颜色
		if (wizard.mostExpensiveWareName != null && !TextUtils.isEmpty(wizard.mostExpensiveWareName)) {
			SpannableString ss_wareName = new SpannableString(wizard.mostExpensiveWareName);
			// The colour span runs from index 0 to the name's length, so the whole name is
			// coloured.
			ss_wareName.setSpan(new ForegroundColorSpan(this.context.getResources()
					.getColor(2131100549)), 0, wizard.mostExpensiveWareName.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			nameText.setText(ss_wareName);
		} else
			nameText.setText(this.defaultText);

		// 价格的颜色
		if (wizard.mostExpensiveAmount != null && !TextUtils.isEmpty(wizard.mostExpensiveAmount)) {
			// The prefix before the amount is 8 characters, counting the space, so the span from 8
			// to 8 plus the amount's length colours only the amount; for 1999 that is indices 8 to
			// 12. When the amount is null or empty, priceText keeps its inflated text.
			SpannableString ss_wareAmount = new SpannableString("最壕的一次 花了" + wizard.mostExpensiveAmount + "元，入手");
			ss_wareAmount.setSpan(new ForegroundColorSpan(this.context.getResources()
					.getColor(2131100549)), 8, 8 + wizard.mostExpensiveAmount.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceText.setText(ss_wareAmount);
		}

		resetViews();
	}

	public final void resetViews() {
		step = 0;
		amountText.setText("");
		labelText.setVisibility(View.INVISIBLE);

		// Dropping these queued codes keeps a replay from receiving messages scheduled for the
		// earlier run.
		handler.removeMessages(1300);
		handler.removeMessages(130);

		// Only animations that have started are cancelled and reset; on the first call every field
		// is null and each block is skipped.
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

		// New animation objects are loaded on every call, and only the fade animation gets a
		// listener, which receives this view.
		fadeAnimation = AnimationUtils.loadAnimation(context, 2130968670);
		fadeAnimation.setAnimationListener(new SplashThreeListener(SplashThreeView.this));
		slideAnimation = AnimationUtils.loadAnimation(context, 2130968671);
		delayedAnimation = AnimationUtils.loadAnimation(context, 2130968667);
		lateAnimation = AnimationUtils.loadAnimation(context, 2130968682);
		lastAnimation = AnimationUtils.loadAnimation(context, 2130968683);
		
		// These replace any resource offsets: both layouts start at 400 ms, and badgeImage and
		// iconImage both start at 900 ms.
		delayedAnimation.setStartOffset(400);
		lateAnimation.setStartOffset(900);
		lastAnimation.setStartOffset(900);

		topImage.clearAnimation();
		bottomImage.clearAnimation();
		sideImage.clearAnimation();
		topLayout.clearAnimation();
		bottomLayout.clearAnimation();
		badgeImage.clearAnimation();
		iconImage.clearAnimation();

		// The slide and delayed animations are each shared by two views. setAnimation only
		// attaches them, so they begin on the next draw.
		topImage.setAnimation(slideAnimation);
		bottomImage.setAnimation(fadeAnimation);
		sideImage.setAnimation(slideAnimation);
		topLayout.setAnimation(delayedAnimation);
		bottomLayout.setAnimation(delayedAnimation);
		badgeImage.setAnimation(lateAnimation);
		iconImage.setAnimation(lastAnimation);
	}
	
	@Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	// These messages are removed on detach, as in resetViews, so none are delivered once the
    	// view is off the window.
    	handler.removeMessages(1300); 
    	handler.removeMessages(130);
    }
}
