/*
 * Handles the result of the nice-goods detail request: a subCode of 1 posts an event asking the
 * screen to close, otherwise the interactor parses the response into floor items, stores them on
 * its shared detail model and posts a floor-update event; a failed request posts a show-failed
 * event.
 */
package com.weltetia.app.mall.goodstuff.presenter.nicegoods;

import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;
import com.weltetia.app.mall.goodstuff.model.events.RequestEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

class DetailAllListener implements HttpGroup.OnAllListener {
    final NiceGoodsDetailInteractor presenter;
    final BaseActivity activity;
    DetailAllListener(NiceGoodsDetailInteractor presenter, BaseActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        // Checked before any parsing, so a subCode of 1 ends here without touching the model.
        if(json.optInt("subCode") == 1) {
            EventBus.getDefault().post(new RequestEvent("TYPE_FINISH_SELF"));
            return;
        }
        // The list starts empty and parseDetail fills it in place; when the response code is not
        // "0" nothing is added, so an empty floor list is stored and the update event still fires.
        List<BaseItem> detailList = new ArrayList<>();
        presenter.parseDetail(activity, detailList, json);
        if(detailList != null){
            presenter.detailModel.setFloorList(detailList);
            EventBus.getDefault().post(new RequestEvent("TYPE_ACTIVITY_UPDATE_FLOORS"));
        }
    }

    @Override
    public void onError(HttpError error) {
        EventBus.getDefault().post(new RequestEvent("TYPE_ACTIVITY_SHOW_FAILED"));
    }

    @Override
    public void onStart() {
        Log.v("goodstuff6", "onStart");
    }

    @Override
    public void onProgress(int i, int j) {
        Log.v("goodstuff6", "onProgress");
    }
}
