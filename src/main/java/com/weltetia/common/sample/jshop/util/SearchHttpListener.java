/*
 * Wraps the caller's listener for one product search request. Start and progress are forwarded
 * directly, and an error posts RemoveFooterTask and then forwards. A finished reply is parsed by
 * toList here, and ProcessSearchResultTask is posted with the products. The caller's onEnd is not
 * called here; that task calls it after the adapters are filled.
 */
package com.weltetia.common.sample.jshop.util;

import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class SearchHttpListener implements HttpGroup.OnAllListener
{
    final ProductSearchList owner;

    /**
     * Caller's listener; may be null, in which case only the list is updated.
     */
    final HttpGroup.OnAllListener listener;

    SearchHttpListener(ProductSearchList productsearchlist, HttpGroup.OnAllListener onalllistener)
    {
        owner = productsearchlist;
        listener = onalllistener;
    }

    public final void onStart()
    {
        if (listener != null)
        {
            listener.onStart();
        }
    }

    public final void onProgress(int done, int total)
    {
        if (listener != null)
        {
            listener.onProgress(done, total);
        }
    }

    public final void onError(HttpGroup.HttpError error)
    {
        Log.d("JshopSearchProductUtils", "onError");
        owner.mActivity.post(new RemoveFooterTask(this));
        if (listener != null)
        {
            listener.onError(error);
        }
    }

    public final void onEnd(HttpGroup.HttpResponse response)
    {
        Log.d("JshopSearchProductUtils", " onEnd " + response.getJSONObject());
        // Parsing here also sets isLastPage on the owner before the posted task runs.
        ArrayList<Product> products = owner.toList(response);
        owner.mActivity.post(new ProcessSearchResultTask(this, response, products));
    }
}
