/*
 * Builds and queues the request that follows or unfollows the button's author. It reads the
 * current state from the view's tag and sends action 1 for tag 0, else 2. The request carries a
 * one-element authorIDList, and a FollowResponseListener holding this task handles the reply.
 */
package com.weltetia.app.mall.inventory.view.view;

import android.view.View;

import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONException;

class FollowRequestTask implements Runnable {
    final CustomFollowButton button;
    final View view;

    FollowRequestTask(CustomFollowButton button, View view) {
        this.button = button;
        this.view = view;
    }

    @Override
    public void run() {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("discoveryFollow");
        // 根据当前关注状态来判断需要发送的请求
        int state = (Integer) view.getTag();
        setting.putJsonParam("action", (state == 0 ? 1 : 2) + "");
        JSONArray authorIDList = new JSONArray();
        try {
            // If put throws, the exception is only printed and the request is still sent with an
            // empty list.
            authorIDList.put(0, button.authorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setting.putJsonParam("authorIDList", authorIDList);
        setting.setHost(Configuration.getPortalHost());
        setting.setAttempts(1);
        setting.setPost(true);
        setting.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
        setting.setListener(new FollowResponseListener(this));
        // Queued on the asynchronous pool of the button's activity; the outcome arrives through
        // the listener set above.
        button.thisActivity.getHttpGroupaAsynPool().add(setting);
    }
}
