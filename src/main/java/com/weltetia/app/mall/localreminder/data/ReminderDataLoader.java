/*
 * One listener object sends one kind of request at a time to the portal host. It passes the
 * outcome to a callback registered on the CategoryRequest under an event name. load without a date
 * asks for festivals under "festival"; load with a date asks for that day's floors under
 * "floorDatas" and sends the date as a string parameter. The request goes through the screen's
 * asynchronous pool, so the activity must be a BaseActivity.
 */
package com.weltetia.app.mall.localreminder.data;

import android.app.Activity;

import com.weltetia.app.mall.faxianV2.common.ui.CategoryRequest;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * Requests the calendar's data: the festivals ("alarmFestival", answered to the request's
 * "festival" callback) and a day's floors ("alarmArticle", answered to "floorDatas"). The callback
 * is looked up when the answer comes, so a cleared request reaches no closed page.
 */
public class ReminderDataLoader implements HttpGroup.OnAllListener {

    private CategoryRequest request;
    private String event;

    public void load(Activity activity, CategoryRequest request) {
        send(activity, request, "festival", "alarmFestival", null);
    }

    public void load(Activity activity, CategoryRequest request, long dateTime) {
        // dateTime goes out as its decimal string.
        send(activity, request, "floorDatas", "alarmArticle", dateTime + "");
    }

    private void send(Activity activity, CategoryRequest request, String event, String functionId, String date) {
        // request and event are overwritten on every send. If a second load comes before the first
        // answer, both answers go to the callback of the latest event.
        this.request = request;
        this.event = event;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId(functionId);
        httpSetting.setHost(Configuration.getPortalHost());
        // Festival requests carry no date parameter.
        if (date != null) {
            httpSetting.putJsonParam("date", date);
        }
        httpSetting.setListener(this);
        ((BaseActivity) activity).getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        Object callback = request.getCallback(event);
        // A callback is called only when it implements the matching listener interface; a missing
        // callback, or one of another type, drops the answer.
        if (callback instanceof HttpGroup.OnEndListener) {
            ((HttpGroup.OnEndListener) callback).onEnd(response);
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        Object callback = request.getCallback(event);
        if (callback instanceof HttpGroup.OnErrorListener) {
            ((HttpGroup.OnErrorListener) callback).onError(error);
        }
    }

    @Override
    public final void onProgress(int completeCount, int totalCount) {
    }

    @Override
    public final void onStart() {
    }
}
