/*
 * Builds one view from an inflated layout holding a speech icon, a spectrum animation and two
 * ripple backgrounds, and switches between the icon and the spectrum as recording starts and
 * stops. Both switches go through switchViews, which shows one view, hides the other, fades the
 * shown one out over 500 ms, and then hands control to a SwitchViewsAction that carries the two
 * extra actions. The two ripple backgrounds play the same animation resource, with the second one
 * posted one second later.
 */
package com.weltetia.app.mall.intelligent.assistant.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * 录音视图
 *
 */

public class SpeechRecordView extends FrameLayout{

    private View rippleBgOne;
    /**
     * Package-private, as are spectrumView, recording and fadeInView, so other classes in this
     * package can reach them.
     */
    View rippleBgTwo;
    FrequencySpectrumView spectrumView;
    private TextView speechIcon;

    //标示是否正在录音
    boolean recording = false;

    public SpeechRecordView(Context context) {
        super(context);
        init();
    }

    public SpeechRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeechRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        //加载布局，默认显示语音图标，隐藏频谱控件
        inflate(getContext() , R.layout.view_speech_record , this);
        rippleBgOne = findViewById(R.id.viewRoundleBg1);
        rippleBgTwo = findViewById(R.id.viewRoundleBg2);
        speechIcon = (TextView) findViewById(R.id.iconSpeech);
        spectrumView = (FrequencySpectrumView) findViewById(R.id.viewFrequencySpecturm);
        spectrumView.setVisibility(View.INVISIBLE);
        speechIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing first stops any earlier ripple before new ones start. Two separate loads are needed
     * because each view needs its own Animation instance. The resource must have a set at its root
     * or the casts fail.
     */
    final void startRippleAnimation(){
        //1.cancel it;
        rippleBgOne.clearAnimation();
        rippleBgTwo.clearAnimation();
        final AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.roundle_bg_rippling);
        final AnimationSet animationSet2 = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.roundle_bg_rippling);
        //2.start it; rippling start , one by one
        rippleBgOne.startAnimation(animationSet);
        rippleBgTwo.postDelayed(new RippleRestartTask(this , animationSet2), 1000);
        animationSet2.setAnimationListener(new RippleLoopListener(this));
    }

    final void stopRippleAnimation(){
        rippleBgOne.clearAnimation();
        rippleBgTwo.clearAnimation();
    }

    public void startRecording(){
        recording = true;
        // Makes the icon visible and fades it out while the spectrum stays hidden; the later steps
        // belong to SwitchViewsAction.
        switchViews(speechIcon , spectrumView , new ShowIconAction(this), new HideIconAction(this));
    }

    public void stopRecording(){
        recording = false;
        switchViews(spectrumView , speechIcon , new ShowSpectrumAction(this) , new HideSpectrumAction(this));
    }

    /**
     * a 显示、b 隐藏，随后淡出 a
     */
    private void switchViews(final View a , final View b ,final Runnable aMiddleAction ,final Runnable bMiddleAction){
        a.setVisibility(View.VISIBLE);
        b.setVisibility(View.INVISIBLE);
        final Runnable action = new SwitchViewsAction(this, a, b, aMiddleAction, bMiddleAction);
        fadeOutView(a , action);
    }

    private void fadeOutView(final View view ,final Runnable action){
        animateView(view , android.R.anim.fade_out , action);
    }

    final void fadeInView(final View view ,final Runnable action){
        animateView(view , android.R.anim.fade_in , action);
    }

    private void animateView(final View view , final int rid ,final Runnable action){
        Animation animation = AnimationUtils.loadAnimation(getContext(), rid);
        // Replaces the platform fade timing so both fade directions take the same 500 ms at
        // constant speed.
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new AnimationEndListener(this, action));
        view.startAnimation(animation);
    }

}
