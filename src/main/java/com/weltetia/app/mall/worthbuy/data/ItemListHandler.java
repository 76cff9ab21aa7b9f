/*
 * Parses one page of author cards for a paged list and returns the entries to PagedInteractor. On
 * page 1 it also posts the bottom logo. It updates the loader's total page count from
 * itemList.totalPage and wraps each object of the nested itemList array in an AuthorCard. Any
 * exception while parsing is printed, and the entries collected so far are returned.
 */
package com.weltetia.app.mall.worthbuy.data;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.entity.AuthorCard;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public final class ItemListHandler extends PagedInteractor
{
    public ItemListHandler(RequestParams requestParams)
    {
        super(requestParams);
    }

    @Override
    protected final ArrayList<?> parseList(HttpGroup.HttpResponse response)
    {
        JSONObjectProxy httpJSON = response.getJSONObject();
        ArrayList<Object> entityList = new ArrayList<Object>();

        try
        {
            // 主界面底部文案
            if (1 == pageLoader.getPageNo().intValue()) {
                String bottomString = httpJSON.optString("bottomLogo");
                postEvent(new WorthbuyEvent("show_page_bottom_logo", request.pageToken, bottomString));
            }

            JSONObjectProxy obj = httpJSON.getJSONObjectOrNull("itemList");
            if (obj != null)
            {
                // 更新总页数
                pageLoader.setTotalPage(obj.optInt("totalPage"));

                JSONArrayPoxy pageList = obj.getJSONArrayOrNull("itemList");
                if (pageList != null && pageList.length() > 0) {
                    int len = pageList.length();
                    JSONObjectProxy pageItem;
                    AuthorCard item;
                    for (int idx = 0; idx < len; ++idx) {
                        // Entries that are not JSON objects are skipped rather than ending the
                        // loop, so the result can be shorter than the array.
                        pageItem = pageList.getJSONObjectOrNull(idx);
                        if (pageItem != null) {
                            item = new AuthorCard(pageItem);
                            entityList.add(item);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return entityList;
    }
}
