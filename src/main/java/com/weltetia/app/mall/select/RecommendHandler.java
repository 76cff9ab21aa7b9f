/*
 * Handles like replies for RecommendActivity by message code: 0 and 1 update the item in the
 * selected tab's loader, 1 also warns of a repeated like, and 2 reports failure; other codes are
 * ignored.
 */
package com.weltetia.app.mall.select;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.NextPageLoader;

final class RecommendHandler extends Handler {
    final RecommendActivity recommendActivity;

    RecommendHandler(RecommendActivity recommendActivity) {
        super();
        this.recommendActivity = recommendActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
            case 1:
                ((NextPageLoader) recommendActivity.pageLoaders.get(recommendActivity.selectedTab.intValue())).modifyData(new LikeResultCallback(this, message));
                // The update runs before the repeat toast, so a repeated like still marks the item
                // liked.
                if (message.what == 1) {
                    Toast.makeText(recommendActivity, recommendActivity.getString(R.string.recommend_like_repeat), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 2:
                Toast.makeText(recommendActivity, recommendActivity.getString(R.string.activities_like_fail), Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
