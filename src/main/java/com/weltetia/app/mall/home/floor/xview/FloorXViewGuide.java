/*
 * Drives one guide animation for an expandable second-floor XView on the home page. A caller first
 * supplies the data provider through setXViewEntity. initAnimation then builds the animator once
 * from it and hands it to the animation binder. Later calls reuse that animator and only refresh
 * its first-start flag and touch layout. The instance is shared process-wide, and each getInstance
 * call that passes a binder replaces the stored one. While the animator runs,
 * GuideAnimatorListener switches touch handling on the root layout through setTouchIntercept, and
 * stopAnimation stops play and restores touch.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.view.View;

import com.weltetia.app.mall.home.MonitorTouchEventRelativeLayout;
import com.weltetia.app.mall.home.XView.ExpandXViewController;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.ExpandSecondFloorXViewGuidAnimator;
import com.weltetia.app.mall.home.floor.animation.FloorAnimation;
import com.weltetia.corelib.utils.Log;

public class FloorXViewGuide {
    //XView 控制单例
    private static volatile FloorXViewGuide instance = null;
    protected AnimationBinder mMallHomeAnimationCtrl = null;
    protected ExpandSecondFloorXViewGuidAnimator floorAnimator = null;

    private View mRootView = null;
    private boolean playing = false;        // 动画页是否正在播放
    private ExpandXViewController xViewEntity = null;    // 动画资源数据提供者
    /**
     * Passed to the animator's setFirstStart on every initAnimation call; it stays true unless
     * setAutoPlay changes it.
     */
    private boolean autoPlay = true;
    /**
     * Copied into the animator as stop-on-start when the animator is created, and pushed to an
     * existing animator by setHomeStopState, so these two calls may come in either order.
     */
    private boolean homeStopState = false;

    private FloorXViewGuide() {
    }

    /**
     * Double-checked locking on the class keeps a single instance, and the volatile field makes
     * the constructed object visible to other threads. Only the first binder argument is used, and
     * a call with no arguments leaves the stored binder unchanged.
     */
    public static FloorXViewGuide getInstance(AnimationBinder... mHomeAnimationCtrl) {
        if (instance == null) {
            synchronized (FloorXViewGuide.class) {
                if (instance == null) {
                    instance = new FloorXViewGuide();
                }
            }
        }
        if (mHomeAnimationCtrl != null && mHomeAnimationCtrl.length > 0) {
            instance.mMallHomeAnimationCtrl = mHomeAnimationCtrl[0];
        }
        return instance;
    }

    /**
     * 启动异形引导动画
     */
    public void startFloorAnimation() {
        // Binding needs an animator already built by initAnimation and a binder from getInstance;
        // without either, the call does nothing.
        if (floorAnimator != null && !playing && mMallHomeAnimationCtrl != null) {
            mMallHomeAnimationCtrl.bind(floorAnimator);
        }
    }

    /**
     * 初始化引导动画
     */
    public synchronized void initAnimation() {
        // With no entity set through setXViewEntity the whole call does nothing, so setXViewEntity
        // must come first.
        if (this.xViewEntity != null) {
            String sourceValue = this.xViewEntity.getSourceValue();
            String modelId = this.xViewEntity.getModelId();
            String floorId = this.xViewEntity.getFloorId();
            // The touch layout used by setTouchIntercept is reread on every call, even when the
            // animator is reused.
            mRootView = this.xViewEntity.getTouchLayout();
            // 动画页机制只支持单个，已创建则复用
            if (floorAnimator == null) {
                floorAnimator = new ExpandSecondFloorXViewGuidAnimator(this.xViewEntity);
                // 设置首页启动时动画是否停止
                floorAnimator.setShouldStopOnStart(homeStopState);

                // Tracking ids are set only for a non-empty model id; otherwise source value and
                // floor id are not passed on either.
                if (modelId != null && !modelId.isEmpty()) {
                    floorAnimator.setModelId(modelId);
                    floorAnimator.setSourceValue(sourceValue);
                    floorAnimator.setFloorId(floorId);
                }
                floorAnimator.addAnimatorListener(new GuideAnimatorListener(this));
            }
            // Refreshed on every call, unlike the settings above, which are applied only when the
            // animator is first created.
            floorAnimator.setFirstStart(autoPlay);
            if (!playing && mMallHomeAnimationCtrl != null) {
                mMallHomeAnimationCtrl.bind((FloorAnimation) floorAnimator);
            }
        }
    }

    /**
     * Acts only on a MonitorTouchEventRelativeLayout. With playing true it disables touch and
     * intercepts; with false it reverses both. A null or other view type is ignored.
     */
    final void setTouchIntercept(boolean playing) {
        if (mRootView != null) {
            if (mRootView instanceof MonitorTouchEventRelativeLayout) {
                MonitorTouchEventRelativeLayout layout = (MonitorTouchEventRelativeLayout) mRootView;
                layout.setTouchEnabled(!playing);
                layout.setInterceptTouch(playing);
            }
        }
    }

    public void stopAnimation() {
        if (floorAnimator != null) {
            floorAnimator.stopPlay();
        }
        // Touch is restored even if no animator was ever built.
        setTouchIntercept(false);
    }

    public void setXViewEntity(ExpandXViewController xViewEntity) {
        this.xViewEntity = xViewEntity;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setHomeStopState(boolean homeStopState) {
        if (Log.D) {
            Log.i("ExpandSecondFloorXViewGuidCtrl", "setHomeStopState:" + homeStopState);
        }
        this.homeStopState = homeStopState;
        if (floorAnimator != null) {
            floorAnimator.setShouldStopOnStart(homeStopState);
        }
    }
}
