/*
 * Parses one list page reply into a ListEvent, posts it through the interactor, then sets the
 * footer view. The event class depends on the interactor's tagId: InventoryTagsResult when it is
 * set, otherwise a ListEvent with the list type. Head pictures are read only for page 1. Footer
 * state 5 follows a page with items, 3 an empty first page, 2 an empty later page and 1 any error,
 * so the page captured at request time decides between the two empty cases.
 */
package com.weltetia.app.mall.inventory.presenter.request;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.inventory.constant.InventoryConstants.ListTypes;
import com.weltetia.app.mall.inventory.event.ListEvent;
import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.app.mall.inventory.model.response.InventoryTagsResult;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;
import org.json.JSONObject;

class ListResponseListener implements HttpGroup.OnCommonListener {
    final ListInteractor presenter;
    /**
     * The page number of the request this listener answers, fixed when the listener is created.
     */
    final int page;
    final ChannelFooterView view;

    ListResponseListener(final ListInteractor presenter, final int page, final ChannelFooterView view) {
        this.presenter = presenter;
        this.page = page;
        this.view = view;
    }

    @Override
    public void onReady(final HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(final HttpError httpError) {
        notifyError();
    }

    @Override
    public void onEnd(final HttpResponse httpResponse) {
        final JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        try {
            if ("0".equals(jsonObject.getString("code"))) {
                final Long sysTime = jsonObject.optLong("sysTime");
                // The server time is stored as text under INVENTORY_UPDATETIME on every code "0"
                // reply before items are parsed, so it stays written even if parsing later fails.
                CommonUtil.getJdSharedPreferences().edit().putString("INVENTORY_UPDATETIME", "" + sysTime).commit();
                final JSONArray content = jsonObject.optJSONArray("content");
                // The same tag check appears in notifyError, so success and error for one list use
                // the same event class.
                final ListEvent listEvent = presenter.tagId != null ? new InventoryTagsResult(InventoryTagsResult.SUCCESS) : new ListEvent(ListTypes.TYPE, ListTypes.SUCCESS);
                // The offset becomes the controller's lastId for the next page request.
                listEvent.offset = jsonObject.optString("offSet");
                listEvent.testId = jsonObject.optString("testId");
                listEvent.clk = jsonObject.optString("clk");
                listEvent.shareUrl = jsonObject.optString("shareUrl");
                if (1 == page) {
                    JSONObject headPics = jsonObject.optJSONObject("headPic");
                    if (headPics != null) {
                        // headImg and jump are the picture over the list when it is a page of its own.
                        if (headPics.has("headImg")) {
                            listEvent.headerData = new ListEvent.HeadPic();
                            listEvent.headerData.img = headPics.optString("headImg");
                            JSONObject jump = headPics.optJSONObject("jump");
                            if (jump != null) {
                                listEvent.headerData.jump = JDJSON.parseObject(jump.toString(), JumpEntity.class);
                            }
                        }
                        // Each entry of headPic.content becomes a HeadPic. A missing or unparsable
                        // jump leaves that entry's jump null, and the entry is still added.
                        JSONArray headPicList = headPics.optJSONArray("content");
                        if (headPicList != null) {
                            for (int i = 0; i < headPicList.length(); i++) {
                                ListEvent.HeadPic headPic = new ListEvent.HeadPic();
                                headPic.img = headPicList.optJSONObject(i).optString("img");
                                try {
                                    headPic.jump = JDJSON.parseObject(headPicList.optJSONObject(i).optJSONObject("jump").toString(), JumpEntity.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                listEvent.headPics.add(headPic);
                            }
                        }
                    }
                }

                // Items are added in reply order with no filtering; duplicates are removed later
                // by the list controller.
                for (int i = 0; i < content.length(); i++) {
                    final JSONObject jsonItem = content.optJSONObject(i);
                    final InventoryItem item = new InventoryItem();
                    item.mainTitle = jsonItem.optString("mainTitle");
                    item.desc = jsonItem.optString("desc");
                    item.subTitle = jsonItem.optString("subTitle");
                    item.testId = jsonItem.optString("testId");
                    final JSONArray summaryList = jsonItem.optJSONArray("summaryList");
                    for (int j = 0; j < summaryList.length(); j++) {
                        item.summaryList.add(summaryList.optString(j));
                    }
                    // Only the first tag whose type is 2 sets tagImgUrl. Null entries are skipped,
                    // and an item without such a tag keeps tagImgUrl null.
                    final JSONArray tagsList = jsonItem.optJSONArray("tagsList");
                    if (tagsList != null) {
                        for (int j = 0; j < tagsList.length(); j++) {
                            final JSONObject jsonTagItem = tagsList.optJSONObject(j);
                            if (jsonTagItem != null && 2 == jsonTagItem.optInt("type")) {
                                item.tagImgUrl = jsonTagItem.optString("imgUrl");
                                break;
                            }
                        }
                    }
                    item.type = jsonItem.optString("type");
                    item.id = jsonItem.optString("id");
                    item.authorPic = jsonItem.optString("authorPic");
                    item.authorName = jsonItem.optString("authorName");
                    item.publishTime = jsonItem.optString("publishTime");
                    item.pageView = jsonItem.optString("pageView");
                    item.goodsNum = jsonItem.optString("goodsNum");

                    listEvent.items.add(item);
                }

                // The event is posted before the footer changes, so subscribers handle the items
                // before the footer state is set.
                presenter.postEvent(listEvent);

                if (listEvent.items.size() > 0) {
                    view.setFooterState(5);
                } else {
                    if (1 == page) {
                        view.setFooterState(3);
                    } else {
                        view.setFooterState(2);
                    }
                }
            } else {
                notifyError();
            }
        } catch (final Exception e) {
            notifyError();
        }
    }

    /**
     * Posts an event with an empty status, choosing the event class the same way as on success,
     * then sets footer state 1. It covers network errors, non-zero codes and exceptions while
     * parsing.
     */
    private void notifyError() {
        final ListEvent errorEvent = presenter.tagId != null ? new InventoryTagsResult("") : new ListEvent(ListTypes.TYPE, "");
        presenter.postEvent(errorEvent);
        view.setFooterState(1);
    }
}
