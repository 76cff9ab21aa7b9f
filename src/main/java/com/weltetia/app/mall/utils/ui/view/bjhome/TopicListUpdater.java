/*
 * Runnable that holds the parsed topic list and passes that same list object to initUI when run.
 * The list is not copied here, so changes made to it before the run take effect.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import com.weltetia.common.entity.HomeFloorElement;

import java.util.ArrayList;

/**
 * 主题楼层解析出主题列表后，在主线程用新列表重建楼层
 */
class TopicListUpdater implements Runnable {
    final HomeTopicView topicView;
    final ArrayList<HomeFloorElement> topicList;

    TopicListUpdater(HomeTopicView topicView, ArrayList<HomeFloorElement> topicList) {
        this.topicView = topicView;
        this.topicList = topicList;
    }

    @Override
    public void run() {
        topicView.initUI(topicList);
    }
}
