/*
 * Callbacks of a paged list screen: a page of entities with its number, the footer state and
 * message, share data, and stopping the refresh indicator.
 */
package com.weltetia.app.mall.worthbuy.mvp.view;

import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

/**
 * 值得买列表页接口（首页列表、我的喜欢）
 */
public interface WorthbuyView extends IBaseUI {

    void stopRefresh();

    /**
     * 显示一页数据，page 为 1 时替换列表
     */
    void showList(List<IWBEntity> list, int page);

    void setFooterState(int state);

    void showShareInfo(ShareInfo shareInfo);

    void setFooterMessage(String message);
}
