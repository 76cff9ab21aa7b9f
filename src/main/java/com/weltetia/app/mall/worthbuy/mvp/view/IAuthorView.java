/*
 * Callbacks of the author page: a list page with its page number, the footer state, share data, a
 * tip text, the end of a pull-to-refresh, and the author's profile.
 */
package com.weltetia.app.mall.worthbuy.mvp.view;

import com.weltetia.app.mall.worthbuy.model.entity.AuthorEntity;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

/**
 * 值得买作者页接口：作者信息、分享、作者推荐的分页列表
 */
public interface IAuthorView extends IBaseUI {

    void onListLoaded(List<IWBEntity> list, int page);

    void setFooterState(int state);

    void onShareInfoLoaded(ShareInfo info);

    void showTip(String tip);

    void onRefreshComplete();

    /**
     * 作者信息，请求失败时为 null
     */
    void onAuthorLoaded(AuthorEntity authorEntity);
}
