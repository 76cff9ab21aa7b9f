/*
 * Applies one parsed page of search results to the owning ProductSearchList; SearchHttpListener
 * posts it. It restores the header spacer, picks list or grid style once from the first reply,
 * drops the loading footer, and feeds the page to both adapters. Last, it forwards the response to
 * the caller's listener.
 */
package com.weltetia.common.sample.jshop.util;

import android.text.TextUtils;

import com.weltetia.common.entity.TwoProduct;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class ProcessSearchResultTask implements Runnable
{
    final HttpGroup.HttpResponse response;

    final ArrayList products;

    final SearchHttpListener parent;

    ProcessSearchResultTask(SearchHttpListener searchhttplistener, HttpGroup.HttpResponse httpresponse, ArrayList arraylist)
    {
        parent = searchhttplistener;
        response = httpresponse;
        products = arraylist;
    }

    public final void run()
    {
        // The spacer from initListTitle2 may be absent. Adding it only when the list has no header
        // avoids a duplicate.
        if (parent.owner.mListView.getHeaderViewsCount() == 0 && parent.owner.headerView != null)
        {
            parent.owner.mListView.addHeaderView(parent.owner.headerView);
        }

        // isLoaded limits the style choice to the first reply. Later pages keep the current style,
        // and reset() does not clear this flag.
        if (!parent.owner.isLoaded)
        {
            int style = 100111;
            JSONObjectProxy json = response.getJSONObject();
            if (null != json)
            {
                String listGrid = json.optString("showStyleRule");
                Log.d("JshopSearchProductUtils", (new StringBuilder(
                        "getCurrentViewStyle() -->> ")).append("listGrid = ").append(listGrid).toString());

                if (!TextUtils.isEmpty(listGrid))
                {
                    // Only the last underscore-separated part counts. A rule ending in icon gives
                    // grid style 100110, and anything else gives list style 100111; for example,
                    // a_b_icon becomes grid. An empty or missing rule keeps list style.
                    String[] splitRules = listGrid.split("_");
                    if (null != splitRules
                            && splitRules.length > 0
                            && TextUtils.equals(splitRules[splitRules.length - 1],
                                    "icon"))
                    {

                        style = 100110;
                    }
                    else
                    {

                        style = 100111;
                    }
                }
            }
            // false means only the adapter is swapped, with no notify call, before the adapters
            // receive data below.
            parent.owner.setViewStyle(style, false);
            parent.owner.isLoaded = true;
        }

        Log.d(
                "JshopSearchProductUtils",
                (new StringBuilder("onend remove loading view count ")).append(parent.owner.mListView.getFooterViewsCount())
                        .toString());
        if (parent.owner.mListView.getFooterViewsCount() > 0)
        {
            parent.owner.mListView.removeFooterView(parent.owner.loadingLayout);
        }
        // The grid gets rows rebuilt from every page since the last reset. The list adapter gets
        // only this page appended.
        ArrayList<TwoProduct> towProducts = parent.owner.toTwoProducts(products);
        parent.owner.listAdapter.addProducts(products);
        parent.owner.gridAdapter.setProductList(towProducts);
        if (parent.listener != null)
        {
            parent.listener.onEnd(response);
        }
    }
}
