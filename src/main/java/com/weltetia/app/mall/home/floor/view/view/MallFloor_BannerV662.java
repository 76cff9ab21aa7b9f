/*
 * Shows a focus-image floor in which several SKU image flippers, placed at configured positions
 * under a full-size cover image, turn their pages together on a timer. onRefreshViewOnMainThread
 * rebuilds all views from the presenter and keeps flipperList and adapterList index-aligned.
 * startPlay schedules mFlipRunnable, which flips and reposts itself until stopPlay clears isPlay
 * and removes it. Clicks on a flipper or on the floor go through onClickView, which turns the
 * visible SKU into a jump with an event string.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.FloorAnimation;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.common.tools.RomUtil;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.app.mall.home.floor.model.entity.BannerV662Entity;
import com.weltetia.app.mall.home.floor.presenter.engine.BannerV662Engine;
import com.weltetia.app.mall.home.floor.presenter.impl.BannerPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.widget.RecyclerViewFlipper;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

/**
 * 焦点图楼层，多个商品位定时翻转轮播
 */
public class MallFloor_BannerV662 extends MallBaseFloor<BannerPresenter> implements FloorAnimation {

    private SimpleDraweeView coverImg;
    private int flipperWidth;
    /**
     * Parallel to adapterList: entry k of each list belongs to the same slot, and both lists are
     * replaced on every refresh.
     */
    ArrayList<RecyclerViewFlipper> flipperList;
    ArrayList<MyAdapter> adapterList;
    /**
     * The flip runnable checks this before flipping; clearing it ends the self-reposting loop.
     */
    boolean isPlay = true;
    /**
     * Selects the longer first start delay; it is set back to true on each refresh.
     */
    private boolean isFirstPlay = true;
    int mFlipInterval = 2600;

	/** 上次翻页时间 */
	long lastFlipTime = 0L;
    /**
     * A single shared instance, so removeCallbacks can cancel whichever tick is pending.
     */
    final Runnable mFlipRunnable = new BannerV662FlipRunnable(this);

    public MallFloor_BannerV662(Context context) {
        super(context);
    }

    @Override
    protected BannerPresenter createPresenter() {
        return new BannerPresenter(BannerV662Entity.class, BannerV662Engine.class);
    }

    @Override
    protected void beforeInitData(FloatFloorModel floatFloorModel, @NotNull HomeFloorNewModel floorData, boolean forceInitData) {
        super.beforeInitData(floatFloorModel, floorData, forceInitData);

        // Animation style 2 never auto-flips, so floors with that style are not registered with
        // the view counter.
        if (presenter.getAnimStyle() != 2) {
            FloorViewCounter.INSTANCE.register(MallFloor_BannerV662.this);
        }
    }

