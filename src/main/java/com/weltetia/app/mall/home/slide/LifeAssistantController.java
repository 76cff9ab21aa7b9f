/*
 * Requests the lifeTravel list without notifying the user and hands everything back to the
 * activity through posted tasks. ShowViewTask is posted before the request; a response then gets
 * ListApplyTask followed by HideViewTask, and an error gets only HideViewTask. The controller
 * registers itself as both the end and the error listener.
 */
package com.weltetia.app.mall.home.slide;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 生活助理的服务列表：请求 lifeTravel，取 lifeTravels 交给页面；请求期间显示加载中。
 */
class LifeAssistantController implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {

    final LifeAssistantActivity activity;

    LifeAssistantController(LifeAssistantActivity activity) {
        this.activity = activity;
    }

    void load() {
        activity.post(new ShowViewTask(activity));
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("lifeTravel");
        setting.setNotifyUser(false);
        setting.setListener(this);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        // A missing body or missing lifeTravels array gives an empty list, which is still applied.
        JSONArrayPoxy array = json == null ? null : json.getJSONArrayOrNull("lifeTravels");
        ArrayList<JSONObjectProxy> list = new ArrayList<JSONObjectProxy>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObjectProxy item = array.getJSONObjectOrNull(i);
            // Null entries are skipped, so the list can be shorter than the array.
            if (item != null) {
                list.add(item);
            }
        }
        // Posted in this order, so the list is applied before the loading view is hidden.
        activity.post(new ListApplyTask(this, list));
        activity.post(new HideViewTask(activity));
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        // On failure the current list stays as it is.
        activity.post(new HideViewTask(activity));
    }
}
