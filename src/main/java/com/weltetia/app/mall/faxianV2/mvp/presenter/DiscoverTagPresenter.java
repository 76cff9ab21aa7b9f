/*
 * Sends one page request for the tag list: every key of the caller's params is copied into the
 * request body, then page, pageSize and typeName are added. ArticleTagResponseHandler handles the
 * reply, using this presenter's PageInfo.
 */
package com.weltetia.app.mall.faxianV2.mvp.presenter;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.PageInfo;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 标签列表页的分页请求：页面参数（如 typeId）原样带给服务端，结果以 refresh、refresh_insert、loadMore、
 * error、showTip 事件发给页面
 */
public class DiscoverTagPresenter {

    private final PageInfo pageInfo = new PageInfo();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * @param isRefresh 下拉刷新：结果插到列表顶部
     */
    public void loadPage(IMyActivity activity, Observable observable, JSONObject params, int page, boolean isRefresh,
                         String typeName) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryAtcList");
        httpSetting.setHost(Configuration.getPortalHost());
        // params may be null, and then only the paging fields and typeName are sent.
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                httpSetting.putJsonParam(key, params.opt(key));
            }
        }
        httpSetting.putJsonParam("page", page);
        httpSetting.putJsonParam("pageSize", pageInfo.getPageSize());
        httpSetting.putJsonParam("typeName", typeName);
        httpSetting.setEffect(0);
        // typeName is sent to the server and is also used as the event type on each article item's
        // click event.
        httpSetting.setListener(new ArticleTagResponseHandler(pageInfo, observable, page, isRefresh, typeName));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
