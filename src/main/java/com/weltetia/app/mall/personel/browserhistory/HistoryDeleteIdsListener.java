/*
 * Handles the server reply to deleting chosen history entries by id. On success each id is removed
 * from local history and a success event carrying the message is posted. A false or missing flag,
 * a parse exception or a network error posts a failure event for HistoryPresenter.
 */
package com.weltetia.app.mall.personel.browserhistory;

import com.weltetia.app.mall.personel.browserhistory.a.BrowseHistoryEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.List;

final class HistoryDeleteIdsListener implements HttpGroup.OnAllListener {
    final HistoryInteractor interactor;
    /**
     * Elements are cast to Long on success. HistoryPresenter.deleteHistory sends a one-element
     * list, and deleteProducts sends the caller's list.
     */
    final List ids;
    final String message;

    HistoryDeleteIdsListener(HistoryInteractor interactor, List ids, String message) {
        this.interactor = interactor;
        this.ids = ids;
        this.message = message;
    }

    public final void onEnd(HttpGroup.HttpResponse response) {
        try {
            JSONObjectProxy json = response.getJSONObject();
            if (json.optBoolean("success")) {
                // Ids are removed one at a time. If a cast fails midway, the ids already removed
                // stay removed and the catch posts a failure.
                for (int index = 0; index < this.ids.size(); index++) {
                    HistoryInteractor.removeHistory((Long) this.ids.get(index));
                }

                EventBus.getDefault().post(new BrowseHistoryEvent("Delete_History_Success", this.message));
            } else {
                EventBus.getDefault().post(new BrowseHistoryEvent("Delete_History_Failed"));
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(new BrowseHistoryEvent("Delete_History_Failed"));
        }
    }

    public final void onError(HttpGroup.HttpError error) {
        EventBus.getDefault().post(new BrowseHistoryEvent("Delete_History_Failed"));
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onStart() {
    }
}
