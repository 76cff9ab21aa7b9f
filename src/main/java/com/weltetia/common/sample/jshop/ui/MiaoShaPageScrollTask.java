/*
 * Runnable posted by MiaoShaPageChangeListener that moves the owner's pager to the stored position
 * without a smooth scroll.
 */
package com.weltetia.common.sample.jshop.ui;

/**
 * 页面滚动任务
 */
final class MiaoShaPageScrollTask implements Runnable {

    final int position;

    final MiaoShaPageChangeListener owner;

    MiaoShaPageScrollTask(final MiaoShaPageChangeListener owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        // 更新页码，无过渡效果
        owner.pager.setCurrentItem(position, false);
    }
}
