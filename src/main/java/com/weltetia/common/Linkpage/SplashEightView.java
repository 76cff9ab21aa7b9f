/*
 * Builds one guide page from an inflated layout with three stacked images, a close image and an
 * action button. The close image and the button are wired to listeners that receive this view.
 * resetAnimations runs at the end of construction and can be called again to replay the entrance.
 * In that entrance the top image moves first, and the remaining views share one animation delayed
 * by 600 ms.
 */
package com.weltetia.common.Linkpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SplashEightView extends FrameLayout {
    private Button actionButton;
    private ImageView bottomImage;
    private ImageView closeImage;
    SplashFinishCallback callback;
    private Context context;
    private Animation firstAnimation;
    private Animation delayedAnimation;
    private ImageView middleImage;
    private ImageView topImage;

    public SplashEightView(Context context, SplashFinishCallback splashFinishCallback) {
        this(context, splashFinishCallback, null);
    }

    /**
     * The AttributeSet argument is ignored and super always gets null, so the view is only built
     * from code.
     */
    private SplashEightView(Context context, SplashFinishCallback splashFinishCallback, AttributeSet attributeSet) {
        super(context, null);
        this.context = context;
        this.callback = splashFinishCallback;
        LayoutInflater.from(context).inflate(2130903654, this, true);
        this.topImage = (ImageView) findViewById(2131168822);
        this.middleImage = (ImageView) findViewById(2131168821);
        this.bottomImage = (ImageView) findViewById(2131168823);
        this.closeImage = (ImageView) findViewById(2131166935);
        this.closeImage.setOnClickListener(new SplashEightCloseListener(this));
        this.actionButton = (Button) findViewById(2131168824);
        this.actionButton.setOnClickListener(new SplashEightButtonListener(this));
        // All views must be looked up before this call, because it clears and starts animations on
        // them.
        resetAnimations();
    }

    /**
     * Old animations are cancelled and reset only if they have started; the null checks cover the
     * first call from the constructor. Both new animations load from the same resource, so they
     * differ only by the 600 ms offset.
     */
    public final void resetAnimations() {
        if (this.firstAnimation != null && this.firstAnimation.hasStarted()) {
            this.firstAnimation.cancel();
            this.firstAnimation.reset();
        }
        if (this.delayedAnimation != null && this.delayedAnimation.hasStarted()) {
            this.delayedAnimation.cancel();
            this.delayedAnimation.reset();
        }
        this.firstAnimation = AnimationUtils.loadAnimation(this.context, 2130968671);
        this.delayedAnimation = AnimationUtils.loadAnimation(this.context, 2130968671);
        this.delayedAnimation.setStartOffset(600L);
        this.topImage.clearAnimation();
        this.middleImage.clearAnimation();
        this.bottomImage.clearAnimation();
        this.actionButton.clearAnimation();
        this.topImage.startAnimation(this.firstAnimation);
        // One Animation instance drives three views, so they start and end together, 600 ms after
        // the top image begins.
        this.middleImage.startAnimation(this.delayedAnimation);
        this.bottomImage.startAnimation(this.delayedAnimation);
        this.actionButton.startAnimation(this.delayedAnimation);
    }
}
