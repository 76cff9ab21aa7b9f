package com.weltetia.app.mall.faxianV2.mvp.view;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * One page of the article pager: what its loader hands back (floors, goods, footer, offline,
 * failure) and the tags its reports carry.
 */
public interface ArticleView extends IBaseUI {
    void showLoadError();

    String getSoleTag();

    void onGoodsLoaded(List<IFloorEntity> entities);

    void onFloorsLoaded(List<IFloorEntity> entities);

    String getPageParam();

    void showOffline();

    void onFooterLiked(ArticleFooterEntity entity);
}
