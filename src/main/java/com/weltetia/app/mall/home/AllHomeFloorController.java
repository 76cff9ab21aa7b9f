/*
 * Holds one AnimationBinder for a home page's floors and keeps the floors that finished
 * initialising, in completion order; addInitedFloor also connects each such floor to that binder.
 * Each new controller replaces the static current one, which prepareLaunchXView uses to bind the
 * web-view floor's animation model ids.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.xview.WebViewFloorController;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页楼层总控：持有首页楼层共用的动画控制，记录楼层的添加与子线程初始化进度。
 * 首个楼层画出（HomeFloorDrawListener）且全部楼层初始化完（HomeFloorInitListener）后开始全部楼层动画。
 */
public class AllHomeFloorController {

    /** 当前首页的楼层总控，启动浮层经它把浮层模块登记到动画控制 */
    private static AllHomeFloorController sCurrent;

    final AnimationBinder mMallHomeAnimationCtrl = new AnimationBinder();
    MallBaseFloor<?> firstFloor;
    boolean allFloorsAdded;
    int initedFloorCount;
    int floorCount;
    AlmostTopFloorCtrl almostTopFloorCtrl;
    FloorInitObserver floorInitObserver;
    int bottomOffset;
    private final List<MallBaseFloor<?>> initedFloors = new ArrayList<MallBaseFloor<?>>();

    public AllHomeFloorController() {
        // The newest controller wins; older ones stay reachable only through their own references.
        sCurrent = this;
    }

    /** 启动浮层即将出现：浮层所带模块的动画也可播 */
    public static void prepareLaunchXView() {
        // Read once into a local, so the null check and the call use the same instance.
        AllHomeFloorController current = sCurrent;
        if (current != null) {
            WebViewFloorController.getInstance().bindAnimationModelIds(current.mMallHomeAnimationCtrl);
        }
    }

    public AnimationBinder getAnimationCtrl() {
        return mMallHomeAnimationCtrl;
    }

    /** 初始化完的楼层按完成顺序记下，并接入首页的动画控制 */
    void addInitedFloor(MallBaseFloor<?> floor) {
        // A floor added twice is listed once, but gets the binder set again each time.
        if (!initedFloors.contains(floor)) {
            initedFloors.add(floor);
        }
        floor.setMallHomeAnimationCtrl(mMallHomeAnimationCtrl);
    }

    /** 吸顶楼层控制：绑定到吸顶楼层的楼层初始化完后交给它 */
    interface AlmostTopFloorCtrl {
        void bindFloor(MallBaseFloor<?> floor);
    }

    /** 楼层初始化完的观察者，带上楼层列表底部的偏移 */
    interface FloorInitObserver {
        void onFloorInited(MallBaseFloor<?> floor, int bottomOffset);
    }
}
