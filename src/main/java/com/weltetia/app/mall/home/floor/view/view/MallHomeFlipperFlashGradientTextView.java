/*
 * A gradient flash text view that joins the home floor animation scheduling. It reports its floor
 * position, priority, model id and a PlayOrderBy type, and it starts or cancels its own
 * FlipAnimator. startPlay and stopPlay may be called from any thread; off the main thread they are
 * posted to a main-looper handler, so the animator is only touched on the main thread. It reports
 * itself ready to start only while no other animation with the same model id is running, and it
 * sends a tracking event with its floor and model ids when the flip animation starts.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.animation.FloorAnimation;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.flip.FlipAnimator;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class MallHomeFlipperFlashGradientTextView extends FlashGradientTextView implements FloorAnimation {

    protected String mModelId;//模版id
    protected String mFloorId;//楼层id
    /**
     * Position and priority stay at -1 until they are set.
     */
    protected int mFloorPos = -1;//楼层位置
    protected int mPrioity = -1;//楼层的优先级
    /**
     * One animator per view, reused across every start and stop.
     */
    protected FlipAnimator flipperAndFlashAnimator = new FlipAnimator();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    public MallHomeFlipperFlashGradientTextView(Context context) {
        super(context);
    }

    public MallHomeFlipperFlashGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallHomeFlipperFlashGradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getPriority() {
        return mPrioity;
    }

    public void setPriority(int mPrioity) {
        this.mPrioity = mPrioity;
    }

    @Override
    public void startPlay() {
        // On the main thread the animation starts at once; from any other thread it is queued
        // behind earlier posted work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            flipperAndFlashAnimator.start(this);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    flipperAndFlashAnimator.start(MallHomeFlipperFlashGradientTextView.this);
                }
            });
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void stopPlay() {
        // isAnimating is read on the main thread. From a worker thread the check and the cancel
        // are posted and run later on the main thread, after any start posted before them.
        if (Looper.myLooper() != Looper.getMainLooper() || flipperAndFlashAnimator.isAnimating()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                flipperAndFlashAnimator.cancel();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (flipperAndFlashAnimator.isAnimating()) {
                            flipperAndFlashAnimator.cancel();
                        }
                    }
                });
            }
        }

    }

    @Override
    public boolean isDictator() {
        return false;
    }

    @Override
    public boolean isInDisplayArea(int floorScrollState, int floorScrollDirection) {
        return FloorHelper.isViewVisible(this, floorScrollState, floorScrollDirection, true);
    }

    @Override
    public boolean isMatchOtherStartCondition() {
        // This returns false while another animation with the same model id is running.
        return !AnimationBinder.hasOtherAnimationRunning(mModelId);
    }

    @Override
    public int getFloorPos() {
        return mFloorPos;
    }

    public void setFloorPos(int floorPos) {
        mFloorPos = floorPos;
    }

    public void setFloorId(String floorId) {
        mFloorId = floorId;
    }

    @Override
    public String getModelId() {
        return mModelId;
    }

    @Override
    public AnimationBinder.AnimationType getType() {
        return AnimationBinder.AnimationType.PlayOrderBy;
    }

    public void setModelId(String modelId) {
        mModelId = modelId;
    }

    @Override
    public void onFlipperAndFlashAnimationStart() {
        // The page id joins the floor and model ids, for example floor 12 and model m3 give
        // "12_m3"; an unset id appears as the text null.
        String pageId = mFloorId + "_" + mModelId;
        JDMtaUtils.onClickWithPageId(getContext(), "Home_ChannelTagFlip", JDHomeFragment.class.getSimpleName(), pageId, "Home_Main");
    }
}
