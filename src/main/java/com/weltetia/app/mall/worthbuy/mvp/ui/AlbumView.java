/*
 * Methods through which the album detail screen is driven: title and share data, the page entities
 * and the bottom bar come in, failures and a missing album are shown, and navigation takes a
 * Bundle. getPageParam is the only method that returns a value.
 */
package com.weltetia.app.mall.worthbuy.mvp.ui;

import android.os.Bundle;

import com.weltetia.app.mall.worthbuy.model.entity.DetailPageBottomModel;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

/**
 * 值得买专辑详情页接口：每件商品一页，最后一页为作者与推荐
 */
public interface AlbumView extends IBaseUI {

    void refreshTitle(ShareInfo shareInfo);

    void refreshPage(List<IWBEntity> entities);

    void refreshBottom(DetailPageBottomModel model);

    void showLoadError();

    /**
     * 专辑不存在（接口 subCode 为 1）
     */
    void showAlbumNotExist();

    void jumpToProductDetail(Bundle bundle);

    void jumpToAuthorPage(Bundle bundle);

    void jumpToNextItem();

    String getPageParam();
}
