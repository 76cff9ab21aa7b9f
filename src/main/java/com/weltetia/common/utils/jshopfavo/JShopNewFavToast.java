/*
 * Builds a centered toast from a custom layout that plays a frame-by-frame background animation
 * for favorite or unfavorite, then slides its content panel up into view. show picks the
 * background and the message's top margin from the mode and from whether a sub-message is given,
 * then restarts the frame animation. It then schedules displayAnimation on the activity's handler
 * to run just after the animation's total frame time.
 */
package com.weltetia.common.utils.jshopfavo;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JShopNewFavToast extends Toast {
    public static final int FAVO = 0;
    public static final int UNFAVO = 1;

    private View rootView;
    private LinearLayout.LayoutParams lp;
    private TextView tvJShopFavToastMsg;
    private TextView tvSubMsg;
    private Handler handler;
    View pushUpView;

    public JShopNewFavToast(Context context) {
        super(context);
        // The context must be a BaseActivity, because its handler delays the slide-in. A null
        // handler skips the slide, and the panel then stays invisible.
        handler=((BaseActivity)context).getHandler();
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.jshop_fav_new_toast, null);
        this.setView(rootView);
        this.setGravity(Gravity.CENTER,0,0);
        pushUpView = rootView.findViewById(R.id.lyContent);
        tvJShopFavToastMsg = (TextView) rootView.findViewById(R.id.tvJShopFavToastMsg);
        tvSubMsg = (TextView) rootView.findViewById(R.id.tvSubMsg);
        lp = (LinearLayout.LayoutParams)tvJShopFavToastMsg.getLayoutParams();
    }

    public void show(int favoModel, String msg,String subMsg) {
        // A negative duration selects Toast.LENGTH_SHORT below.
        show(favoModel,msg,subMsg,-1);
    }

    public void show(int favoModel, String msg,String subMsg,int duration) {
        tvJShopFavToastMsg.setText(msg);
        tvSubMsg.setText(subMsg);
        // Stays hidden until the frame animation ends, and the delayed task then reveals it.
        pushUpView.setVisibility(View.INVISIBLE);
        // The margin is 80dp without a sub-message and 65dp with one. A mode other than FAVO or
        // UNFAVO keeps the previous background and margin.
        if (favoModel == FAVO) {
            if(TextUtils.isEmpty(subMsg)) {
                lp.topMargin = DPIUtil.dip2px(80);
                rootView.setBackgroundResource(R.drawable.jshop_fav_toast_anim);
            } else {
                lp.topMargin = DPIUtil.dip2px(65);
                rootView.setBackgroundResource(R.drawable.jshop_fav_toast_up_anim);
            }
        } else if (favoModel == UNFAVO) {
            if (TextUtils.isEmpty(subMsg)) {
                lp.topMargin = DPIUtil.dip2px(80);
                rootView.setBackgroundResource(R.drawable.jshop_unfav_toast_anim);
            } else {
                lp.topMargin = DPIUtil.dip2px(65);
                rootView.setBackgroundResource(R.drawable.jshop_unfav_toast_up_anim);
            }
        }
        // The cast assumes each chosen drawable is an AnimationDrawable. Calling stop before start
        // restarts it from the first frame when the toast is reused.
        AnimationDrawable animationDrawable= (AnimationDrawable) rootView.getBackground();
        int duration1= getTotalDurationOfAnimation(animationDrawable);
        animationDrawable.stop();
        animationDrawable.start();
        if(handler!=null){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pushUpView.setVisibility(View.VISIBLE);
                    displayAnimation();
                }
            }, duration1+10);
        }
        if(duration<0){
            setDuration(Toast.LENGTH_SHORT);
        }else{
            setDuration(duration);
        }
        show();
    }
    final void displayAnimation(){
        pushUpView.clearAnimation();
        // Slides the panel from 120dp below its resting place up to that place over 300ms.
        Animation animation = new TranslateAnimation(0,0,DPIUtil.dip2px(120),0);
        pushUpView.setAnimation(animation);
        animation.setDuration(300);
        animation.startNow();
    }
    /**
     * Sums the per-frame durations. For example, 10 frames of 50ms give 500ms, so the delayed
     * reveal fires at 510ms.
     */
    private int getTotalDurationOfAnimation(AnimationDrawable animationDrawable){
         int totalDuration=0;
         for(int i=0;i<animationDrawable.getNumberOfFrames();i++){
            totalDuration+=animationDrawable.getDuration(i);
         }
        return totalDuration;
    }
}
