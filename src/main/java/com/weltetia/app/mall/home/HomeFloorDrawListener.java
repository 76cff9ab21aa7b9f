/*
 * Starts the home page animations the first time the first floor draws with a nonzero height. It
 * shares its flags and counters with AllHomeFloorController and HomeFloorInitListener. Whichever
 * of the two sees the last condition met (all floors added, all inited, first floor drawn)
 * initializes the XView container and starts the all-floors animation.
 */
package com.weltetia.app.mall.home;

import android.graphics.Canvas;
import android.view.View;

import com.weltetia.app.mall.home.floor.xview.WebViewFloorController;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;

class HomeFloorDrawListener implements MallBaseFloor.IOnDispatchDrawListener {
    final AllHomeFloorController controller;

    HomeFloorDrawListener(AllHomeFloorController controller) {
        this.controller = controller;
    }

    @Override
    public void onDispatchDraw(View view, Canvas canvas) {
        // A draw before layout has given the floor a height is ignored, so the first-draw flag
        // stays unset until real content is drawn.
        if (view.getHeight() == 0)
            return;
        if (!controller.mMallHomeAnimationCtrl.isFirstFloorDrawn()) {
            controller.mMallHomeAnimationCtrl.markFirstFloorDrawn();
            // The first floor's draw listener is removed here, and the flag set above also stops
            // this block from running again.
            controller.firstFloor.removeDispatchDrawListener();
            controller.mMallHomeAnimationCtrl.startFirstFloorAnimation();
            if (controller.allFloorsAdded && controller.initedFloorCount >= controller.floorCount) {
                WebViewFloorController.getInstance().initXViewContainer();
                controller.mMallHomeAnimationCtrl.startAllFloorsAnimation();
            }
        }
    }
}
