/*
 * Builds and queues the two network requests behind the live list: one for the list head and one
 * for a page of lives in a tab. Each request gets a callback that holds this loader, and the list
 * callback writes the server's offset and the last element's status back into lastStatus and
 * offset. The next paging request reads those fields, so a page must not be requested before the
 * previous reply has arrived, or it goes out with the old cursor.
 */
package com.weltetia.app.mall.videolive.presenter.list;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class FaxianLiveListLoader {

    /**
     * 上一条列表最后一条的状态，下拉加载更多传参用
     */
    int lastStatus;
    /**
     * 下拉加载更多需要，服务器返回
     */
    String offset;

    /**
     * 请求 直播列表Head
     */
    public void loadLiveHead(final BaseActivity host, final Observable observable) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("discoveryLiveListHead");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(1);
        // The head reply is handled by LiveTabCallback, which posts the parsed tabs or an error
        // state to observable.
        httpSetting.setListener(new LiveTabCallback(this, observable));
        host.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 请求 直播列表
     */
    public void loadTabbedList(final BaseActivity host, final Observable observable, final boolean showLoadMoreLoading, String tabId, String tabOrder, String innerAnchor) {
        loadTabbedList(host, observable, showLoadMoreLoading, tabId, tabOrder, innerAnchor, 0);
    }

    /**
     * @param position 0 for the live list, any other value for the live channel's brand lives
     */
    public void loadTabbedList(final BaseActivity host, final Observable observable, final boolean showLoadMoreLoading, String tabId, String tabOrder, String innerAnchor, int position) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("discoveryLiveListWithTab");
        httpSetting.putJsonParam("position", position);
        // When showLoadMoreLoading is true the cursor is reset (status -1, empty offset) and the
        // callback treats the reply as a refresh; otherwise the values stored from the last reply
        // are sent.
        httpSetting.putJsonParam("lastStatus", showLoadMoreLoading ? -1 : lastStatus);
        httpSetting.putJsonParam("offset", showLoadMoreLoading ? "" : offset);
        httpSetting.putJsonParam("pageSize", 15);
        httpSetting.putJsonParam("tabId", tabId);
        httpSetting.putJsonParam("tabOrder", tabOrder);
        if ("1".equals(tabOrder)) {
            httpSetting.putJsonParam("innerAnchor", innerAnchor);
        }
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(showLoadMoreLoading ? 1 : 0);
        httpSetting.setListener(new LiveListCallback(this, observable, showLoadMoreLoading));
        host.getHttpGroupaAsynPool().add(httpSetting);
    }



}