    @Override
    public void onRefreshView() {
        if (Log.D) {
            Log.d(MallFloor_BannerV662.class.getSimpleName(), "onRefreshView");
        }
        // Views must be rebuilt on the main thread; when called from another thread, the work is
        // posted there by method name.
        if (isMainThread()) {
            onRefreshViewOnMainThread();
        } else {
            // 按方法名切换到主线程执行
            postToMainThread("onRefreshViewOnMainThread", null);
        }
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        // Everything is rebuilt from scratch, and the exposure set is cleared so the new content
        // gets reported again.
        removeAllViews();
        isFirstPlay = true;
        resetExpoMta();
        flipperWidth = FloorSizeUtil.toPx(presenter.getFlipperSize());

        ArrayList<BannerV662Entity.SkuInfo> list = presenter.getSkuInfoList();
        flipperList = new ArrayList<>();
        adapterList = new ArrayList<>();
        // A zero or negative flipper size, or a null list, creates no flippers.
        for (int i = 0; flipperWidth > 0 && i < (list == null ? 0 : list.size()); i++) {
            BannerV662Entity.SkuInfo entity = list.get(i);
            // Entries without images or a position array are skipped, but they still use up their
            // index, so slot positions keep matching list order.
            if (entity != null && entity.skuImgPos != null && entity.skuImgPos.size() > 0 && entity.skuPosXYArr != null) {
                RecyclerViewFlipper recyclerViewFlipper = new RecyclerViewFlipper(getContext());
                recyclerViewFlipper.setBackgroundDrawable(FloorImageLoader.defaultBg);
                // Only the list's first entry gets the first placeholder color; every other entry
                // gets the second.
                MyAdapter adapter = new MyAdapter(entity.skuImgPos, i == 0 ? 0xFFDBE0E6 : 0xFFF2E3BF);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(flipperWidth, flipperWidth);
                // The first two position values are the left and top offsets, converted to pixels
                // in the same way as the square size.
                lp.leftMargin = FloorSizeUtil.toPx(entity.skuPosXYArr[0]);
                lp.topMargin = FloorSizeUtil.toPx(entity.skuPosXYArr[1]);
                // Each flipper is inserted at index 0, so every later flipper is drawn below the
                // earlier ones.
                addView(recyclerViewFlipper, 0, lp);
                recyclerViewFlipper.setAdapter(adapter);
                recyclerViewFlipper.setOnClickListener(new BannerV662FlipperClickListener(this, adapter, recyclerViewFlipper, i + 1));
                flipperList.add(recyclerViewFlipper);
                adapterList.add(adapter);
            }
        }

        // This runs after the loop so that every created flipper gets its in and out animation.
        addRollAnim(presenter.getAnimStyle());

        coverImg = new SimpleDraweeView(getContext());
        coverImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cover image is added last, so it fills the floor and draws above every flipper.
        addView(coverImg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        FloorImageLoader.displayImage(coverImg, presenter.getCoverImg());


        setOnClickListener(new BannerV662FloorClickListener(this));
    }


    @Override
    public void cleanUIOnMainThread() {
        // The timer is stopped first, so no tick stays queued while the base class clears the UI.
        stopPlay();
        super.cleanUIOnMainThread();
    }

    @Override
    public int getPriority() {
        return 4;
    }

    public void setPriority(int priority) {

    }

    @Override
    public void addAnimatorListener(Animator.AnimatorListener listener) {

    }

    @Override
    public void startPlay() {
        // Style 2 only cancels a pending tick and never starts flipping.
        if (presenter.getAnimStyle() == 2) {
            removeCallbacks(mFlipRunnable);
        } else {
            isPlay = true;
            removeCallbacks(mFlipRunnable);
            // The first start waits 1600 ms and later ones 500 ms; because the runnable also
            // requires 2 s since the last flip, a quick restart does not flip at once.
            postDelayed(mFlipRunnable, isFirstPlay ? 1600 : 500);
            isFirstPlay = false;
            // Page 0 is reported each time play starts; the set limits this to one report per
            // refresh.
            skuExpoMta(0);
        }
    }

    @Override
    public void pause() {
        stopPlay();
    }

    @Override
    public void stopPlay() {
        isPlay = false;
        removeCallbacks(mFlipRunnable);
    }

    @Override
    public boolean isDictator() {
        return false;
    }

    @Override
    public boolean isInDisplayArea(int disLeft, int disTop) {
        return isFloorDisplay();
    }

    @Override
    public boolean isMatchOtherStartCondition() {
        return true;
    }

    @Override
    public String getModelId() {
        return null;
    }

    public void setModelId(String modelId) {

    }

    @Override
    public AnimationBinder.AnimationType getType() {
        return AnimationBinder.AnimationType.Other;
    }

    /**
     * Style 0 uses view animations on the EMUI versions matched below and rotate animators
     * elsewhere; style 1 uses the second view animation pair; any other style leaves flippers
     * without in and out animation.
     */
    private void addRollAnim(int style) {
        for (int i = 0; i < flipperList.size(); i++) {
            if (style == 0) {
                if(isAboveHuaweiEMUI51()) {
                    flipperList.get(i).setInOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.home_floor_sku_anim_in), AnimationUtils.loadAnimation(getContext(), R.anim.home_floor_sku_anim_out));
                }else {
                    flipperList.get(i).setInOutAnimator(AnimatorInflater.loadAnimator(getContext(), R.animator.home_floor_sku_rotate_in), AnimatorInflater.loadAnimator(getContext(), R.animator.home_floor_sku_rotate_out));
                }
            } else if (style == 1) {
                flipperList.get(i).setInOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.home_floor_sku_anim_in1), AnimationUtils.loadAnimation(getContext(), R.anim.home_floor_sku_anim_out1));
            }
        }
    }

    /**
     * @param i 商品index
     * @param p 商品位序号，0为整个楼层
     */
    final void onClickView(int i, int p) {
        if (Log.D) {
            Log.d(MallFloor_BannerV662.class.getSimpleName(), "onClickView i:" + i + " p:" + p);
        }
        // Fast repeated clicks are dropped, and nothing happens when the presenter has no jump
        // target.
        if(!FloorJumpHelper.isFastClick()) {
            JumpEntity jumpEntity = presenter.getJumpEntity();
            if (jumpEntity != null) {
                // The event string joins SKU index, SKU id and slot with underscores; for SKU 2
                // clicked on slot 1, it starts with 2_ and ends with _1.
                FloorJumpHelper.jump(getContext(), this, jumpEntity.getSrv(), "",
                        i + "_" + presenter.getSkuId(i) + "_" + p, jumpEntity, i);
            }
        }
    }

    /**
     * Supplies one image view per SKU image of a slot; the flipper asks for a view and then binds
     * an index into it.
     */
    static class MyAdapter extends RecyclerViewFlipper.FlipperAdapter {
        private ArrayList<BannerV662Entity.SkuImgPos> imgs;
        private int imgDefaultColor;

        public MyAdapter(ArrayList<BannerV662Entity.SkuImgPos> imgs, int imgDefaultColor) {
            this.imgs = imgs;
            this.imgDefaultColor = imgDefaultColor;
            // Every image is prefetched to the disk cache up front, before any page is shown.
            for (int i = 0; i < imgs.size(); i++) {
                FloorImageLoader.loadImageToDiskCache(imgs.get(i).img, null);
            }
        }

        @Override
        public View getView(int index, ViewGroup parent) {
            SimpleDraweeView imageView = new SimpleDraweeView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void onBindView(View view, int index) {
            SimpleDraweeView imageView = (SimpleDraweeView) view;
            FloorImageLoader.displayImageWithColor(imageView, imgs.get(index).img, imgDefaultColor);
        }

        @Override
        public int getCount() {
            return imgs.size();
        }

        /**
         * Maps a page index to the SKU index stored on that image, and an index past the end gives
         * 0; with three images indexed 4, 5 and 6, page 1 yields 5.
         */
        public int getSkuIndex(int index) {
            return (imgs != null && imgs.size() > index ? imgs.get(index).index : 0);
        }
    }

    private boolean isAboveHuaweiEMUI51(){
        String version = RomUtil.getEmuiVersion();
        if(StringUtil.isEmpty(version)){
            return false;
        }else{
            // Returns true when the EMUI version string contains "5." or "6." anywhere; an empty
            // or missing version gives false.
            return version.contains("5.") || version.contains("6.");
        }
    }


    /**
     * Page indexes already reported since the last refresh; repeats are filtered out by the
     * contains check.
     */
    private HashSet<Integer> skuExpoSet = new HashSet<Integer>();

    /**
     * Each page index is handled only once until resetExpoMta clears the set, however many ticks
     * show it.
     */
    final void skuExpoMta(int i) {
        if (!skuExpoSet.contains(i)) {
            skuExpoSet.add(i);
            for (int j = 0; adapterList != null && j < adapterList.size(); j++) {
                adapterList.get(j).getSkuIndex(i);
            }
        }
    }

    private void resetExpoMta() {
        skuExpoSet.clear();
    }
}
