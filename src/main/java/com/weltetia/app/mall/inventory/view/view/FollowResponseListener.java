/*
 * Handles the reply to a FollowRequestTask. Both paths first call postFollowingState(true) on the
 * button. A reply with code 0 and msg success or hasFollowed posts a FollowStateUpdateTask with
 * the flipped tag state. Any other reply, or an exception while reading it, goes to onError, which
 * shows a failure toast chosen by the tag.
 */
package com.weltetia.app.mall.inventory.view.view;

import android.widget.Toast;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class FollowResponseListener implements HttpGroup.OnCommonListener {
    final FollowRequestTask request;

    FollowResponseListener(FollowRequestTask request) {
        this.request = request;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        request.button.postFollowingState(true);
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        try {
            // 当返回的code为0， 并且msg为success或者hasFollowed的时候可视为操作成功。
            if ("0".equals(jsonObject.optString("code"))
                    && ("success".equals(jsonObject.optString("msg"))
                    || "hasFollowed".equals(jsonObject.optString("msg")))) {
                // 操作成功后切换关注状态
                int dest = ((int) request.view.getTag() == 0 ? 1 : 0);
                // View.post queues the update on the button's UI thread, where rebinding and the
                // follow callbacks touch views.
                request.button.post(new FollowStateUpdateTask(this, dest));
            } else {
                // Because onEnd already called postFollowingState(true), this route calls it a
                // second time.
                onError(new HttpError());
            }
        } catch (Exception e) {
            onError(new HttpError());
            e.printStackTrace();
        }
    }

    @Override
    public void onError(HttpError error) {
        request.button.postFollowingState(true);
        // The tag still holds the state from before the request, so 1 means an unfollow failed and
        // any other value means a follow failed.
        if (1 == (int) request.view.getTag()) {
            Toast.makeText(request.button.thisActivity, "取消关注失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(request.button.thisActivity, "关注失败", Toast.LENGTH_SHORT).show();
        }
    }
}
