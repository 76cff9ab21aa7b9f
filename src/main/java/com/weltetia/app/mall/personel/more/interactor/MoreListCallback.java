/*
 * Receives the HTTP callbacks for the request that MoreListInteractor queues. onReady adds a flag
 * parameter before the request is sent. onEnd parses the JSON body into a HomeMoreResponse and
 * posts a success event with it when jdHomeMore is non-empty, or an error event otherwise. onError
 * posts the same error event and sets the more flag on the shared UnifyRequestDataHolder.
 * Subscribers such as MoreListPresenter pick the events up from the default EventBus.
 */
package com.weltetia.app.mall.personel.more.interactor;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.navigationbar.UnifyRequestDataHolder;
import com.weltetia.app.mall.personel.store.RedDotVersionStore;
import com.weltetia.app.mall.personel.more.event.ShowMoreListEvent;
import com.weltetia.common.entity.personal.HomeMoreResponse;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

class MoreListCallback implements HttpGroup.OnCommonListener {
    final MoreListInteractor interactor;

    MoreListCallback(MoreListInteractor moreListInteractor) {
        interactor = moreListInteractor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        httpSettingParams.putJsonParam("flag", "more");
    }

    @Override
    public void onError(HttpError httpError) {
        EventBus.getDefault().post(new ShowMoreListEvent("Show_More_List_Error"));
        // Only transport errors set this flag; an unparseable or empty response in onEnd posts the
        // same error event without touching it.
        UnifyRequestDataHolder.getInstance().setMoreFlag(true);
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy jsonObjectProxy = httpResponse.getJSONObject();
        HomeMoreResponse response = null;
        try {
            // A parse failure is only printed and leaves response null, so the error branch below
            // runs.
            response = JDJSON.parseObject(jsonObjectProxy.toString(), new MoreListCallbackTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null && response.jdHomeMore != null && response.jdHomeMore.size() > 0) {
            // clientQueryTime is saved only for a usable, non-empty response, before the success
            // event is posted.
            RedDotVersionStore.saveMoreQueryTime(response.clientQueryTime);
            EventBus.getDefault().post(new ShowMoreListEvent("Show_More_List_Sucess", response));
        } else {
            EventBus.getDefault().post(new ShowMoreListEvent("Show_More_List_Error"));
        }
    }
}
