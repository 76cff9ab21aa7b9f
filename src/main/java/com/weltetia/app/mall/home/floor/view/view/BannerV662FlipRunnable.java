/*
 * Advances every flipper of the floor in step on each tick, reports the first flipper's current
 * page for exposure, and reposts itself after the floor's flip interval for as long as playing
 * stays on.
 */
package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.app.mall.home.common.utils.SafeRunnable;

class BannerV662FlipRunnable extends SafeRunnable {
    final MallFloor_BannerV662 floor;

    BannerV662FlipRunnable(MallFloor_BannerV662 floor) {
        this.floor = floor;
    }

    @Override
    public void safeRun() {
        if (floor.isPlay && floor.flipperList != null && floor.flipperList.size() > 0) {
            final long currTime = System.currentTimeMillis();
            // The gap is measured before lastFlipTime changes, so the loop below still sees the
            // old gap; a tick that runs 500 ms after a restart only reschedules.
            final long timeSub = currTime - floor.lastFlipTime;
            // 距上次翻页超过2秒才翻页
            if (timeSub > 2000) {
                floor.lastFlipTime = currTime;
            }
            for (int i = 0; timeSub > 2000 && i < floor.flipperList.size(); i++) {
                floor.flipperList.get(i).showNext();
            }
            floor.skuExpoMta(floor.flipperList.get(0).getCurrentIndex());

            floor.postDelayed(floor.mFlipRunnable, floor.mFlipInterval);
        }
    }
}
