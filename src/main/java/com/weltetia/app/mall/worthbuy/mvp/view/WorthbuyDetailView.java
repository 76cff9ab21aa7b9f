/*
 * Callbacks of the detail screen: title and share data, the footer state and logo, the page
 * entities and the bottom bar model, plus the case where the requested content no longer exists.
 */
package com.weltetia.app.mall.worthbuy.mvp.view;

import com.weltetia.app.mall.worthbuy.model.entity.DetailPageBottomModel;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

/**
 * 值得买详情页接口
 */
public interface WorthbuyDetailView extends IBaseUI {

    void refreshTitle(ShareInfo shareInfo);

    void setFooterState(int state);

    void refreshPage(List<IWBEntity> list);

    void refreshBottom(DetailPageBottomModel bottomModel);

    /**
     * 内容不存在（接口 subCode 为 1）
     */
    void onContentNotExist();

    void setFooterBottomLogo(String logoPath);
}
