/*
 * Callback that gets each visibility value the recommendation view is set to.
 */
package com.weltetia.app.mall.videoplayer.recommend;

public interface RecommendVisibleListener {

    public void onRecommendVisible(int visibility);
}
