/*
 * Handles a tab-list response by posting up to three events with the request's pageToken. The
 * first is show_title_logo with titleImg. The second is refresh_title, with a ShareInfo filled
 * from whichever of avatar, title, content and url the shareInfo object has. The third is
 * show_tab_list, built with TagItem.toList from tabList. Nothing is posted when the response has
 * no JSON, and exceptions are printed.
 */
package com.weltetia.app.mall.worthbuy.data;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.entity.TagItem;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class TabListHandler extends HttpInteractor
{
    public TabListHandler(RequestParams requestParams)
    {
        super(requestParams);
    }

    @Override
    protected final void handleResponse(HttpGroup.HttpResponse httpResponse)
    {
        new StringBuilder("-----onRequestEnd------").append(httpResponse);
        JSONObjectProxy httpJSON = httpResponse.getJSONObject();

        try
        {
            if (httpJSON != null)
            {
                // 1. 刷新标题栏的图片
                String titleImg = httpJSON.optString("titleImg");
                // Posted whenever the JSON exists, even when titleImg is absent from it.
                EventBus.getDefault().post(new WorthbuyEvent("show_title_logo", request.pageToken, titleImg));
            }

            // 2. 刷新标题
            if (httpJSON != null && httpJSON.has("shareInfo"))
            {
                JSONObjectProxy shareInfo = httpJSON.getJSONObjectOrNull("shareInfo");

                ShareInfo shareInfo2 = new ShareInfo();
                if (shareInfo != null && shareInfo.has("avatar")) {
                    shareInfo2.setIconUrl(shareInfo.optString("avatar"));
                }

                if (shareInfo != null && shareInfo.has("title")) {
                    shareInfo2.setTitle(shareInfo.optString("title"));
                }

                if (shareInfo != null && shareInfo.has("content")) {
                    shareInfo2.setSummary(shareInfo.optString("content"));
                }

                if (shareInfo != null && shareInfo.has("url")) {
                    shareInfo2.setUrl(shareInfo.optString("url"));
                }

                EventBus.getDefault().post(new WorthbuyEvent("refresh_title", request.pageToken, shareInfo2));
            }

            // 3. 刷新导航栏
            if (httpJSON != null) {
                JSONArrayPoxy pageList = httpJSON.getJSONArrayOrNull("tabList");
                // A tabList that is missing or empty still produces show_tab_list, with an empty
                // list, so the tab event goes out whenever the JSON exists.
                if (pageList != null && pageList.length() > 0)
                {
                    List<TagItem> itemList = TagItem.toList(pageList);
                    EventBus.getDefault().post(new WorthbuyEvent("show_tab_list", request.pageToken, itemList));
                }
                else
                {
                    EventBus.getDefault().post(new WorthbuyEvent("show_tab_list", request.pageToken, new ArrayList<String>()));
                }
            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
