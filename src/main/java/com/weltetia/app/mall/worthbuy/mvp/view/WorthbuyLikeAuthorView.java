/*
 * Callbacks of the liked-authors list: a page of entities with its number, the footer state and
 * logo, and the end of a refresh.
 */
package com.weltetia.app.mall.worthbuy.mvp.view;

import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 我喜欢的作者列表接口
 */
public interface WorthbuyLikeAuthorView extends IBaseUI {

    /**
     * 显示一页作者，page 为 1 时替换列表
     */
    void showPageList(List<IWBEntity> list, int page);

    void setFooterState(int state);

    void setFooterBottomLogo(String logoPath);

    void onRefreshComplete();
}
