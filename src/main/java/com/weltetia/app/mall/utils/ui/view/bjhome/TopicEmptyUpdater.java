/*
 * Runnable that calls initUI with a new empty list each time it runs, so no list object is carried
 * over between runs.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import com.weltetia.common.entity.HomeFloorElement;

import java.util.ArrayList;

/**
 * 主题楼层只有顶部横幅、没有主题列表时，在主线程以空列表重建楼层
 */
class TopicEmptyUpdater implements Runnable {
    final HomeTopicView topicView;

    TopicEmptyUpdater(HomeTopicView topicView) {
        this.topicView = topicView;
    }

    @Override
    public void run() {
        topicView.initUI(new ArrayList<HomeFloorElement>());
    }
}
