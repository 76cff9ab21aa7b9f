/*
 * Handles the response that carries author and share details for a WorthBuyInteractor page. A body
 * with a data key yields load_author_info with an AuthorDetail built from data, preceded by
 * refresh_title with a ShareInfo when data holds shareInfo. An error posts refresh_footer with
 * state 4. Every event goes to the default EventBus, tagged with the owner's model pageToken.
 */
package com.weltetia.app.mall.worthbuy.data;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorDetail;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

final class ShareInfoListener implements HttpGroup.OnAllListener {
    final WorthBuyInteractor owner;
    ShareInfoListener(WorthBuyInteractor owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(int max, int progress) {

    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        EventBus.getDefault().post(
                new WorthbuyEvent("refresh_footer", owner.model.pageToken, 4));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        // A response without a data key posts nothing at all.
        if (jsonObject != null && jsonObject.has("data")) {
            // 作者信息
            JSONObjectProxy data = jsonObject.getJSONObjectOrNull("data");
            // Built whether or not shareInfo is present, so load_author_info still goes out
            // without a title.
            AuthorDetail authorDetail = new AuthorDetail(data);

            // 模块标题栏信息
            if (data != null && data.has("shareInfo")) {
                JSONObjectProxy shareInfo = data.getJSONObjectOrNull("shareInfo");
                ShareInfo info = new ShareInfo();
                // Each field is copied only when its key exists; a shareInfo holding just title
                // and url leaves the icon and summary unset.
                if (shareInfo != null && shareInfo.has("avatar")) {
                    info.setIconUrl(shareInfo.optString("avatar"));
                }
                if (shareInfo != null && shareInfo.has("title")) {
                    info.setTitle(shareInfo.optString("title"));
                }
                if (shareInfo != null && shareInfo.has("content")) {
                    info.setSummary(shareInfo.optString("content"));
                }
                if (shareInfo != null && shareInfo.has("url")) {
                    info.setUrl(shareInfo.optString("url"));
                }

                // Posted before load_author_info, so title subscribers are called first.
                EventBus.getDefault().post(
                        new WorthbuyEvent("refresh_title", owner.model.pageToken, info));
            }

            EventBus.getDefault().post(
                    new WorthbuyEvent("load_author_info", owner.model.pageToken,
                            authorDetail));
        }

    }

    @Override
    public final void onStart() {

    }
}
