/*
 * Counts floors as their sub-thread initialization finishes. Each floor is passed to the
 * almost-top controller, the controller's inited list and an optional observer. Once every added
 * floor has reported and the first floor has already been drawn, it initializes the XView
 * container and starts the all-floors animation. Otherwise HomeFloorDrawListener does this on the
 * first draw.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.home.floor.xview.WebViewFloorController;
import com.weltetia.app.mall.home.floor.view.baseUI.IFloorSubThreadInitedCallback;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.corelib.utils.Log;

class HomeFloorInitListener implements IFloorSubThreadInitedCallback {

    final AllHomeFloorController controller;

    HomeFloorInitListener(AllHomeFloorController controller) {
        this.controller = controller;
    }

    @Override
    public void onFloorSubThreadInited(MallBaseFloor<?> floor) {
        // The count is compared with floorCount below: with floorCount 5, the fifth callback meets
        // that part of the condition.
        controller.initedFloorCount++;
        if (Log.D) {
            Log.i("AllHomeFloorCtrl-Splash", (new StringBuilder()).append("onFloorSubThreadInited:").append(floor.getFloorId()).append(";").append(controller.allFloorsAdded).append(";").append(controller.initedFloorCount).append("-").append(controller.floorCount).toString());
        }
        // Only floors flagged for it are bound, and only when an almost-top controller exists.
        if (controller.almostTopFloorCtrl != null && floor.isBindAlmostTopFloor()) {
            controller.almostTopFloorCtrl.bindFloor(floor);
        }
        controller.addInitedFloor(floor);
        if (controller.floorInitObserver != null) {
            controller.floorInitObserver.onFloorInited(floor, controller.bottomOffset);
        }
        if (controller.allFloorsAdded && controller.initedFloorCount >= controller.floorCount && controller.getAnimationCtrl().isFirstFloorDrawn()) {
            WebViewFloorController.getInstance().initXViewContainer();
            controller.getAnimationCtrl().startAllFloorsAnimation();
        }
    }
}
