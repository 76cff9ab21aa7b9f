/*
 * Turns one page of the tabbed live list reply into list rows and posts them to the observable as
 * a refresh or a load-more. It first stores the returned offset in the loader. It then walks the
 * list array and picks a row type from each element's status. Last, it records the last element's
 * status in the loader for the next page request. Bad elements are skipped one at a time, while an
 * empty list, a missing body and a network failure each become an error event with a load state.
 */
package com.weltetia.app.mall.videolive.presenter.list;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.videolive.model.entity.FaxianLiveListItemEntity;
import com.weltetia.app.mall.videolive.model.entity.FaxianLiveLoopGalleryEntity;
import com.weltetia.app.mall.videolive.model.entity.FaxianLiveRecommendedEntity;
import com.weltetia.app.mall.videolive.util.ReminderManager;
import com.weltetia.app.mall.videolive.view.faxian.FaxianLiveBackPlayItem;
import com.weltetia.app.mall.videolive.view.faxian.FaxianLiveItem;
import com.weltetia.app.mall.videolive.view.faxian.FaxianLiveLoopGalleryItem;
import com.weltetia.app.mall.videolive.view.faxian.FaxianLivePredictListItem;
import com.weltetia.app.mall.videolive.view.faxian.FaxianLiveTwoPicItem;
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

import org.json.JSONException;

class LiveListCallback implements HttpGroup.OnAllListener {
    final FaxianLiveListLoader owner;
    final Observable observable;
    /**
     * True when the request was sent as a refresh with a reset cursor; it selects the refresh or
     * loadMore event and sets the starting value of lastHasItem.
     */
    final boolean refresh;

    LiveListCallback(FaxianLiveListLoader owner, Observable observable, boolean refresh) {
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
            // The offset is saved even when the list turns out to be empty, so the next request
            // carries it.
            owner.offset = response.getJSONObject().optString("offset");

            List items = new ArrayList();

            // Flag passed to each FaxianLiveItem: false at the start of a refresh and after a
            // back-play row, true after any other row is added. Example on a refresh with statuses
            // 1, 1, 100, 3: the rows get false, then true, then the back-play row, then false.
            boolean lastHasItem = !refresh;

            JSONArrayPoxy array = response.getJSONObject().getJSONArrayOrNull("list");
            if (array != null && array.length() != 0) {
                ReminderManager.getInstance().init();
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    try {
                        JSONObjectProxy item = array.getJSONObjectOrNull(i);
                        if (item != null) {
                            // A missing status reads as 0, which no case matches, so that element
                            // is skipped.
                            int status = item.optInt("status");
                            switch (status) {
                                case 1://直播中
                                case 3://预约
                                    items.add(new FaxianLiveItem(lastHasItem)
                                            .create(JDJSON.<FaxianLiveListItemEntity>parseObject(item.toString(), FaxianLiveListItemEntity.class)));
                                    lastHasItem = true;
                                    break;
                                case 100:
                                    items.add(new FaxianLiveBackPlayItem().create(""));
                                    lastHasItem = false;
                                    break;
                                case 99://直播列表-预测块
                                    JSONArrayPoxy itemsArray = item.getJSONArrayOrNull("items");
                                    // A prediction block is added only when it carries at least
                                    // one entry in items.
                                    if (itemsArray != null && itemsArray.length() > 0) {
                                        items.add(new FaxianLivePredictListItem()
                                                .create(JDJSON.<FaxianLiveListItemEntity>parseArray(itemsArray.toString(), FaxianLiveListItemEntity.class)));
                                        lastHasItem = true;
                                    }
                                    break;
                                case 200://直播回放-广告
                                    break;
                                case 201://直播回放-女人说话题4个
                                    FaxianLiveLoopGalleryEntity loopBeans = JDJSON.parseObject(item.toString(), FaxianLiveLoopGalleryEntity.class);
                                    JSONArrayPoxy pics = item.getJSONArrayOrNull("floorContent");
                                    // The gallery needs three or more pictures. Each parsed
                                    // picture takes the block's columnImg, and a picture that
                                    // fails to parse is skipped.
                                    if (pics != null && pics.length() > 2) {//至少有3个才走流程
                                        for (int j = 0; j < pics.length(); j++) {
                                            try {
                                                FaxianLiveListItemEntity picBean = JDJSON.parseObject(pics.getString(j), FaxianLiveListItemEntity.class);
                                                if (picBean != null) {
                                                    picBean.columnImg = loopBeans.columnImg;
                                                    loopBeans.liveList.add(picBean);
                                                }
                                            } catch (JSONException e) {
                                                if (Log.E) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Checked again after parsing, since skipped pictures can
                                        // drop the count below three.
                                        if (loopBeans.liveList != null && loopBeans.liveList.size() > 2) {
                                            items.add(new FaxianLiveLoopGalleryItem().create(loopBeans));
                                            lastHasItem = true;
                                        }
                                    }
                                    break;
                                case 202://直播回放-精彩集锦2个
                                    JSONArrayPoxy content202 = item.getJSONArrayOrNull("content");
                                    // The two-picture row is built only when content holds exactly
                                    // two entries.
                                    if (content202 != null && content202.length() == 2) {
                                        items.add(new FaxianLiveTwoPicItem().create(JDJSON.<FaxianLiveRecommendedEntity>parseArray(content202.toString(), FaxianLiveRecommendedEntity.class)));
                                        lastHasItem = true;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // The status comes from the last array element even when that element
                            // produced no row, such as status 200. If the last element is null or
                            // throws before this point, lastStatus keeps its old value.
                            if (i == (len - 1)) {
                                owner.lastStatus = item.optInt("status");
                            }
                        }
                    } catch (Exception e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
                // Rows are posted even if every element was skipped, so the list can be empty
                // here.
                if (refresh) {
                    observable.postMainThread("refresh", items);
                } else {
                    observable.postMainThread("loadMore", items);
                }

            } else {
                // An empty list means no data on a refresh and no more pages on a load-more.
                observable.postMainThread("error", refresh ? ListLoadState.DATA_EMPTY : ListLoadState.NOMORE);
            }
        } else {
            observable.postMainThread("error", ListLoadState.DATA_ERROR);
        }
    }
}
