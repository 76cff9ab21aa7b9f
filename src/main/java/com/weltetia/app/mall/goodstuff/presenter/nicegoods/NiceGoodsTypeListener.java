/*
 * Parses the types response into an ItemMapEvent and records the server time in shared
 * preferences; a code other than "0", an empty type array, a parse exception or a failed request
 * is reported through the interactor's notifyError.
 */
package com.weltetia.app.mall.goodstuff.presenter.nicegoods;

import com.weltetia.app.mall.goodstuff.model.EventTypes;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.goodstuff.model.events.ItemMapEvent;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class NiceGoodsTypeListener implements HttpGroup.OnCommonListener {
    final NiceGoodsTypeInteractor presenter;

    NiceGoodsTypeListener(NiceGoodsTypeInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(HttpError httpError) {
        presenter.notifyError();

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        try {
            if ("0".equals(jsonObject.getString("code"))) {
                Long updateTime = jsonObject.optLong("serverTime");
                // Written first, with commit, so the time is saved even if reading niceGoodsType
                // then fails; a missing serverTime stores optLong's default as text.
                CommonUtil.getJdSharedPreferences().edit().putString("GOOD_STUFF_UPDATETIME",updateTime+"").commit();
                JSONArrayPoxy niceGoodsTypeArray = jsonObject.getJSONArray("niceGoodsType");

                ItemMapEvent mapEvent = new ItemMapEvent(EventTypes.ItemMapEventKeys.TYPE, EventTypes.ItemMapEventKeys.SUCCESS);
                for (int i = 0; i < niceGoodsTypeArray.length(); i++) {
                    TypedItem item = new TypedItem();
                    JSONObjectProxy jsonItem = niceGoodsTypeArray.getJSONObject(i);
                    item.id = jsonItem.optString("id");
                    item.name = jsonItem.optString("name");
                    item.img = jsonItem.optString("img");
                    item.type = jsonItem.optString("type");

                    // Keys are array positions 0 to n-1, keeping server order; three types map to
                    // keys 0, 1 and 2.
                    mapEvent.itemMap.put(i, item);
                }
                // An empty type array is reported as an error, not as an empty success.
                if (mapEvent.itemMap.size() > 0) {
                    presenter.postEvent(mapEvent);
                } else {
                    presenter.notifyError();
                }

            } else {
                presenter.notifyError();
            }

        } catch (Exception e) {
            presenter.notifyError();
            e.printStackTrace();
        }
    }
}
