package com.weltetia.app.mall.home.floor.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * A strip of equal items that moves left in a loop. An item that leaves on the left is put back
 * after the last one and shows the next position from the builder; the listener hears of each
 * item that comes in again and of each start.
 */
public class LoopMoveView extends FrameLayout {

    public interface LoopItemBuilder {
        View createItemView();

        void refreshItemView(View view, int position);
    }

    public interface LoopMoveListener {
        void onAdExposed(View view);

        void onAnimatorStart();
    }

    /** Milliseconds an item takes to move one item's width and space. */
    private static final long STEP_DURATION = 1500;

    private LoopItemBuilder mBuilder;
    private LoopMoveListener mListener;
    private ValueAnimator mAnimator;
    private int mItemWidth;
    private int mStep;
    private int mNextPosition;
    private float mLastValue;

    public LoopMoveView(Context context) {
        super(context);
    }

    public void setLoopMoveListener(LoopMoveListener listener) {
        mListener = listener;
    }

    /** Fills the strip with as many items as cover it, plus one coming in on the right. */
    public void setupItems(int parentWidth, int itemWidth, int itemMargin, LoopItemBuilder builder) {
        stop();
        removeAllViews();
        mBuilder = builder;
        mItemWidth = itemWidth;
        mStep = itemWidth + itemMargin;
        int count = parentWidth / mStep + 2;
        for (int i = 0; i < count; i++) {
            View item = builder.createItemView();
            addView(item, new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT));
            item.setTranslationX(i * mStep);
            builder.refreshItemView(item, i);
        }
        mNextPosition = count;
    }

    public void start() {
        if (getChildCount() == 0 || (mAnimator != null && mAnimator.isStarted())) {
            return;
        }
        mLastValue = 0;
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(STEP_DURATION);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // A repeat starts again at 0, so the step wraps around 1.
                float moved = value >= mLastValue ? value - mLastValue : value + 1 - mLastValue;
                mLastValue = value;
                moveBy(moved * mStep);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mListener != null) {
                    mListener.onAnimatorStart();
                }
            }
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /** Moves every item left by dx and puts the ones gone past the left edge after the last. */
    void moveBy(float dx) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View item = getChildAt(i);
            float x = item.getTranslationX() - dx;
            if (x + mItemWidth <= 0) {
                x += count * mStep;
                mBuilder.refreshItemView(item, mNextPosition++);
                if (mListener != null) {
                    mListener.onAdExposed(item);
                }
            }
            item.setTranslationX(x);
        }
    }
}
