/*
 * Creates the recommendation view for a given placement and keeps a flag telling whether that view
 * is currently shown.
 */
package com.weltetia.app.mall.videoplayer.recommend;

import android.content.Context;
import android.view.View;

public class VideoRecommendUtil {

    /**
     * Set by the view's listener; false until a created view becomes visible.
     */
    boolean isRecommendVisible;

    public View getRecommendView(Context context, int videoShareTime, String orderId, String wareInfoList, String eventParam) {
        // Only the value 5 builds an OrderRecommendView, and each such call makes a new view whose
        // changes overwrite the same flag; any other value returns null.
        switch (videoShareTime) {
            // order detail page
            case 5:
                OrderRecommendView orderRecommendView = new OrderRecommendView(context, orderId, wareInfoList, eventParam, new RecommendVisibleListener() {
                    @Override
                    public void onRecommendVisible(int visibility) {
                        isRecommendVisible = (visibility == View.VISIBLE);
                    }
                });
                return orderRecommendView;
            default:
                break;
        }
        return null;
    }

    public boolean isRecommendVisible() {
        return isRecommendVisible;
    }
}
