/*
 * Callbacks of the channel list screen: share data, a title logo URL, the tab list and the page
 * entities, plus a failure page and a call that hides the empty layout.
 */
package com.weltetia.app.mall.worthbuy.mvp.view;

import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.TabEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

/**
 * 值得买频道列表页接口：标题栏、分享、tab 列表
 */
public interface WorthbuyListView extends IBaseUI {

    void showShareInfo(ShareInfo shareInfo);

    void showTitleLogo(String logoUrl);

    void showTabList(List<TabEntity> tabList);

    void showFailPage();

    void refreshPage(List<IWBEntity> dataList);

    void hideEmptyLayout();
}
