/*
 * Shows a horizontally looping strip of image items, with a clickable arrow at the right edge and
 * white fades over both ends of the strip. The presenter supplies the items, the arrow image and
 * the arrow's jump target. Every refresh removes all children and rebuilds them on the main thread
 * in initView. Playback is driven through the FloorAnimation methods, and the isPlay flag
 * remembers the requested state so that a rebuilt or re-shown strip starts looping again. Each
 * item carries its exposure string as its view tag, and ExpoManager receives it when the item is
 * exposed or when the loop animation starts.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.FloorAnimation;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.MarqueeFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.MarqueeFloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.MarqueeFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.widget.LoopMoveView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public class MallFloor_Marquee extends MallBaseFloor<MarqueeFloorPresenter> implements FloorAnimation, IMallFloorUI, LoopMoveView.LoopMoveListener  {
    /**
     * These three sizes are set in initView from design units passed through FloorSizeUtil.scale,
     * and then handed to LoopMoveView.setupItems.
     */
    private int itemContentWidth;
    private int itemMarginWidth;
    private int parentWidth;
    private LoopMoveView.LoopItemBuilder mItemBuilder;
    /**
     * Opaque white background, applied as the last step of initView.
     */
    private ColorDrawable mFloorBg = new ColorDrawable(0xffffffff);
    /**
     * The default arrow drawable is shown while the arrow image loads, when it fails, and when its
     * URI is empty.
     */
    private JDDisplayImageOptions arrowDisplayOptions = new JDDisplayImageOptions()
            .showImageOnFail(R.drawable.mallhome_marquee_default_arrow).showImageOnLoading(R.drawable.mallhome_marquee_default_arrow)
            .showImageForEmptyUri(R.drawable.mallhome_marquee_default_arrow);
    /**
     * Stays null until the first refresh builds the strip; each later refresh replaces it with a
     * new instance.
     */
    private LoopMoveView mLoopMoveView = null;
    private SimpleDraweeView arrowImg = null;
    /**
     * The requested playback state, set only by startPlay and stopPlay, so initView and
     * onWindowVisibilityChanged know whether to start the loop.
     */
    private boolean isPlay = false;
    /**
     * Grey placeholder shown while each item image loads.
     */
    ColorDrawable mDefaultBg = new ColorDrawable(0xFFDBE0E6);
    public MallFloor_Marquee(Context context) {
        super(context);
    }

    @Override
    protected MarqueeFloorPresenter createPresenter(){
        return new MarqueeFloorPresenter(MarqueeFloorEntity.class,MarqueeFloorEngine.class);
    }

    @Override
    protected void beforeViewBind() {
        super.beforeViewBind();
        // Registers this floor with FloorViewCounter.INSTANCE each time, before the view is bound.
        FloorViewCounter.INSTANCE.register(this);
    }

    @Override
    public void onRefreshView() {
        // Views may only be changed on the main thread; from any other thread, postToMainThread is
        // given the name of the main-thread method and a null argument.
        if (isMainThread()) {
            onRefreshViewOnMainThread();
        } else {
            postToMainThread("onRefreshViewOnMainThread",null);
        }
    }

    @Override
    public void cleanUIOnMainThread() {
        // Stops the loop before the base class clears the UI, so the loop does not keep moving
        // views that are being cleared.
        if(mLoopMoveView!=null)
            mLoopMoveView.stop();
        super.cleanUIOnMainThread();
    }

    /********* 主线程回调 begin *************************************************/
    @Override
    protected void onRefreshViewOnMainThread() {
        // Every refresh starts from an empty layout, so the old strip, arrow and fades are all
        // dropped and rebuilt.
        removeAllViews();
        initView();
    }

    /**
     * 构建View
     */
    private void initView(){

        mLoopMoveView = new LoopMoveView(getContext());
        // This floor implements LoopMoveView.LoopMoveListener, so the strip's callbacks come back
        // here.
        mLoopMoveView.setLoopMoveListener(this);
        // The strip is 40 units high with 20-unit margins above and below, so it fills an 80-unit
        // band that matches the fade views. The 80-unit right margin keeps the strip clear of the
        // arrow.
        RelativeLayout.LayoutParams mLoopMoveViewRlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                FloorSizeUtil.scale(40));
        mLoopMoveViewRlp.topMargin = mLoopMoveViewRlp.bottomMargin = FloorSizeUtil.scale(20);
        mLoopMoveViewRlp.rightMargin = FloorSizeUtil.scale(80);
        mLoopMoveViewRlp.leftMargin = FloorSizeUtil.scale(10);
        addView(mLoopMoveView,mLoopMoveViewRlp);

        //构造条目创建器
        mItemBuilder = new LoopMoveView.LoopItemBuilder() {
            @Override
            public View createItemView() {
                // Each item is a SimpleDraweeView stretched FIT_XY to the slot that LoopMoveView
                // gives it.
                SimpleDraweeView view = new SimpleDraweeView(getContext());
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                return view;
            }

            @Override
            public void refreshItemView(final View view, int position) {
                // Guards the modulo below against division by zero when the presenter has no
                // items.
                if(presenter.getItemCount()==0){
                    return;
                }
                // LoopMoveView may ask for any position, so the position wraps over the item list:
                // with 3 items, position 7 shows item 1.
                FloorElement entity = presenter.getItemEntity(position%presenter.getItemCount());
                if(entity!=null) {
                    JDImageUtils.displayImage(entity.getImg(), (SimpleDraweeView) view, new JDDisplayImageOptions().showImageOnLoading(mDefaultBg));
                    // The exposure string is stored as the tag, and onAdExposed and
                    // onAnimatorStart read it back as a String.
                    view.setTag(entity.getExpo());
                    setOnClickListener(view,entity);
                }
            }
        };

        // The strip width, item width and gap are given to setupItems in scaled units, and
        // LoopMoveView lays out its item slots from them.
        parentWidth = FloorSizeUtil.scale(660);
        itemContentWidth = FloorSizeUtil.scale(140);
        itemMarginWidth = FloorSizeUtil.scale(16);
        mLoopMoveView.setupItems(parentWidth,itemContentWidth,itemMarginWidth,mItemBuilder);
        // Resumes looping if startPlay was called before this rebuild.
        if(isPlay){
            startPlay();
        }
        //箭头图标
        arrowImg = new SimpleDraweeView(getContext());
        // A 28-unit padding on each side of a 12x18 icon gives a 68x74 touch area, centred
        // vertically at the right edge.
        int padding = FloorSizeUtil.scale(28);
        int width = FloorSizeUtil.scale(12)+padding*2;
        int height = FloorSizeUtil.scale(18)+padding*2;
        RelativeLayout.LayoutParams jLayoutParams = new RelativeLayout.LayoutParams(width, height);
        arrowImg.setPadding(padding, padding, padding, padding);
        arrowImg.setScaleType(ImageView.ScaleType.FIT_XY);
        jLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        jLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(arrowImg, jLayoutParams);
        //加载图片
        JDImageUtils.displayImage(presenter.getFloorRightImg(), arrowImg, arrowDisplayOptions);

        //设置箭头点击跳转
        FloorElement entity = presenter.getArrowJumpEntity();
        // Clicking the arrow uses the presenter's arrow jump element.
        setOnClickListener(arrowImg,entity);

        // Each fade runs from opaque white to fully transparent white.
        int[] colors = new int[]{0xffffffff, 0x00ffffff};

        //左边阴影
        View leftView = new View(getContext());
        // Each fade is 60x80, the same height as the strip plus its margins (20+40+20). This one
        // starts at the strip's left margin, so items fade out as they leave the left end.
        RelativeLayout.LayoutParams mLeftShadowLp = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(60),FloorSizeUtil.scale(80));
        mLeftShadowLp.leftMargin = mLoopMoveViewRlp.leftMargin;
        leftView.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        addView(leftView, mLeftShadowLp);

        //右边阴影
        View rightView = new View(getContext());
        RelativeLayout.LayoutParams mRightShadowLp = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(60),FloorSizeUtil.scale(80));
        mRightShadowLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Uses the strip's 80-unit right margin, so this fade covers the strip's right end and not
        // the arrow.
        mRightShadowLp.rightMargin = mLoopMoveViewRlp.rightMargin;
        rightView.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors));
        addView(rightView,mRightShadowLp);

        setBackgroundDrawable(mFloorBg);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The loop runs only while the window is visible and play has been requested. Any other
        // visibility stops it but leaves isPlay unchanged, so it restarts when the window becomes
        // visible again.
        if(mLoopMoveView!=null) {
            if(visibility==View.VISIBLE&&isPlay) {
                mLoopMoveView.start();
            }else{
                mLoopMoveView.stop();
            }
        }
    }

    /********* 主线程回调 end ***************************************************/

    @Override
    public int getPriority() {
        // Fixed priority for this floor's animation.
        return 4;
    }

    public void setPriority(int i) {

    }

    @Override
    public void addAnimatorListener(Animator.AnimatorListener animatorListener) {

    }

    @Override
    public void startPlay() {
        // The flag is set even when the strip is not built yet, so initView can start it later.
        isPlay = true;
        if(mLoopMoveView!=null) {
            mLoopMoveView.start();
        }
    }

    @Override
    public void pause() {
        // Pausing is the same as stopping: it clears isPlay, so a visibility change will not
        // restart the loop.
        stopPlay();
    }

    @Override
    public void stopPlay() {
        isPlay = false;
        if(mLoopMoveView!=null) {
            mLoopMoveView.stop();
        }
    }

    @Override
    public boolean isDictator() {
        return false;
    }

    @Override
    public boolean isInDisplayArea(int i, int i1) {
        // Ignores the given coordinates and depends only on whether the floor is displayed.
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

    public void setModelId(String s) {

    }

    @Override
    public AnimationBinder.AnimationType getType() {
        return AnimationBinder.AnimationType.Other;
    }

    @Override
    public void onAdExposed(View view) {
        // Views without a tag are skipped; a non-null tag is expected to be the exposure String
        // set in refreshItemView.
        if (view!=null && view.getTag() != null) {
            String mExpoData = (String) view.getTag();
            ExpoManager.getInstance().addExpo(mExpoData);
        }
    }

    @Override
    public void onAnimatorStart() {
        //上报当前可见条目的曝光
        for (int i = 0; i < mLoopMoveView.getChildCount(); i++) {
            View childAt = mLoopMoveView.getChildAt(i);
            String mEventBusData = (String) childAt.getTag();
            boolean showing = isShowing(childAt);
            if (showing){
                ExpoManager.getInstance().addExpo(mEventBusData);
            }
        }
    }
    private boolean isShowing(View show) {
        // A child counts as showing even when only part of it is visible. For example, in a
        // 660-wide strip, a child at x=-100 with width 140 ends at 40, which is not below 0, so it
        // is showing.
        return !(show.getX() > mLoopMoveView.getWidth() || show.getX() + show.getWidth() < 0);
    }
}
