/*
 * Advances a JshopMiaoShaFloorView's pager by one page per message, where msg.what holds the
 * current item and msg.obj must be a Long matching the view's token.
 */
package com.weltetia.common.sample.jshop.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 自动滚动消息处理器
 */
final class MiaoShaFloorHandler extends Handler {

    final JshopMiaoShaFloorView floorView;

    MiaoShaFloorHandler(JshopMiaoShaFloorView floorView) {
        this.floorView = floorView;
    }

    @Override
    public void handleMessage(Message msg) {
        // 轮播器不存在或者无可见条目，不处理
        if (floorView.isPause || floorView.viewPager == null || floorView.viewPager.getChildCount() <= 1
                || floorView.viewPager.getAdapter() == null || floorView.viewPager.getAdapter().getCount() < 2) {
            return;
        }
        // 时间戳一致才处理
        long timestamp = 0;
        try {
            // A null obj fails unboxing and any other type fails the cast; both drop the message,
            // as does a token other than the view's current one.
            timestamp = (Long) msg.obj;
        } catch (final Exception e) {
            return;
        }

        if (floorView.token - timestamp != 0) {
            return;
        }

        final int item = msg.what;
        if (floorView.isCarousel) {
            // 从尾最后一条到头第一条
            if (item == 0 && floorView.viewPager.getCurrentItem() != 0) {
                // With a page count of 3: what 0 while not on item 0 jumps to item 4, what 4 jumps
                // to item 2, and what 1 moves to item 2.
                floorView.viewPager.setCurrentItem(floorView.viewPager.getPageCount() + 1);
            } else if (item == floorView.viewPager.getPageCount() + 1) {
                floorView.viewPager.setCurrentItem(2);
            } else {
                floorView.viewPager.setCurrentItem(item + 1);
            }
        } else {
            // With 3 adapter items, item 2 wraps to (2 + 1) % 3 = 0.
            final int position = (item + 1) % floorView.viewPager.getAdapter().getCount();

            floorView.viewPager.setCurrentItem(position);
        }
    }
}
