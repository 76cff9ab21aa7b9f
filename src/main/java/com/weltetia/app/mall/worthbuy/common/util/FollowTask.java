/*
 * Builds the discoveryFollow request for one author and queues it on the activity's asynchronous
 * HTTP pool. The response goes to a FollowResponseListener that holds this task, which reads the
 * action, callback and activity back from it.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONArray;
import org.json.JSONException;

final class FollowTask implements Runnable {

    final String authorId;
    final int action;
    final FollowHelper.FollowCallback callback;
    final IMyActivity myActivity;

    FollowTask(String userId, int action, FollowHelper.FollowCallback callback, IMyActivity myActivity) {
        this.authorId = userId;
        this.action = action;
        this.callback = callback;
        this.myActivity = myActivity;
    }

    @Override
    public final void run() {
        JSONArray aryObj = new JSONArray();
        try {
            // The author id is sent as the only element of a JSON array.
            aryObj.put(0, authorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(Configuration.getNgwHost());

        setting.setFunctionId("discoveryFollow");
        // The action is sent as a string, for example "1", while bid is sent as a number.
        setting.putJsonParam("action", action + "");
        setting.putJsonParam("bid", 1);
        setting.putJsonParam("authorIDList", aryObj);
        // A single attempt is made, so a failed request goes straight to onError.
        setting.setAttempts(1);
        setting.setCacheMode(2);
        setting.setEffect(1);
        setting.setNotifyUser(true);
        setting.setListener(new FollowResponseListener(this));
        // Queues the request and returns; the result arrives later through the listener.
        myActivity.getHttpGroupaAsynPool().add(setting);
    }
}
