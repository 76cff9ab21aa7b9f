package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.adapter.JshopMiaoShaFloorAdapter;

/**
 * 设置数据任务
 */
final class MiaoShaFloorSetupTask implements Runnable {

    final JshopMiaoShaFloorView floorView;

    final JshopMiaoShaFloorAdapter.FloorDataSource adapterListener;

    MiaoShaFloorSetupTask(final JshopMiaoShaFloorView floorView, final JshopMiaoShaFloorAdapter.FloorDataSource l) {
        this.floorView = floorView;
        this.adapterListener = l;
    }

    @Override
    public void run() {
        // The adapter must be set before initPages, which reads the real count back from the
        // pager.
        floorView.viewPager.setAdapter(new JshopMiaoShaFloorAdapter(floorView.activity, floorView.loopEnabled,
                adapterListener, floorView.floorParams));
        // 按实际页数初始化
        floorView.initPages(floorView.viewPager.getRealCount());
        JshopMiaoShaFloorView.access$4300(floorView, 4000);
    }
}
