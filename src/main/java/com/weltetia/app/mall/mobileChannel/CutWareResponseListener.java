/*
 * Takes the cut-info reply, keeps its cutWareInfo object and posts itself to the channel screen.
 * Its run step merges that info into the selected good and redraws the list. Errors and the ready
 * step do nothing, so a failed request leaves the row unchanged.
 */
package com.weltetia.app.mall.mobileChannel;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 砍价商品的最新砍价信息：回应的 cutWareInfo 更新选中的商品，然后刷新列表
 */
class CutWareResponseListener implements HttpGroup.OnCommonListener, Runnable {
    final JDMobileChannel activity;
    private JSONObjectProxy info;

    CutWareResponseListener(JDMobileChannel activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse response) {
        info = response.getJSONObject().getJSONObjectOrNull("cutWareInfo");
        if (info != null) {
            activity.post(this);
        }
    }

    @Override
    public void run() {
        // With no selected good there is nothing to update; the list's adapter must be a
        // BaseAdapter for the redraw cast to work.
        if (activity.selectedGoods != null) {
            activity.selectedGoods.update(info);
            ((android.widget.BaseAdapter) activity.channelListView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onError(HttpError error) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
