/*
 * Callbacks of the liked-items screen: title and share data, the tab list and the page entities,
 * with separate callbacks for a failed load and for content that does not exist.
 */
package com.weltetia.app.mall.worthbuy.mvp.view;

import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.TabEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

/**
 * 我的喜欢页接口：分享、tab 列表
 */
public interface WorthbuyLikeView2 extends IBaseUI {

    void refreshTitle(ShareInfo shareInfo);

    void showTabList(List<TabEntity> tabList);

    void refreshPage(List<IWBEntity> dataList);

    void showFailPage();

    /**
     * 内容不存在（接口 subCode 为 1）
     */
    void onContentNotExist();
}
