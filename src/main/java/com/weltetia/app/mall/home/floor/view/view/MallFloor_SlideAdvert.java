/*
 * Shows a tall background image inside a fixed-height window and moves it as the home page
 * scrolls, with a placeholder until the image loads. The ScrollView's own touch scrolling is
 * disabled, so only presenter.handleScroll moves the content, and only while loadSuccess is true.
 * A refresh shows the placeholder and has the presenter bind the background view. A completed load
 * sizes the image to the inner width at the bitmap's aspect ratio, removes the placeholder and
 * recycles the previous bitmap. Binding and recycling also keep FloorViewCounter.bindCount in
 * step.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.model.entity.SlideAdvertEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.SlideAdvertPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.SlideAdvertEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.placeholder.JDPlaceholderDrawable;

import java.util.concurrent.atomic.AtomicBoolean;

public class MallFloor_SlideAdvert extends MallBaseFloor<SlideAdvertPresenter> implements IMallFloorUI {

    /**
     * Set true by a successful load and false by any failure or refresh; it gates scroll handling.
     */
    private AtomicBoolean loadSuccess = new AtomicBoolean(false);

    private ScrollView mScrollView;
    private ImageView mBgImageView;
    private ImageView mFileImg;
    /**
     * The bitmap last shown, kept so that it can be recycled once a different one replaces it.
     */
    private Bitmap preBitmap;

    public MallFloor_SlideAdvert(Context context) {
        super(context);
        mScrollView = new ScrollView(getContext());
        mScrollView.setVerticalScrollBarEnabled(false);
        // Fill viewport stretches the frame to the window's height when the image is shorter than
        // the window.
        mScrollView.setFillViewport(true);
        //消费掉触摸事件,禁用Scrollview本身的滚动
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        FrameLayout scrollFrame = new FrameLayout(getContext());
        mScrollView.addView(scrollFrame, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mBgImageView = new ImageView(getContext());
        // The presenter is made here, before the base attaches it.
        scrollFrame.addView(mBgImageView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getPresenter().getLayoutHeight()));
    }

    @Override
    protected SlideAdvertPresenter createPresenter() {
        return new SlideAdvertPresenter(SlideAdvertEntity.class, SlideAdvertEngine.class);
    }

    @Override
    protected void beforeViewBind() {
        super.beforeViewBind();
        // Counts bound instances; onViewRecycle takes one away again.
        FloorViewCounter.bindCount.getAndIncrement();
    }

    @Override
    public void onViewRecycle() {
        super.onViewRecycle();
        // Decrements only while the count is positive, so an extra recycle doesn't push it below
        // zero.
        if (FloorViewCounter.bindCount.get() > 0) {
            FloorViewCounter.bindCount.getAndDecrement();
        }
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        removeAllViews();
        // The window is the inner width by the layout height; the image inside it may be taller.
        RelativeLayout.LayoutParams scrollLp = new RelativeLayout.LayoutParams(presenter.getLayoutInnerWidth(), presenter.getLayoutHeight());
        addView(mScrollView, scrollLp);
        presenter.bindBgView(mBgImageView);
        // The placeholder stands until a load completes; this also resets loadSuccess to false.
        onLoadingBgFailedOnMainThread(null, null);
    }

    @Override
    public void onHomeScrolling(int scrollY) {
        if (loadSuccess.get()) {
            presenter.handleScroll(this, mScrollView);
        }
    }

    @Override
    protected void onLoadingBgCompleteOnMainThread(String imageUri, Bitmap loadedBitmap) {
        // A missing view, or a null or recycled bitmap, is treated as a failed load.
        if (mBgImageView == null || loadedBitmap == null || loadedBitmap.isRecycled()) {
            onLoadingBgFailedOnMainThread(null, null);
            return;
        }

        loadSuccess.set(true);
        int bmW = loadedBitmap.getWidth();
        int bmH = loadedBitmap.getHeight();
        // Height-to-width ratio used only when the bitmap reports a zero side.
        float bmRatio =  1.4661016F;
        if(!(bmW == 0 || bmH == 0)){
            // For example, a 750x1100 bitmap gives about 1.467; with an inner width of 700 the
            // image becomes (int) 1026.67 = 1026 px tall.
            bmRatio = bmH * 1F / bmW;
        }

        FrameLayout.LayoutParams bgLp = new FrameLayout.LayoutParams(presenter.getLayoutInnerWidth(), (int) (presenter.getLayoutInnerWidth() * bmRatio));
        mBgImageView.setLayoutParams(bgLp);
        mBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mBgImageView.setPadding(0, 0, 0, 0);
        mBgImageView.setImageBitmap(loadedBitmap);
        // Runs scroll handling once straight away, now that loadSuccess is true.
        onHomeScrolling(0);

        removeView(mFileImg);
        // Only a different bitmap recycles the old one, so delivering the same bitmap again leaves
        // it usable.
        if (loadedBitmap != preBitmap){
            recyclePreBitmap();
            preBitmap = loadedBitmap;
        }
    }

    @Override
    protected void onLoadingBgFailedOnMainThread(String imageUri, JDFailReason failReason) {
        loadSuccess.set(false);
        if (mFileImg == null) {
            mFileImg = new ImageView(getContext());
        }
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(presenter.getLayoutInnerWidth(), presenter.getLayoutHeight());
        mFileImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mFileImg.setImageDrawable(new JDPlaceholderDrawable(19));
        //上下固定预留出一些空白
        mFileImg.setPadding(0, FloorSizeUtil.scale(40), 0, FloorSizeUtil.scale(30));
        // Added only when unattached, because Android throws when a view that already has a parent
        // is added again, and failures can repeat.
        if (mFileImg.getParent() == null) {
            addView(mFileImg, lp2);
        }
    }

    private void recyclePreBitmap(){
        if(preBitmap != null && !preBitmap.isRecycled()){
            preBitmap.recycle();
            preBitmap = null;
        }
    }

}
