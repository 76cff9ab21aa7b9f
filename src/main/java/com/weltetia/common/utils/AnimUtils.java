/*
 * Plays the add-to-cart flight. The given view is moved into a new full-window layer on the decor
 * view and placed centred on start, then shrinks while it moves to end over 600 ms. When the set
 * finishes, AddToCartAnimListener receives the view, the activity, the cart view and the listener.
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 加入购物车动画：商品图从起点飞向购物车图标，落下后购物车图标再播放 add_shoppingcar_anim。
 */
public class AnimUtils {

    public interface OnAnimFinishListener {
        void onFinish();
    }

    /**
     * @param view     飞行的图片，加到窗口最上层
     * @param start    起点（窗口坐标，图片中心）
     * @param end      终点（窗口坐标）
     * @param cartView 购物车图标，飞行结束后在它上面播放动画
     * @param sizeDp   飞行图片的边长（dp）
     */
    public static void startAddCarAnim(Activity activity, View view, int[] start, int[] end, View cartView,
                                       OnAnimFinishListener listener, int sizeDp) {
        // A missing argument aborts before anything is added, and the listener is not called.
        if (activity == null || view == null || start == null || end == null || cartView == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int size = DPIUtil.dip2px(sizeDp);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        // The margins centre the square on start: if size comes out as 80 px, start (300, 500)
        // puts its top-left corner at (260, 460).
        params.leftMargin = start[0] - size / 2;
        params.topMargin = start[1] - size / 2;
        // A view that already has a parent cannot be added again; addView would throw
        // IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout layer = new FrameLayout(activity);
        layer.addView(view, params);
        decorView.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // false keeps each child's own interpolator, so the AccelerateInterpolator applies to the
        // translation alone.
        AnimationSet set = new AnimationSet(false);
        TranslateAnimation translate = new TranslateAnimation(0, end[0] - start[0], 0, end[1] - start[1]);
        translate.setInterpolator(new AccelerateInterpolator());
        // Shrinks to 20% of the size around the image's own centre, so it stays centred on its
        // path.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(scale);
        set.addAnimation(translate);
        set.setDuration(600);
        set.setAnimationListener(new AddToCartAnimListener(view, activity, cartView, listener));
        view.startAnimation(set);
    }
}
