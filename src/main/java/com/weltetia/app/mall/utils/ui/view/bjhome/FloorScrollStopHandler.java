/*
 * Connects a floor to the home page's scroll events. Each scroll goes to onFloorScrollStop with
 * the scroll offset and window height. On resume, the floor's image is shown again only if the
 * floor was visible last time.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import com.weltetia.app.mall.home.FloorScrollObserver;

/**
 * 楼层向首页登记的滑动监听：滑动后检查楼层是否可见（曝光），回到前台时重新显示可见楼层的图片
 */
class FloorScrollStopHandler implements FloorScrollObserver {
    final HomeFloorModeBaseView floorView;

    FloorScrollStopHandler(HomeFloorModeBaseView floorView) {
        this.floorView = floorView;
    }

    @Override
    public void onScroll(int scrollY, int height) {
        floorView.onFloorScrollStop(scrollY, height);
    }

    @Override
    public void onResume() {
        // isLastVisible is the floor's own record; this class keeps no state.
        if (floorView.isLastVisible) {
            floorView.displayFloorImage();
        }
    }
}
