/*
 * Turns one page of the live list requested by MiaoshaLiveListLoader into rows and posts them to
 * the observable as refresh or loadMore. It keeps the same cursor handling as the tabbed list:
 * offset is stored first, and the last element's status is written back to the loader for the next
 * request. Elements with status 0, 1 or 3 become live rows with their goods attached, status 100
 * becomes a back-play row, and any other status is skipped.
 */
package com.weltetia.app.mall.videolive.presenter.list;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.videolive.model.entity.MiaoshaLiveListItemEntity;
import com.weltetia.app.mall.videolive.model.entity.MiaoshaLiveListProductEntity;
import com.weltetia.app.mall.videolive.util.ReminderManager;
import com.weltetia.app.mall.videolive.view.faxian.FaxianLiveBackPlayItem;
import com.weltetia.app.mall.videolive.view.faxian.MiaoshaLiveListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

class MiaoshaLiveListCallback implements HttpGroup.OnAllListener {
    final MiaoshaLiveListLoader owner;
    final Observable observable;
    final boolean refresh;

    MiaoshaLiveListCallback(MiaoshaLiveListLoader owner, Observable observable, boolean refresh) {
        this.owner = owner;
        this.observable = observable;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onError(HttpError httpError) {
        observable.postMainThread("error", ListLoadState.NET_ERROR);
    }

    @Override
    public void onEnd(HttpResponse response) {
        if (response != null && response.getJSONObject() != null) {
            // Saved before the list is checked, so even an empty page updates the cursor.
            owner.offset = response.getJSONObject().optString("offset");
            JSONArrayPoxy array = response.getJSONObject().getJSONArrayOrNull("list");
            if (array != null && array.length() != 0) {
                ReminderManager.getInstance().init();
                // False at the start of a refresh and after a back-play row, and true after each
                // live row; it is handed to every live row built below.
                boolean lastHasItem = !refresh;
                int len = array.length();
                List items = new ArrayList();
                for (int i = 0; i < len; i++) {
                    try {
                        JSONObjectProxy item = array.getJSONObjectOrNull(i);
                        if (item != null) {
                            int status = item.optInt("status");
                            switch (status) {
                                case 0://已结束
                                case 1://直播中
                                case 3://预约
                                    MiaoshaLiveListItemEntity itemObject = JDJSON.parseObject(item.toString(), MiaoshaLiveListItemEntity.class);
                                    JSONArrayPoxy goodsArray = item.getJSONArrayOrNull("goods");
                                    // Goods are parsed on their own into product entities and
                                    // replace the parsed item's goods field; without a goods array
                                    // the field keeps what the item parse produced.
                                    if (goodsArray != null) {
                                        itemObject.goods = JDJSON.parseArray(goodsArray.toString(), MiaoshaLiveListProductEntity.class);
                                    }
                                    items.add(new MiaoshaLiveListItem(lastHasItem).create(itemObject));
                                    lastHasItem = true;
                                    break;
                                case 100://直播回放
                                    items.add(new FaxianLiveBackPlayItem().create(""));
                                    lastHasItem = false;
                                    break;
                                default:
                                    break;
                            }
                            // The last element's status is stored even when it produced no row. A
                            // null last element, or an exception before this point, leaves
                            // lastStatus unchanged.
                            if (i == (len - 1)) {
                                owner.lastStatus = item.optInt("status");
                            }
                        }
                    } catch (Exception e) {
                        // A failing element is skipped by itself, and the rest of the page is
                        // still built.
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
                if (refresh) {
                    observable.postMainThread("refresh", items);
                } else {
                    observable.postMainThread("loadMore", items);
                }

            } else {
                // On a refresh an empty list means no data; on a load-more it means no further
                // pages.
                observable.postMainThread("error", refresh ? ListLoadState.DATA_EMPTY : ListLoadState.NOMORE);
            }
        } else {
            observable.postMainThread("error", ListLoadState.DATA_ERROR);
        }
    }
}
