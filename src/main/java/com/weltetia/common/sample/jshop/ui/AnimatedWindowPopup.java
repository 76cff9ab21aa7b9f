/*
 * Shows an application window centred on the activity that takes no touches or focus. It first
 * plays the view's background frame animation and then reveals the content. register queues the
 * popup with ToastQueue, and postOnMainThread posts a ToastDeliverTask to the handler. show builds
 * the window on first use, adds it, and schedules a ToastFadeInTask for when the frames end.
 * access$4300 slides the content in from below, and access$6400 removes the window and schedules a
 * WindowRemovedTask.
 */
package com.weltetia.common.sample.jshop.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 动画窗，Toast变种，能显示图片动画
 */
public abstract class AnimatedWindowPopup {

    /**
     * 这两个在首次显示时初始化
     */
    WindowManager mWindowManager;
    /**
     * Both stay null until the first show call; access$6400 dereferences both, so show must have
     * run first.
     */
    View mView;

    protected View contentView;
    private WindowManager.LayoutParams layoutParams;
    private Activity activity;
    Handler handler;
    private int animDuration;
    private AnimationDrawable frameAnimation;

    /**
     * Length in ms of the slide-in started by access$4300.
     */
    int showDuration = 300;

    /**
     * 内容从下方滑入
     */
    static void access$4300(AnimatedWindowPopup popup) {
        View contentView = popup.contentView;
        contentView.clearAnimation();
        // The content starts 120 dp (converted to pixels) below its laid-out position and ends
        // there, with no sideways movement.
        Animation animation = new TranslateAnimation(0.0F, 0.0F, DPIUtil.dip2px(120.0F), 0.0F);
        contentView.setAnimation(animation);
        animation.setDuration(popup.showDuration);
        animation.setAnimationListener(new ContentSlideInListener(popup));
        animation.startNow();
    }

    /**
     * 立即移除窗口，300ms 后继续后续处理
     */
    static void access$6400(AnimatedWindowPopup popup) {
        popup.mWindowManager.removeViewImmediate(popup.mView);
        // The view leaves the window manager at once; only WindowRemovedTask waits the 300 ms.
        popup.handler.postDelayed(new WindowRemovedTask(popup), 300L);
    }

    public AnimatedWindowPopup(Activity context) {
        this.activity = context;
        // new Handler() binds to the constructing thread's Looper, so every delayed task of this
        // popup runs on that thread.
        handler = new Handler();
    }

    protected final void register(Object data) {
        ToastQueue.getInstance().enqueue(this, data);
    }

    public final void postOnMainThread(Object data) {
        handler.post(new ToastDeliverTask(this, data));
    }

    protected void show(Object data) {
        try {
            // Only the first call inflates the view and builds the layout params; later calls
            // reuse them. The background must be an AnimationDrawable, or the cast throws into the
            // catch below.
            if (mView == null) {
                mView = createView(activity.getLayoutInflater(), null);
                frameAnimation = (AnimationDrawable) mView.getBackground();
                mWindowManager = activity.getWindowManager();

                layoutParams = new WindowManager.LayoutParams();
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE // 不接收触摸事件
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不获取焦点

                layoutParams.format = PixelFormat.TRANSLUCENT;
                layoutParams.windowAnimations = getWindowAnimStyle();
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                layoutParams.gravity = Gravity.CENTER;
            }

            mView.clearAnimation();
            mView.setBackgroundDrawable(frameAnimation);
            mWindowManager.addView(mView, layoutParams);

            animDuration = getAnimationDuration(frameAnimation);

            // start() does nothing while the animation is already running, so stopping first makes
            // each show replay from the first frame.
            frameAnimation.stop();
            frameAnimation.start();

            // The content stays hidden while the frames play; the fade-in task reveals it.
            contentView.setVisibility(View.INVISIBLE);

            // Example: three 100 ms frames give animDuration 300, so ToastFadeInTask runs after
            // 310 ms.
            handler.postDelayed(new ToastFadeInTask(this), animDuration + 10);
        } catch (Exception exception) {
            // Any exception here is only printed, and the window then does not appear.
            exception.printStackTrace();
        }
    }

    protected int getWindowAnimStyle() {
        return R.style.jshop_windows_anim;
    }

    /**
     * Adds the duration of every frame; a drawable with no frames gives 0, so the fade-in runs
     * after 10 ms.
     */
    private static int getAnimationDuration(AnimationDrawable drawable) {
        int duration = 0;
        for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
            duration += drawable.getDuration(i);
        }
        return duration;
    }

    protected int getShowDuration() {
        return 1000;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);
}
