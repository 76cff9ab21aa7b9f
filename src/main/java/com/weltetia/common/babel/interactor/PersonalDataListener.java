/*
 * Handles the response to the personal-data request. It reads an optional userData object and a
 * floorDataList object from the response JSON. It parses them into a UserDataEntity and a
 * string-keyed map of FloorData. It then hands both to the presenter's view as a
 * show_personal_data event tagged with the model's floorType. Only the floor map decides whether
 * an event is sent; a missing userData just leaves the entity null.
 */
package com.weltetia.common.babel.interactor;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.common.babel.model.entity.personal.FloorData;
import com.weltetia.common.babel.model.entity.personal.UserDataEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.HashMap;

/**
 * Babel页面获取用户隐私数据
 */
class PersonalDataListener implements HttpGroup.OnAllListener {

    /**
     * onEnd reads its view, model and TAG.
     */
    final BabelModuleInteractor presenter;

    PersonalDataListener(BabelModuleInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int i, int i1) {

    }

    /**
     * Failed requests are ignored, so the view gets no personal-data event and keeps what it
     * showed.
     */
    @Override
    public void onError(HttpError error) {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        //进行数据解析
        try {
            UserDataEntity entity = null;
            JSONObjectProxy child = jsonObject.getJSONObjectOrNull("userData");
            if (child != null) {
                entity = JDJSON.parseObject(child.toString(), UserDataEntity.class);
            }
            // The child variable is reused here; if floorDataList is absent nothing is dispatched,
            // even when userData parsed.
            if ((child = jsonObject.getJSONObjectOrNull("floorDataList")) != null) {
                try {
                    HashMap<String, FloorData> map = JDJSON.parseObject(child.toString(), new FloorDataTypeToken(this).getType());
                    presenter.view.dispatchEvent(new BabelEvent("show_personal_data", presenter.model.floorType, map, entity));
                } catch (Exception e) {
                    if (Log.D) {
                        Log.s(presenter.TAG, "parse floorDataList error", e);
                    }
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.s(presenter.TAG, "getUserPersonalData onEnd error", e);
            }
        }
    }
}
