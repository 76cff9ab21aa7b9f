/*
 * Callbacks shared by several paged lists: a page of entities with its number, the footer logo and
 * state, the end of a refresh, and a time text for a toast.
 */
package com.weltetia.app.mall.worthbuy.mvp.view;

import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 值得买分页列表接口（喜欢的商品、频道列表、标签页）
 */
public interface WorthbuyLikeView extends IBaseUI {

    /**
     * 显示一页数据，page 为 1 时替换列表
     */
    void showNextPage(List<IWBEntity> data, int page);

    void setFooterLogo(String footerLogo);

    void setFooterState(int footerState);

    void onRefreshComplete();

    /**
     * 第一页带回的更新提示
     */
    void showVisitToast(String lastTime);
}
