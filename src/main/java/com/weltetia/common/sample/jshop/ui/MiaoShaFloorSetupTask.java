package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.sample.jshop.adapter.JshopMiaoShaFloorAdapter;

/**
 * 设置数据任务
 */
final class MiaoShaFloorSetupTask implements Runnable {

    final JshopMiaoShaFloorView floorView;

    final JshopMiaoShaFloorAdapter.MiaoShaFloorDataSource adapterListener;

    MiaoShaFloorSetupTask(final JshopMiaoShaFloorView floorView, final JshopMiaoShaFloorAdapter.MiaoShaFloorDataSource l) {
        this.floorView = floorView;
        this.adapterListener = l;
    }

    @Override
    public void run() {
        // The adapter must be set before createCursor, which reads the real count back from the
        // pager.
        floorView.viewPager.setAdapter(new JshopMiaoShaFloorAdapter(floorView.activity, floorView.isCarousel,
                adapterListener, floorView.floorItem));
        // 按实际页数初始化
        floorView.createCursor(floorView.viewPager.getPageCount());
        floorView.autoChangeViewPagerPosition(4000);
    }
}
