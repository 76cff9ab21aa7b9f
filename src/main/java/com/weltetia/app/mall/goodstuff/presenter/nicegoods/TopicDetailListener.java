/*
 * Receives the topic goods reply and reports the result to the screen through EventBus events.
 * onEnd has three outcomes. A subCode of 1 posts a finish event without parsing. A code of "0"
 * fills a new list through the interactor and stores it on its model before posting an update
 * event. Any other reply posts the failure event.
 */
package com.weltetia.app.mall.goodstuff.presenter.nicegoods;

import com.weltetia.app.mall.goodstuff.model.entity.topic.AuthorDetailItem;
import com.weltetia.app.mall.goodstuff.model.events.ResponseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

class TopicDetailListener implements HttpGroup.OnAllListener {
    final TopicDetailInteractor interactor;
    final BaseActivity activity;

    TopicDetailListener(TopicDetailInteractor interactor, BaseActivity activity) {
        this.interactor = interactor;
        this.activity = activity;
    }

    public void onEnd(HttpResponse httpResponse) {
        Log.v("devtrace","TopicDetailInteractor onEnd");
        android.util.Log.v("devtrace","httpResponse: " + httpResponse.toString());
        JSONObjectProxy json = httpResponse.getJSONObject();
        // The subCode check comes first, so a reply with subCode 1 never reaches parsing even when
        // its code is "0".
        if( json.optInt("subCode") == 1){
            EventBus.getDefault().post(new ResponseEvent("TYPE_FINISH_SELF"));
        }else {
            // Only a reply with code "0" gets a list to fill; any other reply posts the failure
            // event and leaves the shown items as they were.
            final ArrayList<AuthorDetailItem> items = "0".equals(json.optString("code")) ? new ArrayList<AuthorDetailItem>() : null;
            interactor.parseGoodsResponse(activity, items, json);
            if (items != null) {
                interactor.model.setItemList(items);
                EventBus.getDefault().post(new ResponseEvent("TYPE_ACTIVITY_UPDATE_FLOORS"));
            } else {
                EventBus.getDefault().post(new ResponseEvent("TYPE_ACTIVITY_SHOW_FAILED"));
            }
        }

    }

    public void onProgress(int max, int progress) {
        Log.v("devtrace","onProgress");
    }

    public void onError(HttpError httpError) {
        // A network error posts the same failure event as a reply without code "0", and leaves the
        // model's items untouched.
        EventBus.getDefault().post(new ResponseEvent("TYPE_ACTIVITY_SHOW_FAILED"));

    }

    public void onStart() {
        Log.v("devtrace","onStart");
    }
}
