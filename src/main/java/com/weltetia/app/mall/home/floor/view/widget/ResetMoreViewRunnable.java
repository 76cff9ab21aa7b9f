/*
 * Takes the width when it is built but reads the other three paddings only when it runs, so
 * padding changed in between is kept; posting it applies the width later.
 */
package com.weltetia.app.mall.home.floor.view.widget;

/**
 * 列表末尾"更多"的留白：把列表右侧的内边距设为拖出的宽度（0 为收起）。
 */
class ResetMoreViewRunnable implements Runnable {
    private final MallFloor_Rank_RecyclerView recyclerView;
    private final int footerWidth;

    ResetMoreViewRunnable(MallFloor_Rank_RecyclerView recyclerView, int footerWidth) {
        this.recyclerView = recyclerView;
        this.footerWidth = footerWidth;
    }

    @Override
    public void run() {
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), footerWidth, recyclerView.getPaddingBottom());
    }
}
