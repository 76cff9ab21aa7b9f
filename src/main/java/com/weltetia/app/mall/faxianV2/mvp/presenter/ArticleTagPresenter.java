/*
 * Builds one paged request for the articles of a tag and queues it on the activity's async HTTP
 * pool. ArticleTagResponseHandler handles the reply: it posts the list events and records the page
 * in the same PageInfo that supplies pageSize here.
 */
package com.weltetia.app.mall.faxianV2.mvp.presenter;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.PageInfo;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 标签聚合页的分页请求：一个标签（文章分类）的文章，结果以 refresh、loadMore、error 事件发给页面
 */
public class ArticleTagPresenter {

    private final PageInfo pageInfo = new PageInfo();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * @param page            页码，从 1 开始
     * @param tagId           标签，即文章分类的 id
     * @param detailArticleId 打开本页的文章，原样带给服务端
     */
    public void loadArticles(IMyActivity activity, Observable observable, int page, String tagId, int subPosition,
                             String detailArticleId) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryAtcList");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.putJsonParam("typeId", tagId);
        httpSetting.putJsonParam("page", page);
        httpSetting.putJsonParam("pageSize", pageInfo.getPageSize());
        httpSetting.putJsonParam("subPosition", subPosition);
        httpSetting.putJsonParam("detailArticleId", detailArticleId);
        httpSetting.setEffect(0);
        // isRefresh is always false here, so results never go through refresh_insert: page 1
        // becomes refresh and later pages become loadMore, and the fixed event type names this
        // page's clicks.
        httpSetting.setListener(new ArticleTagResponseHandler(pageInfo, observable, page, false, "ArticleTagsActivity"));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
