/*
 * Collects floor animations and decides which of them start. triggerAnimations tries the waiting
 * ones by descending priority and plays each that passes canStartAnimation and whose module isn't
 * already playing, stopping after a dictator. Static sets of playing and played modules and one
 * fold id are shared by all binders, while each binder holds its registered and running lists.
 * reportModel and removeAnimation release a module, and only reportModel triggers again.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 首页楼层动画控制：楼层把动画登记在这里，由它按优先级挑出在显示区域内、满足条件的动画播放。
 * 独占动画（IsDictator）播放时其它动画不开始；同一模块同时只播一个动画；播过的模块记下，不再重播。
 */
public class AnimationBinder {

    /**
     * Within this class only IsDictator changes behaviour: it blocks other starts and ends the
     * trigger loop.
     */
    public enum AnimationType {
        /** 可被其它动画替换 */
        Bereplaced,
        /** 按优先级顺序播放 */
        PlayOrderBy,
        /** 独占 */
        IsDictator,
        /** 其它：不参与替换与独占 */
        Other
    }

    /** 设计稿速度的倍数：时长除以它 */
    public static float scale = 1.0f;
    public static float speedScale = 1.0f;
    public static float speedRatio = 1.0f;

    /** 正在播放动画的模块 */
    private static final Set<String> sPlayingModels = new HashSet<String>();
    /** 已播过动画的模块 */
    private static final Set<String> sPlayedModels = new HashSet<String>();
    /** 折叠开屏占着的模块：它播完前，同一模块的其它动画不开始 */
    private static String sFoldModelId = "";

    /** 楼层可见判断的参数（见 FloorHelper.isViewVisible） */
    public int filterType = 0;
    public int visibleType = 0;

    /**
     * Registered animations without duplicates; mRunning holds those started and not yet reported
     * or removed.
     */
    private final List<FloorAnimation> mAnimations = new ArrayList<FloorAnimation>();
    private final List<FloorAnimation> mRunning = new ArrayList<FloorAnimation>();
    /**
     * Modules recorded here pass the valid-module filter even when they are missing from
     * mValidModuleIds.
     */
    private final Set<String> mElements = new HashSet<String>();
    private final Set<String> mClicked = new HashSet<String>();
    /**
     * An empty set means no filter, so any module id passes.
     */
    private final Set<String> mValidModuleIds = new HashSet<String>();
    /**
     * Set only by markFirstFloorDrawn and read only by isFirstFloorDrawn; it gates no start here.
     */
    private boolean mFirstFloorDrawn = false;
    /** 0 空闲；1 首屏楼层已可播；2 换肤动画播放中，楼层动画等它 */
    private int mAnimationState = 0;

    public static boolean hasPlayed(String modelId) {
        // Each static set is locked on itself because it is shared by every binder; empty or null
        // ids never count as played.
        synchronized (sPlayedModels) {
            return !TextUtils.isEmpty(modelId) && sPlayedModels.contains(modelId);
        }
    }

    public static boolean isModelIdInUse(String modelId) {
        synchronized (sPlayingModels) {
            return !TextUtils.isEmpty(modelId) && sPlayingModels.contains(modelId);
        }
    }

    public static boolean hasOtherAnimationRunning(String modelId) {
        return isModelIdInUse(modelId);
    }

    /**
     * The fold id blocks its module as well, until endModel clears it.
     */
    public static boolean isModelAnimationBlocked(String modelId) {
        return isModelIdInUse(modelId) || !TextUtils.isEmpty(modelId) && modelId.equals(sFoldModelId);
    }

    public synchronized void addAnimation(FloorAnimation animation) {
        // contains uses equals, so an animation equal to a registered one is not added twice.
        if (animation != null && !mAnimations.contains(animation)) {
            mAnimations.add(animation);
        }
    }

    public synchronized void removeAnimation(FloorAnimation animation) {
        if (animation == null) {
            return;
        }
        mAnimations.remove(animation);
        // Only a running animation is stopped and releases its module; an idle one is just
        // dropped, and no new trigger follows either way.
        if (mRunning.remove(animation)) {
            animation.stopPlay();
            endModel(animation.getModelId());
        }
    }

    public void bind(FloorAnimation animation) {
        addAnimation(animation);
    }

    public void addToAnimationTree(FloorAnimation animation) {
        addAnimation(animation);
    }

    public void addAnimatedView(FloorAnimation animation) {
        addAnimation(animation);
    }

    public void addSplashAnimation(SplashAnimation animation) {
        addAnimation(animation);
        // A splash that doesn't need to wait tries to start at once; one that waits starts on a
        // later trigger.
        if (animation != null && !animation.isNeedWait()) {
            triggerAnimations();
        }
    }

    public void addFlickAnimation(String modelId, int floorPos, FloorAnimation animation) {
        // Clears the played mark first, so the module counts as unplayed again.
        prepareModel(modelId);
        addAnimation(animation);
    }

    /** 点了图片的模块立即播它的动画 */
    public synchronized void startAnimation(String modelId, int orgLayout, FloorAnimation animation) {
        addAnimation(animation);
        // Skips canStartAnimation and the state check: a click plays even outside the display
        // area, during state 2 or behind a dictator, as long as its module is free.
        if (animation != null && !mRunning.contains(animation) && !isModelIdInUse(modelId)) {
            play(animation);
        }
    }

