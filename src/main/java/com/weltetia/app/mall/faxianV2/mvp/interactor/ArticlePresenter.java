/*
 * Each loadArticle call builds a fresh ArticleModel and parser and sends one request. Results are
 * posted through the activity, where show parses them, writes into the shared ArticleData and
 * calls onFloors, onGoods and onFooter in that order. An empty parse leads to onOffline and a
 * network failure to onError. The ArticleData given to the constructor is written in place, so the
 * page reads it after the callbacks.
 */
package com.weltetia.app.mall.faxianV2.mvp.interactor;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.faxianV2.cart.helper.ArticleDetailInteractor;
import com.weltetia.app.mall.faxianV2.model.data.ArticleData;
import com.weltetia.app.mall.faxianV2.model.data.ArticleModel;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleProductEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one article of the pager (jdDiscoveryArticleDetail), parses its floors as the article
 * page does (ArticleDetailInteractor), fills the page's ArticleData and hands the floors, the
 * goods (its product floors) and the footer to the page's callback.
 */
public class ArticlePresenter {

    /**
     * Every callback runs inside activity.post. A successful load calls onFloors, onGoods and
     * onFooter; any other outcome calls only onOffline or onError.
     */
    public interface Callback {
        void onFloors(List<IFloorEntity> floors);

        void onGoods(List<IFloorEntity> goods);

        void onFooter(ArticleFooterEntity footer);

        void onOffline();

        void onError();
    }

    private final ArticleData articleData;
    private final String clickUrl;
    private final Callback callback;

    /**
     * clickUrl may be null; it is then left out of the request.
     */
    public ArticlePresenter(ArticleData articleData, String soleTag, String clickUrl, Callback callback) {
        this.articleData = articleData;
        this.clickUrl = clickUrl;
        this.callback = callback;
    }

    public void loadArticle(final IMyActivity activity, final String id, boolean needReload, String testId,
                            final String channel, boolean fromKuaibao) {
        // A new model and parser per call, so overlapping loads do not share parse state; only
        // articleData is shared.
        final ArticleModel model = new ArticleModel();
        final ArticleDetailInteractor parser = new ArticleDetailInteractor(model);
        // Set before the request starts, so channelId holds the latest requested channel even when
        // the load fails.
        articleData.channelId = channel;
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("jdDiscoveryArticleDetail");
        setting.putJsonParam("id", id);
        setting.putJsonParam("testId", testId);
        setting.putJsonParam("channel", channel);
        setting.putJsonParam("isFromKuaibao", fromKuaibao);
        if (clickUrl != null) {
            setting.putJsonParam("clickUrl", clickUrl);
        }
        setting.setHost(Configuration.getPortalHost());
        setting.setCacheMode(needReload ? 0 : 2);
        setting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(final HttpResponse response) {
                // Parsing and all callbacks run inside activity.post, so the page gets them
                // through the activity rather than directly on the network callback.
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        show(activity, parser, model, response.getJSONObject(), id, channel);
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError();
                    }
                });
            }

            @Override
            public void onProgress(int progress, int total) {
            }
        });
        activity.getHttpGroupaAsynPool().add(setting);
    }

    /** on the main thread: the parsed floors, goods and footer to the page, or offline */
    private void show(IMyActivity activity, ArticleDetailInteractor parser, ArticleModel model, JSONObjectProxy jo,
                      String id, String channel) {
        // Must run before articleData is filled, because the share info, comment header position
        // and footer read below come from this parser and its model.
        List<IFloorEntity> floors = parser.parseArticle(activity, jo, id, channel);
        // A null or empty floor list is treated as an offline article; articleData then keeps its
        // earlier values, except channelId.
        if (floors == null || floors.isEmpty()) {
            callback.onOffline();
            return;
        }
        JSONObjectProxy data = jo.getJSONObjectOrNull("data");
        articleData.authorId = data.optString("authorId");
        articleData.style = data.optInt("style");
        articleData.subPosition = data.optInt("subPosition");
        JSONObjectProxy report = data.getJSONObjectOrNull("reportUrl");
        // reportUrl becomes null when the response has no report object; otherwise it is parsed
        // from the object's JSON text into a JumpEntity.
        articleData.reportUrl = report == null ? null : JDJSON.parseObject(report.toString(), JumpEntity.class);
        articleData.lottery = data.optBoolean("lottery");
        // followed is true only when hasLiked equals 1.
        articleData.followed = data.optInt("hasLiked") == 1;
        articleData.shareInfo = model.getShareInfo();
        articleData.commentPosition = model.commentHeaderPosition;
        List<IFloorEntity> goods = new ArrayList<>();
        // Goods are the ArticleProductEntity floors, picked out in list order. The same objects
        // also stay in floors, so both callbacks see shared instances.
        for (IFloorEntity floor : floors) {
            if (floor instanceof ArticleProductEntity) {
                goods.add(floor);
            }
        }
        callback.onFloors(floors);
        callback.onGoods(goods);
        callback.onFooter(parser.footer);
    }
}
