package com.weltetia.app.mall.goodstuff.presenter.impl;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.PageInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

/**
 * Pages through the products of one tag. Results reach the page through the observable as
 * "refresh" (first page), "loadMore" (a later page) or "error" (a ListLoadState).
 */
public final class ProductTagPresenter {

    final PageInfo pageInfo = new PageInfo();

    /**
     * refresh asks for page one again; otherwise the page after the last one loaded.
     */
    public void load(BaseActivity activity, String tagId, String id, boolean refresh, Observable observable) {
        int page = refresh ? 1 : pageInfo.getNextPage();
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("discZdmTagAggList");
        setting.putJsonParam("tagId", tagId);
        setting.putJsonParam("id", id);
        setting.putJsonParam("page", page);
        setting.putJsonParam("pageSize", pageInfo.getPageSize());
        setting.setHost(Configuration.getPortalHost());
        setting.setPost(true);
        setting.setEffect(0);
        setting.setListener(new ProductTagListener(this, page, observable));
        activity.getHttpGroupaAsynPool().add(setting);
    }
}
