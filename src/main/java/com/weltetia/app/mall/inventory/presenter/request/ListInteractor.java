/*
 * Builds and queues the request for one page of the inventory list, optionally narrowed to a tag.
 * A caller may chain forTag before requestList. The tag then goes into every request from this
 * instance, and the listener posts its result as an InventoryTagsResult instead of a plain
 * ListEvent.
 */
package com.weltetia.app.mall.inventory.presenter.request;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class ListInteractor extends BaseInteractor {

    private final BaseActivity baseActivity;
    /** 不为 null 时请求的是这个标签下的清单，结果以 InventoryTagsResult 发出 */
    String tagId;
    private String detailInventoryId;

    public ListInteractor(final BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Narrows the list to one tag; the detail the tag was tapped in is sent along.
     */
    public ListInteractor forTag(final String tagId, final String detailInventoryId) {
        this.tagId = tagId;
        this.detailInventoryId = detailInventoryId;
        return this;
    }

    /**
     * Puts the footer into state 0 before queueing; the listener later sets the footer again from
     * the reply or from an error.
     */
    public void requestList(final int page, final String offset, final ChannelFooterView pageView, final String anchor) {
        pageView.setFooterState(0);
        final HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryInventoryList");
        httpSetting.putJsonParam("offSet", offset);
        httpSetting.putJsonParam("page", page);
        // A null or empty anchor is left out of the request entirely.
        if (!TextUtils.isEmpty(anchor)) {
            httpSetting.putJsonParam("innerAnchor", anchor);
        }
        // The two tag parameters are always sent together, even when forTag was given a null
        // detail id.
        if (tagId != null) {
            httpSetting.putJsonParam("tagId", tagId);
            httpSetting.putJsonParam("detailInventoryId", detailInventoryId);
        }
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setAttempts(1);
        httpSetting.setPost(true);
        httpSetting.setEffect(1 == page ? 1 : 0);
        httpSetting.setCacheMode(HttpSetting.CACHE_MODE_AUTO);
        // The listener keeps the page number and footer so it can choose the footer state and
        // decide whether to read head pictures.
        httpSetting.setListener(new ListResponseListener(this, page, pageView));
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(final int state) {

    }
}
