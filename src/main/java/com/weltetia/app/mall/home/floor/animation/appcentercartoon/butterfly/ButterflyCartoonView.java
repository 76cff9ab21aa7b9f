/*
 * Builds a grid of butterfly images from cartoonModel, five per row, and gives each image a
 * translationX animator. The first row flies left until it is fully past the left edge, and later
 * rows fly right to the screen's right edge. All animators go into one AnimatorSet with staggered
 * start delays and durations based on a fixed speed. startAnimation posts CartoonStartTask through
 * ColorUtils, and addAnimatorListener stores listeners in a thread-safe list.
 */
package com.weltetia.app.mall.home.floor.animation.appcentercartoon.butterfly;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.core.utils.ColorUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 蝴蝶动画
 */
public class ButterflyCartoonView extends RelativeLayout {
    private final String TAG = "ButterflyCartoonView";
    private final long baseDelay = 1500;
    private final long baseDuration = 1000;
    private final long delayUnit = 100;
    private final int butterflySize = DPIUtil.getWidthByDesignValue750(120);
    private int rowSpacing = butterflySize + DPIUtil.getWidthByDesignValue750(20);
    private int startMargin = DPIUtil.getWidthByDesignValue750(15);
    private int columnSpacing = DPIUtil.getWidthByDesignValue750(30);
    protected CartoonModel cartoonModel = null;
    protected AnimatorSet animatorSet = new AnimatorSet();
    protected AtomicBoolean started = new AtomicBoolean(false);
    String mModelId = "";
    /**
     * CopyOnWriteArrayList lets listeners be added while another thread iterates the list.
     */
    CopyOnWriteArrayList<Animator.AnimatorListener> animatorListeners = new CopyOnWriteArrayList<Animator.AnimatorListener>();
    public ButterflyCartoonView(Context context, CartoonModel cartoonModel, int gridItemMargin, int rowSpacing, int columnSpacing) {
        super(context);
        this.cartoonModel = cartoonModel;
        // Zero keeps the default margins; otherwise the screen width minus both margins is split
        // into five cells, so width 1080, margin 40 and butterflySize 172 give 1000 / 5 − 172 =
        // 28, making startMargin 14 and columnSpacing 28.
        if (gridItemMargin != 0) {
            //按5列平分可用宽度计算间距
            float spacing = (DPIUtil.getWidth() - gridItemMargin * 2) / 5f - butterflySize;
            startMargin = (int) (spacing / 2f);
            this.columnSpacing = (int) spacing;
        }
        // columnSpacing here is the constructor argument, not the field just computed, because the
        // parameter shadows it.
        this.rowSpacing = rowSpacing + columnSpacing;
        init();
    }

    protected void init() {
        if (cartoonModel != null) {
            mModelId = cartoonModel.getId();
            int size = cartoonModel.getItemCount();
            ObjectAnimator[] objectAnimators = new ObjectAnimator[size];
            int startY;
            int endX;
            int i = 0;
            //图片最大位移距离
            int maxEndX = DPIUtil.getWidth() - startMargin - butterflySize;
            float ratio = DPIUtil.getWidthByDesignValue750(600) / 1000f;
            for (int index = 0; index < size; index++) {
                ButterflyCartoonImageView draweeView = new ButterflyCartoonImageView(getContext());
                int temp = index % 5;
                if (temp == 0) {
                    startY = startMargin;
                } else {
                    // startY holds the left margin of column index % 5.
                    startY = startMargin + (columnSpacing + butterflySize) * temp;
                }

                int pos = index / 5;
                // i is the top margin and is set only for row 1, so row 0 uses 0 and any later row
                // keeps rowSpacing.
                if (pos == 1) {
                    //第二行
                    i = rowSpacing;
                }
                LayoutParams layoutParams = new LayoutParams(butterflySize, butterflySize);
                layoutParams.setMargins(startY, i, 0, 0);
                addView(draweeView, layoutParams);

                float realX = 0f;
                // Row 0 moves left by its margin plus its size, which ends it just past the left
                // edge; other rows move right by the screen width minus their margin, which puts
                // their left edge at the right edge; endX is that distance as a positive number.
                if (pos == 0) {
                    realX = -startY - butterflySize;
                    endX = -(int) realX;
                } else {
                    endX = DPIUtil.getWidth() - startY;
                    realX = endX;
                }

                //蝴蝶动画开始延时，按所在行列计算
                long startDelay = (long) ((temp * Math.pow(-1, pos) + pos * 4) * delayUnit + baseDelay);
                //根据动画移动速率计算蝴蝶动画时长
                ObjectAnimator animator = ObjectAnimator.ofFloat(draweeView, "translationX", 0, realX);
                // Delays put row 0 left column first (1500 to 1900 ms) and row 1 right column
                // first (1500 ms for column 4, 1900 ms for column 0), so the butterfly leading in
                // each direction moves first.
                animator.setStartDelay(startDelay);
                // Dividing the distance by ratio gives a constant speed of
                // getWidthByDesignValue750(600) pixels per second.
                animator.setDuration((long) (endX / ratio));
                objectAnimators[index] = animator;
                JDImageUtils.displayImageOnlyCache(cartoonModel.getImageUrl(index), draweeView, FloorImageLoader.displayOptions, null);
            }
            AnimatorSet.Builder builder = null;
            // Each animator is passed to play on its own with no ordering between them, so all
            // begin with the set and are staggered only by their own start delays.
            for (ObjectAnimator animator : objectAnimators) {
                if (null == builder) {
                    animatorSet.play(animator);
                } else {
                    builder.with(animator);
                }
            }
            animatorSet.addListener(new CartoonAnimatorListener(this));
        }
    }

    public void startAnimation() {
        ColorUtils.post(new CartoonStartTask(this));
    }

    public void addAnimatorListener(Animator.AnimatorListener animatorListener) {
        animatorListeners.add(animatorListener);
    }
}
