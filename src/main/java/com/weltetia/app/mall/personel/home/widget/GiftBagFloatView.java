/*
 * Builds and runs a floating gift bag in rootView's bottom right corner. inflateGiftBag replaces
 * any earlier bag with a hidden 96dp frame. The frame holds an 80dp image and a 20dp close mark,
 * and showGiftBag or show makes it visible. Taps on the image go to every ClickCallback. The close
 * mark builds a 300ms fade-out and hands it, with the view, to every DismissCallback; starting it
 * and removing the view are left to them. onPause and onResume hide and restore the bag only if it
 * was visible when paused.
 */
package com.weltetia.app.mall.personel.home.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心右下角的礼包浮层：礼包图片和关闭按钮，点击与关闭分别通知回调。
 */
public class GiftBagFloatView {

    public interface ClickCallback {
        void onGiftBagClick();
    }

    public interface DismissCallback {
        void onGiftBagDismiss(View view, Animation animation);
    }

    private final BaseActivity activity;
    private final ViewGroup rootView;
    private FrameLayout giftBagView;
    private ImageView bagImage;
    /**
     * Set by inflateGiftBag and replaced by showGiftBag; callers read it to know which bag is
     * shown.
     */
    private String floatViewType;
    /**
     * True only when onPause hid a visible bag; onResume re-shows the bag just in that case.
     */
    private boolean hiddenByPause;
    /**
     * Both callback lists are emptied by clearView, which every inflateGiftBag calls first.
     */
    private final List<ClickCallback> clickCallbacks = new ArrayList<>();
    private final List<DismissCallback> dismissCallbacks = new ArrayList<>();

    public GiftBagFloatView(BaseActivity activity, ViewGroup rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public View getGiftBagView() {
        return giftBagView;
    }

    public String getFloatViewType() {
        return floatViewType;
    }

    /**
     * 建立浮层（先不显示）
     */
    public void inflateGiftBag(String imageUrl, String type) {
        // This also clears all callbacks, so callbacks must be added after each inflate, not
        // before.
        clearView();
        floatViewType = type;
        giftBagView = new FrameLayout(activity);
        bagImage = new ImageView(activity);
        giftBagView.addView(bagImage, new FrameLayout.LayoutParams(DPIUtil.dip2px(80), DPIUtil.dip2px(80), Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("\u00d7");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.GRAY);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new CloseClickListener());
        giftBagView.addView(close, new FrameLayout.LayoutParams(DPIUtil.dip2px(20), DPIUtil.dip2px(20), Gravity.RIGHT | Gravity.TOP));
        // Starts hidden; it appears only through showGiftBag or show.
        giftBagView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DPIUtil.dip2px(96), DPIUtil.dip2px(96),
                Gravity.RIGHT | Gravity.BOTTOM);
        // Lifts the bag 60dp above the bottom edge of rootView.
        params.bottomMargin = DPIUtil.dip2px(60);
        rootView.addView(giftBagView, params);
        // Routes image taps to the registered ClickCallbacks; setListener can later replace or
        // clear this.
        setListener(new BagClickListener());
        JDImageUtils.displayImage(imageUrl, bagImage);
    }

    public void showGiftBag(String imageUrl, String type) {
        // Ignored until inflateGiftBag has built the bag.
        if (giftBagView == null) {
            return;
        }
        floatViewType = type;
        // Reloads the picture into the existing image, so the bag can change picture and type
        // without being rebuilt.
        JDImageUtils.displayImage(imageUrl, bagImage);
        show();
    }

    public void show() {
        if (giftBagView != null) {
            // A bag shown on purpose is no longer counted as hidden by a pause.
            hiddenByPause = false;
            giftBagView.setVisibility(View.VISIBLE);
        }
    }

    public void addCallback(ClickCallback callback) {
        // Duplicates are kept, so adding one callback twice calls it twice.
        clickCallbacks.add(callback);
    }

    public void addCallback(DismissCallback callback) {
        dismissCallbacks.add(callback);
    }

    /**
     * 点击礼包的监听；null 时礼包不响应点击
     */
    public void setListener(View.OnClickListener listener) {
        // Before inflate, or after clearView, there is no image and the call is ignored.
        if (bagImage != null) {
            bagImage.setOnClickListener(listener);
            // A null listener also makes the image unclickable, so it no longer takes taps.
            bagImage.setClickable(listener != null);
        }
    }

    public void clearView() {
        if (giftBagView != null) {
            // Only the current bag is removed from rootView; the fields are reset even when there
            // was none.
            rootView.removeView(giftBagView);
        }
        giftBagView = null;
        bagImage = null;
        hiddenByPause = false;
        clickCallbacks.clear();
        dismissCallbacks.clear();
    }

    public void onPause() {
        // Only a visible bag is hidden and flagged, so a bag still hidden after inflate stays
        // hidden on resume.
        if (giftBagView != null && giftBagView.getVisibility() == View.VISIBLE) {
            giftBagView.setVisibility(View.GONE);
            hiddenByPause = true;
        }
    }

    public void onResume() {
        // Calls show, which clears the flag, so a second onResume without a pause does nothing.
        if (giftBagView != null && hiddenByPause) {
            show();
        }
    }

    private class BagClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Loops over a copy so a callback may add callbacks or clear the view without a
            // ConcurrentModificationException.
            for (ClickCallback callback : new ArrayList<>(clickCallbacks)) {
                callback.onGiftBagClick();
            }
        }
    }

    private class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Created but not started here; every callback receives this same instance.
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(300);
            for (DismissCallback callback : new ArrayList<>(dismissCallbacks)) {
                // giftBagView is read on each pass, so a callback after one that called clearView
                // receives null.
                callback.onGiftBagDismiss(giftBagView, animation);
            }
        }
    }
}
