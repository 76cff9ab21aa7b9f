/*
 * Receives the result of the article-detail request queued by ArticleDetailInteractor.loadDetail
 * and reports it as ArticleDataEvent types on the default EventBus. On success it parses through
 * the interactor, and for a non-empty floor list it posts the floors and then the footer;
 * otherwise it posts a finish event.
 */
package com.weltetia.app.mall.faxian.articledetail;

import com.weltetia.app.mall.faxian.common.event.ArticleDataEvent;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.List;

final class ArticleDetailListener implements HttpGroup.OnAllListener {

    private final IMyActivity         activity;
    private final String              id;
    private final ArticleDetailInteractor interactor;

    ArticleDetailListener(ArticleDetailInteractor interactor, IMyActivity activity, String id) {
        this.id = id;
        this.interactor = interactor;
        this.activity = activity;
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        // JSON code 1 asks the screen to finish; any other error shows the failure state.
        if (error.getJsonCode() == 1) {
            EventBus.getDefault().post(
                    new ArticleDataEvent("TYPE_FINISH_SELF"));
        } else {
            EventBus.getDefault().post(
                    new ArticleDataEvent("TYPE_ACTIVITY_SHOW_FAILED"));
        }
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        // footerEntity is read after this call because parseFloors sets it during the parse.
        List<IFloorEntity> list = interactor.parseFloors(activity, json, id);

        try {
            // A null list (bad code or missing data) and an empty list are handled alike.
            if (list == null || list.isEmpty()) {
                EventBus.getDefault().post(new ArticleDataEvent("TYPE_FINISH_SELF"));
            } else {
                EventBus.getDefault().post(new ArticleDataEvent("TYPE_ACTIVITY_UPDATE_FLOORS", list));
                // 更新Footer
                EventBus.getDefault().post(
                        new ArticleDataEvent("TYPE_ACTIVITY_UPDATE_FOOTER", interactor.footerEntity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onProgress(int total, int current) {

    }

}
