/*
 * Keeps one shared registry of floor animations and of the home page's AnimationBinder. register
 * stores each playable once and passes it to the binder when one is known; onAnimFloorReady takes
 * the binder from the ready floor, passes all stored playables to it and triggers them. The
 * tonglan map lets at most one floor position claim the entrance animation. Access is synchronized
 * on the instance.
 */
package com.weltetia.app.mall.home;

import android.text.TextUtils;

import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.FloorAnimation;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 首页楼层共用的计数与登记：横滑、滑动广告楼层的个数，楼层圆角开关，
 * 可播动画的楼层（交给首页的动画控制 AnimationBinder 播放）及通栏入场动画已初始化的模块。
 */
public class FloorViewCounter {

    /** 横滑广告楼层在屏上的个数 */
    public static final AtomicInteger viewCount = new AtomicInteger(0);
    /** 滑动广告楼层已绑定的个数 */
    public static final AtomicInteger bindCount = new AtomicInteger(0);
    /** 楼层圆角开关：打开时模块圆角 8dp */
    public static final AtomicBoolean ROUND_CORNER_ENABLED = new AtomicBoolean(false);

    public static final FloorViewCounter INSTANCE = new FloorViewCounter();

    private final List<FloorAnimation> mPlayables = new ArrayList<FloorAnimation>();
    /** 通栏入场动画已初始化的模块及其楼层位置 */
    private final Map<String, Integer> mTonglanModels = new HashMap<String, Integer>();
    /** 首页的动画控制，楼层接入它之后才知道 */
    private AnimationBinder mBinder;

    /**
     * 登记可播动画的楼层（或其中的控件）；首页的动画控制已知时一并交给它
     */
    public synchronized void register(FloorAnimation playable) {
        // Null is ignored.
        if (playable == null) {
            return;
        }
        // Duplicates are listed once, yet each call hands the playable to the binder again.
        if (!mPlayables.contains(playable)) {
            mPlayables.add(playable);
        }
        // The binder of the most recent floor that carries one replaces the earlier binder.
        if (playable instanceof MallBaseFloor && ((MallBaseFloor<?>) playable).mMallHomeAnimationCtrl != null) {
            mBinder = ((MallBaseFloor<?>) playable).mMallHomeAnimationCtrl;
        }
        // Playables registered before any binder is known wait in the list until onAnimFloorReady.
        if (mBinder != null) {
            mBinder.addAnimation(playable);
        }
    }

    public void addPlayable(FloorAnimation playable) {
        register(playable);
    }

    public synchronized boolean contains(FloorAnimation playable) {
        return mPlayables.contains(playable);
    }

    /**
     * 楼层的动画素材已备好：登记过的动画交给楼层所在首页的动画控制，并让它挑能播的播放
     */
    public void onAnimFloorReady(MallBaseFloor<?> floor) {
        AnimationBinder binder;
        // The binder and the list are read under the lock, but triggering runs outside it.
        synchronized (this) {
            if (floor != null && floor.mMallHomeAnimationCtrl != null) {
                mBinder = floor.mMallHomeAnimationCtrl;
            }
            binder = mBinder;
            // Without a binder, nothing is added or played.
            if (binder == null) {
                return;
            }
            for (FloorAnimation playable : mPlayables) {
                binder.addAnimation(playable);
            }
        }
        binder.triggerAnimations();
    }

    public synchronized boolean isTonglanInited(String modelId) {
        // Null or empty ids never count as initialised.
        return !TextUtils.isEmpty(modelId) && mTonglanModels.containsKey(modelId);
    }

    public synchronized void markTonglanInited(String modelId, int floorPos) {
        if (!TextUtils.isEmpty(modelId)) {
            mTonglanModels.put(modelId, floorPos);
        }
    }

    /** 模块数据重来：它的通栏入场动画可再初始化一次 */
    public synchronized void resetModel(String modelId) {
        if (!TextUtils.isEmpty(modelId)) {
            mTonglanModels.remove(modelId);
        }
    }

    /**
     * 首页只有一个楼层播通栏入场动画：还没有楼层登记过，或登记的就是这个位置的楼层
     */
    public synchronized boolean canPlayAnim(int floorPos) {
        // Example: the map {a: 3} allows position 3 and refuses 5; an empty map allows any
        // position.
        for (Integer pos : mTonglanModels.values()) {
            if (pos != floorPos) {
                return false;
            }
        }
        return true;
    }
}
