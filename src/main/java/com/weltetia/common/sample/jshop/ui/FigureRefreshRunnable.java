/*
 * Updates the figure view's page count from its pager's size and then restarts its timer, so the
 * timer runs against the new count.
 */
package com.weltetia.common.sample.jshop.ui;

/**
 * 轮播图刷新任务.
 * <br>
 */
final class FigureRefreshRunnable implements Runnable {

    final JShopNewShopFigureView figureView;

    FigureRefreshRunnable(JShopNewShopFigureView figureView) {
        this.figureView = figureView;
    }
    

    @Override
    public final void run() {
        figureView.setPageCount(figureView.pager.size);
     // 重新开始定时任务
        figureView.restartTimer();
    }


}