    /** 模块数据到了：它可以再播一次 */
    public void prepareModel(String modelId) {
        if (TextUtils.isEmpty(modelId)) {
            return;
        }
        synchronized (sPlayedModels) {
            // The trigger path doesn't read the played set; only hasPlayed does.
            sPlayedModels.remove(modelId);
        }
    }

    /** 模块的动画播完 */
    public void reportModel(String modelId) {
        // Releases the module before triggering again, so its other animations can start in the
        // same call; the finished animation stays registered and may start again too if it still
        // passes the checks.
        endModel(modelId);
        synchronized (this) {
            // Walks backwards so removing by index skips nothing; every running animation of the
            // module is dropped.
            for (int i = mRunning.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(mRunning.get(i).getModelId(), modelId)) {
                    mRunning.remove(i);
                }
            }
        }
        triggerAnimations();
    }

    public void setFoldModelId(String modelId) {
        // Null becomes empty, which blocks nothing, since empty ids are ignored by the block check
        // and by endModel.
        sFoldModelId = modelId == null ? "" : modelId;
    }

    public void setAnimationState(int state) {
        mAnimationState = state;
    }

    public void setValidModuleIds(List<String> moduleIds) {
        synchronized (mValidModuleIds) {
            // The whole set is replaced; a null list leaves it empty, which turns the filter off.
            mValidModuleIds.clear();
            if (moduleIds != null) {
                mValidModuleIds.addAll(moduleIds);
            }
        }
    }

    /** 浮层模块也可播动画 */
    public void addModelId(String modelId) {
        if (!TextUtils.isEmpty(modelId)) {
            synchronized (mValidModuleIds) {
                // Adds without clearing, so on an empty set this turns the filter on and limits
                // starts to this id and recorded elements.
                mValidModuleIds.add(modelId);
            }
        }
    }

    public void recordElement(String modelId) {
        if (!TextUtils.isEmpty(modelId)) {
            mElements.add(modelId);
        }
    }

    public void recordClick(String modelId) {
        if (!TextUtils.isEmpty(modelId)) {
            mClicked.add(modelId);
        }
    }

    public boolean isFirstFloorDrawn() {
        return mFirstFloorDrawn;
    }

    public void markFirstFloorDrawn() {
        mFirstFloorDrawn = true;
    }

    public void startFirstFloorAnimation() {
        // Only moves from idle: a state of 2 stays, and the trigger below then does nothing.
        if (mAnimationState == 0) {
            mAnimationState = 1;
        }
        triggerAnimations();
    }

    public void startAllFloorsAnimation() {
        // Forces state 1, which also lifts a state of 2.
        mAnimationState = 1;
        triggerAnimations();
    }

    /** 动画能否开始：换肤动画未在播，没有独占动画在播，在显示区域内，满足它自己的条件 */
    public synchronized boolean canStartAnimation(FloorAnimation animation) {
        if (animation == null || mAnimationState == 2) {
            return false;
        }
        // One running dictator stops all new starts, whether it is flagged by isDictator or by its
        // type.
        for (FloorAnimation running : mRunning) {
            if (running.isDictator() || running.getType() == AnimationType.IsDictator) {
                return false;
            }
        }
        String modelId = animation.getModelId();
        // E.g. valid ids {A, B} with nothing recorded: an animation of module C is refused, while
        // one with no module id passes this check.
        if (!TextUtils.isEmpty(modelId) && !mValidModuleIds.isEmpty() && !mValidModuleIds.contains(modelId)
                && !mElements.contains(modelId)) {
            return false;
        }
        return animation.isInDisplayArea(filterType, visibleType) && animation.isMatchOtherStartCondition();
    }

    /** 按优先级播放能开始的动画；独占动画开始后，其余的等它播完 */
    public synchronized void triggerAnimations() {
        if (mAnimationState == 2) {
            return;
        }
        // The loop works on a copy without the running ones, so play can add to mRunning while it
        // runs.
        List<FloorAnimation> waiting = new ArrayList<FloorAnimation>(mAnimations);
        waiting.removeAll(mRunning);
        Collections.sort(waiting, new Comparator<FloorAnimation>() {
            @Override
            public int compare(FloorAnimation a, FloorAnimation b) {
                // Descending priority: priorities 5, 9 and 1 are tried as 9, 5, 1.
                return b.getPriority() - a.getPriority();
            }
        });
        for (FloorAnimation animation : waiting) {
            // Checked per animation: once one animation of module A starts in this pass, the rest
            // of module A are skipped.
            if (isModelIdInUse(animation.getModelId()) || !canStartAnimation(animation)) {
                continue;
            }
            play(animation);
            if (animation.isDictator() || animation.getType() == AnimationType.IsDictator) {
                // Once a dictator has started, canStartAnimation would refuse the rest anyway.
                break;
            }
        }
    }

    private void play(FloorAnimation animation) {
        String modelId = animation.getModelId();
        // An animation without a module id neither marks nor blocks any module.
        if (!TextUtils.isEmpty(modelId)) {
            synchronized (sPlayingModels) {
                sPlayingModels.add(modelId);
            }
            synchronized (sPlayedModels) {
                sPlayedModels.add(modelId);
            }
        }
        mRunning.add(animation);
        animation.startPlay();
    }

    private static void endModel(String modelId) {
        if (TextUtils.isEmpty(modelId)) {
            return;
        }
        synchronized (sPlayingModels) {
            sPlayingModels.remove(modelId);
        }
        // Ending the fold module also lifts the fold block.
        if (modelId.equals(sFoldModelId)) {
            sFoldModelId = "";
        }
    }
}
