/*
 * Turns the reply for one page of browse history into model state and an event. It stores the
 * page's products and the hasNext flag in the interactor's HistoryState, then posts
 * Show_History_List so HistoryPresenter can read them back. Any failure posts Show_History_Error.
 */
package com.weltetia.app.mall.personel.browserhistory;

import com.weltetia.app.mall.personel.browserhistory.a.BrowseHistoryEvent;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

final class HistoryFetchListener implements HttpGroup.OnAllListener {
    final HistoryInteractor interactor;

    HistoryFetchListener(HistoryInteractor interactor) {
        this.interactor = interactor;
    }

    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();

        try {
            // hasNext defaults to false when the key is absent, and HistoryPresenter then stops
            // requesting further pages.
            boolean hasNext = json.optBoolean("hasNext");
            // getJSONArray throws when historyList is missing, which routes the reply to the error
            // event.
            ArrayList<Product> list = Product.toList(json.getJSONArray("historyList"), 36);
            if(Log.D) {
                Log.d("HistoryInteractor", "hasNext:" + hasNext);
                Log.d("HistoryInteractor", "net List.size:" + list.size());
            }

            // The model is updated before the event is posted, so the presenter reads this page
            // and not the previous one.
            this.interactor.getModel().setHasNext(hasNext);
            this.interactor.getModel().setProductList(list);
            EventBus.getDefault().post(new BrowseHistoryEvent("Show_History_List"));
        } catch (Exception e) {
            if(Log.E) {
                e.printStackTrace();
            }

            EventBus.getDefault().post(new BrowseHistoryEvent("Show_History_Error"));
        }

    }

    public final void onError(HttpGroup.HttpError error) {
        EventBus.getDefault().post(new BrowseHistoryEvent("Show_History_Error"));
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onStart() {
    }
}
