/*
 * Both network callbacks only store results and post this object, so all view work in run happens
 * on the activity's thread, and refreshState returns to -1 on success and failure alike.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.common.entity.MobileChannelModel;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 频道的回应：floorList 为各楼层，shareInfo 为服务端的分享信息。在界面线程收起下拉刷新，
 * 有楼层时显示它们，没有楼层或请求失败而页面还未显示楼层时显示空白页。
 */
class ChannelResponseListener implements HttpGroup.OnCommonListener, Runnable {
    final JDMobileChannel activity;
    final boolean isOnrefresh;
    private ArrayList<MobileChannelModel> floors;
    private JSONObjectProxy shareJson;

    ChannelResponseListener(JDMobileChannel activity, boolean isOnrefresh) {
        this.activity = activity;
        this.isOnrefresh = isOnrefresh;
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        floors = MobileChannelModel.toList(json.getJSONArrayOrNull("floorList"));
        shareJson = json.getJSONObjectOrNull("shareInfo");
        activity.post(this);
    }

    @Override
    public void onError(HttpError error) {
        floors = null;
        activity.post(this);
    }

    @Override
    public void run() {
        // Reset first, so that a later ChannelRefreshRunnable can load again even when run returns
        // early below.
        activity.refreshState = -1;
        if (isOnrefresh) {
            activity.refreshScrollView.onRefreshComplete();
        }
        if (floors == null || floors.isEmpty()) {
            // An empty list from the server always shows the empty page; a failure (null) shows it
            // only when no floors are on screen, which leaves earlier floors visible.
            if (floors != null || activity.contentLayout.getParent() == null) {
                activity.showEmptyState();
            }
            return;
        }
        // These are the first floors after the empty page, so the scroll view's children are
        // replaced by the content layout before rendering.
        if (activity.contentLayout.getParent() == null) {
            activity.scrollView.removeAllViews();
            activity.scrollView.addView(activity.contentLayout);
        }
        activity.renderChannels(floors);
        if (shareJson != null) {
            activity.applyServerShareInfo(shareJson);
        }
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
