/*
 * Builds a splash panel from a FeatureWizard's registration time. The constructor inflates a
 * layout and parses userRegTime with DateParser. From the parsed date it takes a day count from
 * DateParser.daysSince, which drives sizeLevel and the number's text size. It also builds a dated
 * sentence with the year, month and day coloured. resetViews restores the start state: step is
 * zero, the number is blank, the label is hidden and handler messages 1000 and 100 are dropped. It
 * then attaches five fresh animations, the fade one carrying a SplashTwoListener. The handler runs
 * on the main looper and holds this view, and detaching drops the same two codes.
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

import java.util.Calendar;

public class SplashTwoView extends FrameLayout {
	TextView amountText, labelText, dateText, nameText;
	private Context context;
	private ImageView topImage, bottomImage, sideImage, iconImage, badgeImage;
	private RelativeLayout topLayout, bottomLayout;
	private Animation fadeAnimation, slideAnimation, delayedAnimation, slowAnimation, lastAnimation;
	/**
	 * This holds the value from DateParser.daysSince. It stays 0 when userRegTime is null or
	 * parseDate returns null.
	 */
	long regDays = 0;
	int sizeLevel = 0, step = 0;
    /**
     * The field initializer builds the handler before the constructor body, so resetViews can
     * remove its messages on the first call.
     */
    Handler handler = new SplashTwoHandler(SplashTwoView.this, Looper.getMainLooper());

	public SplashTwoView(Context context, FeatureWizard wizard) {
		this(context, wizard, null);
	}

	private SplashTwoView(Context context, FeatureWizard wizard, AttributeSet attrs) {
		super(context, null);
		this.context = context;

		LayoutInflater mInflater = LayoutInflater.from(context);
		// With attachToRoot set, the layout's children join this view and the findViewById calls
		// below can reach them.
		mInflater.inflate(2130903661, this, true);

		amountText = (TextView) findViewById(2131168838);
		labelText = (TextView) findViewById(2131168839);
		dateText = (TextView) findViewById(2131168841);
		nameText = (TextView) findViewById(2131168844);

		topImage = (ImageView) findViewById(2131168825);
		bottomImage = (ImageView) findViewById(2131168826);
		sideImage = (ImageView) findViewById(2131168823);
		iconImage = (ImageView) findViewById(2131168848);
		badgeImage = (ImageView) findViewById(2131168849);
		topLayout = (RelativeLayout) findViewById(2131168840);
		bottomLayout = (RelativeLayout) findViewById(2131168843);

		// Any non-null userRegTime, an empty one included, is passed to DateParser.parseDate. A
		// null Calendar from it skips both the sizing and the date text.
		if (wizard.userRegTime != null || !TextUtils.isEmpty(wizard.userRegTime)) {
			Calendar parsedDate = DateParser.parseDate(wizard.userRegTime);
			if (parsedDate != null) {
				int day = parsedDate.get(Calendar.DATE);
				int month = parsedDate.get(Calendar.MONTH) + 1;// Calendar的月份从0开始
				int year = parsedDate.get(Calendar.YEAR);
				regDays = DateParser.daysSince(wizard.userRegTime);
				// Below 2 days, sizeLevel stays 0 and amountText keeps its layout size, but the
				// date sentence below is still built.
				if (regDays >= 2) {
					// 根据数字确定level
					if (regDays < 10) // 0~9
						sizeLevel = 1;
					else if (9 < regDays && regDays < 17)// 10~16 17防误差
						sizeLevel = 2;
					else {
						// The cast truncates: 34 days gives 2, and 1000 days gives 59 because 1000
						// / 16.6666667 is just under 60.
						sizeLevel = (int) (regDays / 16.6666667);
					}

					int length_int = String.valueOf(regDays).length();
					// With six or more digits the number drops to 55sp centred; 99999 and below
					// get 73sp at the top.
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
						// This runs only above a font scale of 1. It divides the pixel size by the
						// scale, by DPIUtil.getDensity() and by 1.25, and passes the result back
						// as SP.
						amountText.setTextSize(textSize / currentScale / defaultScale / expectScale);
					}
				}
				String str_day = day + "";
				String str_month = month + "";
				String str_year = year + "";
				int length_day = str_day.length();
				int length_month = str_month.length();
				int length_year = str_year.length();
				// The prefix is 10 characters, so the year starts at index 10, and 年 and 月 each
				// take one slot after their numbers. With a four-digit year, a one-digit month and
				// a two-digit day, the coloured spans are 10–14, 15–16 and 17–19.
				SpannableString ss_date = new SpannableString("还记得吗？你我邂逅在" + year + "年" + month + "月" + day
						+ "日");
				ss_date.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(
						2131100549)), 10, 10 + length_year, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The month span starts one past the year's end, skipping 年.
				ss_date.setSpan(
						new ForegroundColorSpan(this.context.getResources().getColor(
								2131100549)), 10 + length_year + 1, 10 + length_year + 1
								+ length_month, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The day span starts two past the year plus the month, skipping 年 and 月, and the
				// trailing 日 stays uncoloured.
				ss_date.setSpan(
						new ForegroundColorSpan(this.context.getResources().getColor(
								2131100549)), 10 + length_year + 2 + length_month, 10
								+ length_year + 2 + length_month + length_day, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				dateText.setText(ss_date);
			}

		}
		resetViews();
	}

	public final void resetViews() {
		step = 0;
		amountText.setText("");
		labelText.setVisibility(View.INVISIBLE);

		// Queued messages with these codes are dropped, so a replay does not pick up work
		// scheduled for the previous run.
		handler.removeMessages(1000);
		handler.removeMessages(100);

		// Only started animations are cancelled and reset; all five are null on the constructor's
		// call, so these blocks are skipped then.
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

		if (slowAnimation != null && slowAnimation.hasStarted()) {
			slowAnimation.cancel();
			slowAnimation.reset();
		}

		if (lastAnimation != null && lastAnimation.hasStarted()) {
			lastAnimation.cancel();
			lastAnimation.reset();
		}

		// Fresh animation objects are loaded on every call, and only the fade one is given a
		// listener, which holds this view.
		fadeAnimation = AnimationUtils.loadAnimation(context, 2130968670);
		fadeAnimation.setAnimationListener(new SplashTwoListener(SplashTwoView.this));
		slideAnimation = AnimationUtils.loadAnimation(context, 2130968671);
		delayedAnimation = AnimationUtils.loadAnimation(context, 2130968667);
		slowAnimation = AnimationUtils.loadAnimation(context, 2130968678);
		lastAnimation = AnimationUtils.loadAnimation(context, 2130968677);
		
		// Only delayedAnimation gets an offset here; slowAnimation and lastAnimation keep whatever
		// timing their resources define.
		delayedAnimation.setStartOffset(400);

		bottomImage.clearAnimation();
		topImage.clearAnimation();
		sideImage.clearAnimation();
		topLayout.clearAnimation();
		bottomLayout.clearAnimation();
		iconImage.clearAnimation();
		badgeImage.clearAnimation();

		// The views' old animations were cleared just above, and each pair sharing slideAnimation
		// or delayedAnimation moves together. setAnimation defers the start to the next draw.
		bottomImage.setAnimation(fadeAnimation);
		topImage.setAnimation(slideAnimation);
		sideImage.setAnimation(slideAnimation);
		topLayout.setAnimation(delayedAnimation);
		bottomLayout.setAnimation(delayedAnimation);
		iconImage.setAnimation(slowAnimation);
		badgeImage.setAnimation(lastAnimation);
	}
    
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	// The same codes that resetViews drops are removed when the view leaves the window, so
    	// nothing queued is delivered after detach.
    	handler.removeMessages(1000);
    	handler.removeMessages(100);
    }
}
