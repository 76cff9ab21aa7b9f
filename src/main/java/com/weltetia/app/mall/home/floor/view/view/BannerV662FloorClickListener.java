/*
 * Click listener for the floor as a whole; it reports the SKU currently visible on the first
 * flipper, with slot position 0.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.View;

import com.weltetia.app.mall.home.floor.view.widget.RecyclerViewFlipper;

class BannerV662FloorClickListener implements View.OnClickListener {
    final MallFloor_BannerV662 floor;

    BannerV662FloorClickListener(MallFloor_BannerV662 floor) {
        this.floor = floor;
    }

    @Override
    public void onClick(View v) {
        if (floor.adapterList != null && floor.adapterList.size() > 0 && floor.flipperList != null && floor.flipperList.size() > 0) {
            MallFloor_BannerV662.MyAdapter adapter = floor.adapterList.get(0);
            RecyclerViewFlipper flipper = floor.flipperList.get(0);
            floor.onClickView(adapter.getSkuIndex(flipper.getCurrentIndex()), 0);
        } else {
            // With no adapters or flippers there is no visible page to read, so SKU index 1 is
            // reported as a fixed default.
            floor.onClickView(1, 0);
        }
    }
}
