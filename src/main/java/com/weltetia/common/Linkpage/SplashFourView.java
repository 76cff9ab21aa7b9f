/*
 * Builds a guide page that shows a number parsed from the wizard's maxDurationForPurchase in a
 * large main text, together with a colored ware name, several images and two text blocks that
 * animate in. The constructor parses the number, sizes the main text from its length, derives
 * sizeLevel from its value and then calls resetAnimations. resetAnimations zeroes counter, clears
 * the main text, hides the sub text and drops pending handler messages 1400 and 140 before
 * attaching fresh animations. The back image animation carries a SplashFourAnimationListener built
 * with this view.
 */
package com.weltetia.common.Linkpage;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.entity.FeatureWizard;
import com.weltetia.jdsdk.utils.DPIUtil;

public class SplashFourView extends RelativeLayout {
    private ImageView backImage;
    private Context context;
    private Animation delayedAnimation;
    private ImageView extraImage;
    private ImageView frontImage;
    private Animation imageAnimation;
    private Animation glowAnimation;
    private Animation textAnimation;
    private ImageView sideImage;
    TextView mainText;
    TextView subText;
    TextView labelTextA;
    TextView priceText;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    /**
     * durationValue, sizeLevel and counter stay 0 when the wizard gives no duration.
     */
    long durationValue = 0;
    int sizeLevel = 0;
    int counter = 0;
    /**
     * Bound to the main looper, so its messages are handled on the UI thread whichever thread
     * builds the view.
     */
    Handler handler = new SplashFourHandler(this, Looper.getMainLooper());

    private SplashFourView(Context context, FeatureWizard featureWizard, AttributeSet attributeSet) {
        super(context, null);
        this.context = context;
        LayoutInflater.from(context).inflate(2130903656, this, true);
        this.mainText = (TextView) findViewById(2131168838);
        this.subText = (TextView) findViewById(2131168839);
        this.labelTextA = (TextView) findViewById(2131168841);
        this.priceText = (TextView) findViewById(2131168844);
        this.labelTextA.setVisibility(View.INVISIBLE);
        this.priceText.setVisibility(View.INVISIBLE);
        this.frontImage = (ImageView) findViewById(2131168825);
        this.backImage = (ImageView) findViewById(2131168826);
        this.sideImage = (ImageView) findViewById(2131168823);
        this.leftLayout = (RelativeLayout) findViewById(2131168840);
        this.rightLayout = (RelativeLayout) findViewById(2131168843);
        this.extraImage = (ImageView) findViewById(2131168846);
        if (!(featureWizard.maxDurationForPurchase == null || TextUtils.isEmpty(featureWizard.maxDurationForPurchase))) {
            // A value that is not a plain long, such as "12.5", makes Long.parseLong throw
            // NumberFormatException out of the constructor.
            this.durationValue = Long.parseLong(featureWizard.maxDurationForPurchase);
            // Values below 10, negatives included, give 1, and 10 to 16 give 2. From 17 up, the
            // value is divided by 16.6666667 and truncated toward zero, so 17 gives 1 and 60 gives
            // 3.
            if (this.durationValue < 10) {
                this.sizeLevel = 1;
            } else if ((9 < this.durationValue) && this.durationValue < 17) {
                this.sizeLevel = 2;
            } else {
                this.sizeLevel = (int) (this.durationValue / 16.6666667);
            }
            // Unit 2 is sp. Five or more characters, such as 10000, use 55 sp centered; shorter
            // values use 73 sp aligned to the top. A minus sign counts toward the length.
            if (String.valueOf(this.durationValue).length() > 4) {
                this.mainText.setTextSize(2, 55.0f);
                this.mainText.setGravity(Gravity.CENTER);
            } else {
                this.mainText.setTextSize(2, 73.0f);
                this.mainText.setGravity(Gravity.TOP);
            }
            TextView textView = this.mainText;
            float size = textView.getTextSize();
            Configuration configuration = this.context.getResources().getConfiguration();
            // shrink the number again when the system font scale is enlarged
            if (configuration.fontScale > 1.0f) {
                // getTextSize returns pixels that already include the font scale, while
                // setTextSize(float) takes sp. Dividing undoes the scale and the density and then
                // shrinks by a further 1.25. For example, 73 sp at font scale 1.3, with
                // DPIUtil.getDensity() returning 2, reads as 189.8 px and becomes 58.4 sp.
                textView.setTextSize(size / configuration.fontScale / DPIUtil.getDensity() / 1.25f);
            }
        }
        if (!(featureWizard.wareNameMaxDuration == null || TextUtils.isEmpty(featureWizard.wareNameMaxDuration))) {
            // The whole string is colored, from index 0 to its length, and is set on priceText.
            SpannableString spannableString = new SpannableString(featureWizard.wareNameMaxDuration);
            spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(2131100549)), 0, featureWizard.wareNameMaxDuration.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.priceText.setText(spannableString);
        }
        resetAnimations();
    }

    public SplashFourView(Context context, FeatureWizard featureWizard) {
        this(context, featureWizard, null);
    }

    /**
     * Pending messages with both codes are removed at the start, so nothing queued by an earlier
     * run is delivered after this reset.
     */
    public final void resetAnimations() {
        this.counter = 0;
        this.mainText.setText("");
        this.subText.setVisibility(View.INVISIBLE);
        this.handler.removeMessages(1400);
        this.handler.removeMessages(140);
        // Started animations are cancelled and reset before their fields are replaced; the null
        // checks cover the first call from the constructor.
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
        if (this.delayedAnimation != null && this.delayedAnimation.hasStarted()) {
            this.delayedAnimation.cancel();
            this.delayedAnimation.reset();
        }
        this.imageAnimation = AnimationUtils.loadAnimation(this.context, 2130968670);
        this.glowAnimation = AnimationUtils.loadAnimation(this.context, 2130968671);
        this.textAnimation = AnimationUtils.loadAnimation(this.context, 2130968667);
        this.delayedAnimation = AnimationUtils.loadAnimation(this.context, 2130968669);
        // Only the back image animation carries a listener.
        this.imageAnimation.setAnimationListener(new SplashFourAnimationListener(this));
        this.textAnimation.setStartOffset(400L);
        this.delayedAnimation.setStartOffset(900L);
        this.extraImage.clearAnimation();
        this.backImage.clearAnimation();
        this.frontImage.clearAnimation();
        this.sideImage.clearAnimation();
        this.leftLayout.clearAnimation();
        this.rightLayout.clearAnimation();
        // The four images get setAnimation, which attaches an animation to run from its start time
        // when the view is next drawn. The two layouts get startAnimation, which also invalidates
        // them at once. The layouts begin 400 ms in and the extra image 900 ms in.
        this.extraImage.setAnimation(this.delayedAnimation);
        this.backImage.setAnimation(this.imageAnimation);
        this.frontImage.setAnimation(this.glowAnimation);
        this.sideImage.setAnimation(this.glowAnimation);
        this.leftLayout.startAnimation(this.textAnimation);
        this.rightLayout.startAnimation(this.textAnimation);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing both message codes here means the handler delivers nothing more to this view
        // once it leaves the window.
        super.onDetachedFromWindow();
        this.handler.removeMessages(1400);
        this.handler.removeMessages(140);
    }
}
