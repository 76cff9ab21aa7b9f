/*
 * Builds a guide page that shows the count parsed from the wizard's appSignSum in a large main
 * text, a colored bean-total line, several images and two text blocks that animate in. The
 * constructor parses the count, sizes the main text from its length, derives sizeLevel and calls
 * resetAnimations. resetAnimations zeroes counter, clears the main text, hides the sub text and
 * drops pending handler messages 1700 and 170 before attaching fresh animations. The photo image
 * animation carries a SplashSevenAnimationListener built with this view.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.entity.FeatureWizard;
import com.weltetia.jdsdk.utils.DPIUtil;

public class SplashSevenView extends FrameLayout {
    private ImageView accentImage;
    TextView amountText;
    private Context context;
    private ImageView extraImage;
    private Animation imageAnimation;
    private Animation glowAnimation;
    private Animation textAnimation;
    private Animation delayedAnimation;
    TextView labelText;
    TextView mainText;
    private ImageView leftImage;
    TextView subText;
    private ImageView photoImage;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    /**
     * durationValue, sizeLevel and counter stay 0 when appSignSum is null or empty.
     */
    long durationValue = 0;
    int sizeLevel = 0;
    int counter = 0;
    /**
     * Bound to the main looper, so its messages are handled on the UI thread.
     */
    Handler handler = new SplashSevenHandler(this, Looper.getMainLooper());

    /**
     * The AttributeSet argument is discarded and super gets null. featureWizard must be non-null.
     */
    private SplashSevenView(Context context, FeatureWizard featureWizard, AttributeSet attributeSet) {
        super(context, null);
        this.context = context;
        LayoutInflater.from(context).inflate(2130903658, this, true);
        this.mainText = (TextView) findViewById(2131168838);
        this.subText = (TextView) findViewById(2131168839);
        this.amountText = (TextView) findViewById(2131168841);
        this.labelText = (TextView) findViewById(2131168844);
        this.leftImage = (ImageView) findViewById(2131168825);
        this.photoImage = (ImageView) findViewById(2131168826);
        this.accentImage = (ImageView) findViewById(2131168823);
        this.extraImage = (ImageView) findViewById(2131168850);
        this.leftLayout = (RelativeLayout) findViewById(2131168840);
        this.rightLayout = (RelativeLayout) findViewById(2131168843);
        if (!(featureWizard.appSignSum == null || TextUtils.isEmpty(featureWizard.appSignSum))) {
            // A non-integer string makes Long.parseLong throw NumberFormatException out of the
            // constructor.
            this.durationValue = Long.parseLong(featureWizard.appSignSum);
            // Values below 10 give 1, and 10 to 16 give 2. From 17 up, the value is divided by
            // 16.6666667 and truncated, so 100 gives 5 because the quotient is just under 6.
            if (this.durationValue < 10) {
                this.sizeLevel = 1;
            } else if ((9 < this.durationValue) && this.durationValue < 17) {
                this.sizeLevel = 2;
            } else {
                this.sizeLevel = (int) (this.durationValue / 16.6666667);
            }
            // The threshold here is six or more characters, such as 100000, which switch to 55 sp
            // centered. Up to five characters keep 73 sp aligned to the top.
            if (String.valueOf(this.durationValue).length() > 5) {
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
                // The pixel size read back already includes the font scale. Dividing by the scale
                // and by DPIUtil.getDensity() turns it back into sp, and the extra 1.25 shrinks it
                // further. For example, 73 sp at scale 1.5 and density 3 reads as 328.5 px and
                // becomes 58.4 sp.
                textView.setTextSize(size / configuration.fontScale / DPIUtil.getDensity() / 1.25f);
            }
        }
        if (!(featureWizard.appSignJingbeanSum == null || TextUtils.isEmpty(featureWizard.appSignJingbeanSum))) {
            // The prefix is three characters, so the total is colored from index 3 to 3 plus its
            // length; a total of "25" spans 3 to 5.
            SpannableString spannableString = new SpannableString("获得了" + featureWizard.appSignJingbeanSum + "个示例豆");
            spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(2131100549)), 3, featureWizard.appSignJingbeanSum.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.amountText.setText(spannableString);
        }
        resetAnimations();
    }

    public SplashSevenView(Context context, FeatureWizard featureWizard) {
        this(context, featureWizard, null);
    }

    /**
     * Pending messages with both codes are removed first, so nothing queued by an earlier run is
     * delivered after the reset.
     */
    public final void resetAnimations() {
        this.counter = 0;
        this.mainText.setText("");
        this.subText.setVisibility(View.INVISIBLE);
        this.handler.removeMessages(1700);
        this.handler.removeMessages(170);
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
        // The listener is attached right after loading, so each replay's fresh photo animation
        // carries its own listener.
        this.imageAnimation.setAnimationListener(new SplashSevenAnimationListener(this));
        this.glowAnimation = AnimationUtils.loadAnimation(this.context, 2130968671);
        this.textAnimation = AnimationUtils.loadAnimation(this.context, 2130968667);
        this.delayedAnimation = AnimationUtils.loadAnimation(this.context, 2130968679);
        // The layouts start 400 ms in and the extra image 900 ms in.
        this.textAnimation.setStartOffset(400L);
        this.delayedAnimation.setStartOffset(900L);
        this.leftImage.clearAnimation();
        this.photoImage.clearAnimation();
        this.accentImage.clearAnimation();
        this.leftLayout.clearAnimation();
        this.rightLayout.clearAnimation();
        this.extraImage.clearAnimation();
        // Every view gets setAnimation, so animations begin from their start times at the next
        // draw. The left and accent images share one glow instance, and the two layouts share one
        // text instance.
        this.leftImage.setAnimation(this.glowAnimation);
        this.photoImage.setAnimation(this.imageAnimation);
        this.accentImage.setAnimation(this.glowAnimation);
        this.leftLayout.setAnimation(this.textAnimation);
        this.rightLayout.setAnimation(this.textAnimation);
        this.extraImage.setAnimation(this.delayedAnimation);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing both codes here stops the handler from delivering anything more to this view
        // after it leaves the window.
        super.onDetachedFromWindow();
        this.handler.removeMessages(1700);
        this.handler.removeMessages(170);
    }
}
