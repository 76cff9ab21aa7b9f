/*
 * Resume listener that redisplays the topic floor's image only while isLastVisible is true; a
 * floor that is off screen is left untouched.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import com.weltetia.common.frame.ResumeListener;

/**
 * 页面回到前台时，主题楼层在屏幕上就重新显示它的图片
 */
class TopicResumeListener implements ResumeListener {
    final HomeTopicView topicView;

    TopicResumeListener(HomeTopicView topicView) {
        this.topicView = topicView;
    }

    @Override
    public void onResume() {
        if (topicView.isLastVisible) {
            topicView.displayFloorImage();
        }
    }
}
