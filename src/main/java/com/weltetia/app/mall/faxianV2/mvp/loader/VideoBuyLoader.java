/*
 * Requests one article's video-buy content, turns the result object into VideoBuyData with parse,
 * and posts a LoadedEvent tagged with this loader's activity through postEvent. Each response
 * callback posts one event: parsed data on success; null when the response, its result or its
 * videoInfo is missing; and null on a network error. cancleIO removes this loader as the request's
 * listener.
 */
package com.weltetia.app.mall.faxianV2.mvp.loader;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.faxianV2.model.bean.VideoBuyData;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBAboutVideoEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBAboutVideoEntitys;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBAuthorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBPaoProductEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBProductEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBVideoEntity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 视频购页的内容（discVideoBuy，id 为文章 id）：解析为 VideoBuyData，作为 LoadedEvent 发给页面的 Presenter；
 * 出错或没有视频时发 LoadedEvent 而 data 为空
 */
public class VideoBuyLoader extends BaseInteractor implements HttpGroup.OnCommonListener {

    /** 一次加载的结果，带上发起的页面，以免送到别的视频购页 */
    public static class LoadedEvent extends BaseEvent {
        public final BaseActivity activity;
        public final VideoBuyData data;

        LoadedEvent(BaseActivity activity, VideoBuyData data) {
            super("videoBuyLoaded");
            this.activity = activity;
            this.data = data;
        }
    }

    private final BaseActivity activity;
    private HttpSetting httpSetting;

    public VideoBuyLoader(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call replaces httpSetting with a new request, so cancleIO reaches only the latest one.
     */
    public void load(String articleId, String clickUrl) {
        httpSetting = new HttpSetting();
        httpSetting.setFunctionId("discVideoBuy");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.putJsonParam("id", articleId);
        httpSetting.putJsonParam("clickUrl", clickUrl);
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(this);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpResponse response) {
        // Each step tolerates null: a missing response, JSON body or result object all end in a
        // LoadedEvent with null data.
        JDJSONObject json = response == null ? null : response.getFastJsonObject();
        JDJSONObject result = json == null ? null : json.optJSONObject("result");
        postEvent(new LoadedEvent(activity, result == null ? null : parse(result)));
    }

    @Override
    public void onError(HttpError error) {
        postEvent(new LoadedEvent(activity, null));
    }

    /**
     * Package-private and static, so it can run without a loader instance. It returns null when
     * videoInfo is absent, and nothing else in result is read in that case.
     */
    static VideoBuyData parse(JDJSONObject result) {
        JDJSONObject video = result.optJSONObject("videoInfo");
        if (video == null) {
            return null;
        }
        VideoBuyData data = new VideoBuyData();
        data.videoEntity = JDJSON.parseObject(video.toJSONString(), VBVideoEntity.class);
        JDJSONObject author = result.optJSONObject("author");
        // The author comes first: it becomes the first floor, and its id, follow flag (hasfollowed
        // equal to 1) and jump are copied to the top level.
        if (author != null) {
            VBAuthorEntity authorEntity = JDJSON.parseObject(author.toJSONString(), VBAuthorEntity.class);
            data.floors.add(authorEntity);
            data.authorId = authorEntity.authorId;
            data.isFollowed = authorEntity.hasfollowed == 1;
            data.followJump = authorEntity.authorJump;
        }
        JDJSONArray products = result.optJSONArray("products");
        if (products != null) {
            // Product floors follow the author, one per array entry, in response order.
            data.floors.addAll(JDJSON.parseArray(products.toJSONString(), VBProductEntity.class));
        }
        JDJSONArray aboutVideos = result.optJSONArray("aboutVideos");
        // An empty aboutVideos array adds no floor; otherwise all related videos share one
        // VBAboutVideoEntitys floor placed last. For example, an author, 2 products and 3 related
        // videos give 4 floors.
        if (aboutVideos != null && aboutVideos.size() > 0) {
            VBAboutVideoEntitys about = new VBAboutVideoEntitys();
            about.vbAboutVideoEntities = JDJSON.parseArray(aboutVideos.toJSONString(), VBAboutVideoEntity.class);
            data.floors.add(about);
        }
        JDJSONArray paoProducts = result.optJSONArray("paoProducts");
        if (paoProducts != null) {
            // Replaces the initial empty list only when paoProducts is present.
            data.paoProduct = JDJSON.parseArray(paoProducts.toJSONString(), VBPaoProductEntity.class);
        }
        JDJSONObject share = result.optJSONObject("shareInfo");
        if (share != null) {
            // Missing share keys become empty strings through optString, and the fifth ShareInfo
            // argument is always empty.
            data.shareInfo = new ShareInfo(share.optString("url"), share.optString("title"), share.optString("summary"), share.optString("img"), "");
        }
        // Defaults when absent: subPosition -1, and the like flag and count 0. fondNumStr is the
        // count as text, so 12 becomes "12".
        data.subPosition = result.optInt("subPosition", -1);
        data.hasFond = result.optInt("hasFond", 0);
        data.fondNum = result.optInt("fondNum", 0);
        data.fondNumStr = String.valueOf(data.fondNum);
        data.canReport = result.optInt("canReport", 0);
        data.canDelete = result.optInt("canDelete", 0);
        return data;
    }

    @Override
    public void cancleIO() {
        if (httpSetting != null) {
            // Removes this loader as the listener of the latest request; the request itself stays
            // in the pool.
            httpSetting.setListener(null);
        }
    }

    @Override
    public void clearState(int type) {
        // Drops the request reference, after which cancleIO does nothing until the next load.
        httpSetting = null;
    }
}
