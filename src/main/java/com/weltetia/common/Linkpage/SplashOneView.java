/*
 * Builds a guide page that recalls a first order, showing a date line, the ware name and an amount
 * line around several images and two text blocks. Each line is filled only when the wizard's
 * matching string is non-empty. Highlighted parts of the date and amount lines all use one color
 * resource through ForegroundColorSpan. The constructor calls resetAnimations last, and the method
 * can be called again to replace every Animation field and attach fresh ones.
 */
package com.weltetia.common.Linkpage;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.entity.FeatureWizard;

import java.util.Calendar;

public class SplashOneView extends FrameLayout {
    private ImageView accentImage;
    private TextView wareNameText;
    private Context context;
    private TextView dateText;
    private TextView amountText;
    private ImageView leftImage;
    private ImageView photoImage;
    private ImageView lastImage;
    private ImageView decorImage;
    private Animation imageAnimation;
    private Animation glowAnimation;
    private Animation textAnimation;
    private Animation dateAnimation;
    private Animation amountAnimation;
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;

    /**
     * The AttributeSet argument is discarded and super gets null. featureWizard must be non-null,
     * because its fields are read directly.
     */
    private SplashOneView(Context context, FeatureWizard featureWizard, AttributeSet attributeSet) {
        super(context, null);
        this.context = context;
        LayoutInflater.from(context).inflate(2130903657, this, true);
        this.wareNameText = (TextView) findViewById(2131168847);
        this.dateText = (TextView) findViewById(2131168841);
        this.amountText = (TextView) findViewById(2131168844);
        this.leftImage = (ImageView) findViewById(2131168825);
        this.photoImage = (ImageView) findViewById(2131168826);
        this.accentImage = (ImageView) findViewById(2131168823);
        this.lastImage = (ImageView) findViewById(2131168848);
        this.decorImage = (ImageView) findViewById(2131168849);
        this.topLayout = (RelativeLayout) findViewById(2131168840);
        this.bottomLayout = (RelativeLayout) findViewById(2131168843);
        if (!(featureWizard.firstOrderTime == null || TextUtils.isEmpty(featureWizard.firstOrderTime))) {
            // DateUtil.parse may return null, in which case the date line keeps what the layout
            // gave it.
            Calendar parse = DateUtil.parse(featureWizard.firstOrderTime);
            if (parse != null) {
                // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. MONTH counts from
                // 0, hence the +1.
                String str = new StringBuilder().append(parse.get(5)).toString();
                String str2 = new StringBuilder().append(parse.get(2) + 1).toString();
                String str3 = new StringBuilder().append(parse.get(1)).toString();
                int length = str.length();
                int length2 = str2.length();
                int length3 = str3.length();
                // The prefix before the year is five characters, and each unit marker is one
                // character. So the year starts at 5, the month one past the year and the day one
                // past the month. A 4-digit year, 2-digit month and 1-digit day give spans 5–9,
                // 10–12 and 13–14.
                SpannableString spannableString = new SpannableString("还记得吗？" + str3 + "年" + str2 + "月" + str + "日");
                // highlight year, month and day
                spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(2131100549)), 5, length3 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(2131100549)), length3 + 6, length3 + 6 + length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(2131100549)), length3 + 7 + length2, length3 + 7 + length2 + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.dateText.setText(spannableString);
            }
        }
        if (!(featureWizard.firstOrderWareName == null || TextUtils.isEmpty(featureWizard.firstOrderWareName))) {
            this.wareNameText.setText(featureWizard.firstOrderWareName);
        }
        if (!(featureWizard.firstOrderAmount == null || TextUtils.isEmpty(featureWizard.firstOrderAmount))) {
            // The prefix is two characters, so the amount is colored from index 2 to 2 plus its
            // length; a 5-character amount spans 2 to 7.
            SpannableString spannableString2 = new SpannableString("花了" + featureWizard.firstOrderAmount + "元，从示例商城带走了Ta");
            spannableString2.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(2131100549)), 2, featureWizard.firstOrderAmount.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.amountText.setText(spannableString2);
        }
        resetAnimations();
    }

    public SplashOneView(Context context, FeatureWizard featureWizard) {
        this(context, featureWizard, null);
    }

    /**
     * Started animations are cancelled and reset before their fields are replaced; on the first
     * call from the constructor every field is null and these blocks are skipped.
     */
    public final void resetAnimations() {
        if (this.imageAnimation != null && this.imageAnimation.hasStarted()) {
            this.imageAnimation.cancel();
            this.imageAnimation.reset();
        }
        if (this.glowAnimation != null && this.glowAnimation.hasStarted()) {
            this.glowAnimation.cancel();
            this.glowAnimation.reset();
        }
        if (this.textAnimation != null && this.textAnimation.hasStarted()) {
            this.textAnimation.cancel();
            this.textAnimation.reset();
        }
        if (this.dateAnimation != null && this.dateAnimation.hasStarted()) {
            this.dateAnimation.cancel();
            this.dateAnimation.reset();
        }
        if (this.amountAnimation != null && this.amountAnimation.hasStarted()) {
            this.amountAnimation.cancel();
            this.amountAnimation.reset();
        }
        this.imageAnimation = AnimationUtils.loadAnimation(this.context, 2130968670);
        this.glowAnimation = AnimationUtils.loadAnimation(this.context, 2130968671);
        this.textAnimation = AnimationUtils.loadAnimation(this.context, 2130968667);
        this.dateAnimation = AnimationUtils.loadAnimation(this.context, 2130968678);
        this.amountAnimation = AnimationUtils.loadAnimation(this.context, 2130968677);
        // Only the text animation is delayed, by 400 ms. The date and amount animations come from
        // their own resources.
        this.textAnimation.setStartOffset(400L);
        this.photoImage.clearAnimation();
        this.leftImage.clearAnimation();
        this.accentImage.clearAnimation();
        this.topLayout.clearAnimation();
        this.bottomLayout.clearAnimation();
        this.lastImage.clearAnimation();
        this.decorImage.clearAnimation();
        // All seven views get setAnimation, which attaches an animation to run from its start time
        // at the next draw instead of invalidating the view at once. The left and accent images
        // share the glow instance, and the two layouts share the text instance.
        this.photoImage.setAnimation(this.imageAnimation);
        this.leftImage.setAnimation(this.glowAnimation);
        this.accentImage.setAnimation(this.glowAnimation);
        this.topLayout.setAnimation(this.textAnimation);
        this.bottomLayout.setAnimation(this.textAnimation);
        this.lastImage.setAnimation(this.dateAnimation);
        this.decorImage.setAnimation(this.amountAnimation);
    }
}
