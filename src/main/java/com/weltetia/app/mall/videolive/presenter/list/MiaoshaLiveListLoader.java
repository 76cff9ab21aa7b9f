/*
 * Queues the seckillLiveBroadcast list request and keeps the paging cursor that
 * MiaoshaLiveListCallback writes back after each reply.
 */
package com.weltetia.app.mall.videolive.presenter.list;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class MiaoshaLiveListLoader {

    /**
     * 上一条列表最后一条的状态，下拉加载更多传参用
     */
    int lastStatus;
    /**
     * 下拉加载更多需要，服务器返回
     */
    String offset;

    /**
     * 请求 直播列表
     */
    public void loadSeckillList(final BaseActivity host, final Observable observable, final boolean showLoadMoreLoading) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("seckillLiveBroadcast");
        // With showLoadMoreLoading true, the cursor is reset to -1 and an empty offset and the
        // reply is handled as a refresh; otherwise the lastStatus and offset stored from the
        // previous reply are sent.
        httpSetting.putJsonParam("lastStatus", showLoadMoreLoading ? -1 : lastStatus);
        httpSetting.putJsonParam("offset", showLoadMoreLoading ? "" : offset);
        httpSetting.putJsonParam("pageSize", 15);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(showLoadMoreLoading ? 1 : 0);
        httpSetting.setListener(new MiaoshaLiveListCallback(this, observable, showLoadMoreLoading));
        host.getHttpGroupaAsynPool().add(httpSetting);
    }


}
