/*
 * Four callbacks from the floor list; onScrolled receives a total vertical distance.
 */
package com.weltetia.common.babel.presenter.contract;

/**
 * 楼层列表的翻页回调：下拉刷新、小游戏下拉头松手、滑到底部附近、滑动距离
 */
public interface PageListener {
    void onRefresh();

    void onGameRelease();

    void onLoadMore();

    void onScrolled(int totalDy);
}
