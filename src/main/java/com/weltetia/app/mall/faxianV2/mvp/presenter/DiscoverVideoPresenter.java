/*
 * Builds paged requests for the recommend feed and queues them on the activity's async pool.
 * DiscoverVideoResponseHandler receives each reply and holds this presenter, so it can update
 * PageInfo and report the function id with loadCompleted. Because the function id can be changed,
 * one instance can serve another endpoint; setFunctionId must run before loadPage to affect that
 * request.
 */
package com.weltetia.app.mall.faxianV2.mvp.presenter;

import com.weltetia.app.mall.faxianV2.view.widget.load.LoadListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.PageInfo;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 发现推荐（视频）流的分页请求，结果按列表事件（见 BaseUIRecyleViewFragment）发给页面
 */
public class DiscoverVideoPresenter {

    /**
     * Default endpoint. loadPage reads it when it builds the request, and the handler reads it
     * again when it posts loadCompleted, so changing it between the two changes the id that is
     * reported.
     */
    private String functionId = "discVideoIndex";
    private final PageInfo pageInfo = new PageInfo();

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    String getFunctionId() {
        return functionId;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * @param params    页面参数，原样带给服务端
     * @param page      页码，从 1 开始
     * @param isRefresh 下拉刷新：结果插到列表顶部
     */
    public void loadPage(IMyActivity activity, Observable observable, JSONObject params, boolean isJingXun, int page,
                         boolean isRefresh, String typeName, LoadListener listener) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId(functionId);
        httpSetting.setHost(Configuration.getPortalHost());
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                httpSetting.putJsonParam(key, params.opt(key));
            }
        }
        httpSetting.putJsonParam("page", page);
        httpSetting.putJsonParam("pageSize", pageInfo.getPageSize());
        // Both flags are sent as the strings 1 or 0, not as JSON booleans.
        httpSetting.putJsonParam("isJingXun", isJingXun ? "1" : "0");
        httpSetting.putJsonParam("refresh", isRefresh ? "1" : "0");
        httpSetting.putJsonParam("typeName", typeName);
        httpSetting.setEffect(0);
        // typeName goes both into the request and into the handler, which sets it as the event
        // type on every item's click event.
        httpSetting.setListener(new DiscoverVideoResponseHandler(this, observable, page, isRefresh, typeName, listener));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
