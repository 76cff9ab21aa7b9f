/*
 * Parses the category reply into a SparseEvent of TypedItem entries keyed by array position and
 * posts it through the interactor. Four outcomes post the same empty-status event: the error
 * callback, a non-zero code, an empty category array and any exception while parsing.
 */
package com.weltetia.app.mall.goodstuff.presenter.interactor;

import com.weltetia.app.mall.goodstuff.model.GoodStuffTypes;
import com.weltetia.app.mall.goodstuff.model.event.SparseEvent;
import com.weltetia.app.mall.goodstuff.model.entity.TypedItem;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class NiceGoodsTypeListener implements HttpGroup.OnCommonListener {
    final NiceGoodsTypeInteractor interactor;

    NiceGoodsTypeListener(NiceGoodsTypeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        interactor.postEvent(new SparseEvent(GoodStuffTypes.SparseEventType.TYPE, ""));
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy result = response.getJSONObject();
        try {
            if ("0".equals(result.getString("code"))) {
                // serverTime is stored as text under GOOD_STUFF_UPDATETIME before the categories
                // are parsed, so it is saved even if a later item throws.
                Long serverTime = result.optLong("serverTime");
                CommonUtil.getJdSharedPreferences().edit().putString("GOOD_STUFF_UPDATETIME", serverTime + "").commit();

                JSONArrayPoxy items = result.getJSONArray("niceGoodsType");
                SparseEvent event = new SparseEvent(GoodStuffTypes.SparseEventType.TYPE, GoodStuffTypes.SparseEventType.SUCCESS);
                for (int i = 0; i < items.length(); i++) {
                    TypedItem typedItem = new TypedItem();
                    JSONObjectProxy item = items.getJSONObject(i);
                    typedItem.id = item.optString("id");
                    typedItem.name = item.optString("name");
                    typedItem.img = item.optString("img");
                    typedItem.type = item.optString("type");
                    // Keys are the array indexes 0, 1, 2 and so on, so the map keeps the server's
                    // order.
                    event.sparseItems.put(i, typedItem);
                }

                // An empty array is reported as failure, so a success event is never posted with
                // no categories.
                if (event.sparseItems.size() > 0) {
                    interactor.postEvent(event);
                } else {
                    interactor.postEvent(new SparseEvent(GoodStuffTypes.SparseEventType.TYPE, ""));
                }

            } else {
                interactor.postEvent(new SparseEvent(GoodStuffTypes.SparseEventType.TYPE, ""));
            }

        } catch (Exception e) {
            interactor.postEvent(new SparseEvent(GoodStuffTypes.SparseEventType.TYPE, ""));
            e.printStackTrace();
        }
    }
}
