/*
 * Callbacks a show-order list screen receives: each load delivers a list of floor entities or a
 * failure or empty state. The header and footer entities are set separately from the list.
 */
package com.weltetia.app.mall.faxianV2.mvp.view;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.HeaderEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 晒单列表页：ShaiDanListPresenter 把每页数据、页头和列表底部状态交给它
 */
public interface IShaiDanListView extends IBaseUI {
    void onDataLoaded(List<IFloorEntity> data);

    void showLoadFailView();

    void showEmptyView();

    void setHeader(HeaderEntity headerEntity);

    void setFooter(ArticleFooterEntity footerEntity);
}
