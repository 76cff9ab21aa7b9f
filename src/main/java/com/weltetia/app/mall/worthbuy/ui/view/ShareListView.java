package com.weltetia.app.mall.worthbuy.ui.view;

import com.weltetia.app.mall.worthbuy.model.entity.AuthorDetail;
import com.weltetia.app.mall.worthbuy.model.entity.WorthBuyEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

/**
 * 分享列表接口
 *
 */
public interface ShareListView extends IBaseUI{
    /**
     * 显示详情
     */
    void showDetailInfo(AuthorDetail entity);

    /**
     * 显示分享详情
     */
    void showShare(ShareInfo detail);

    /**
     * 显示值列表
     */
    void showList(List<WorthBuyEntity> entityList, int pageNo);

    /**
     * 显示错误提示信息
     */
    void showError(String errorMsg);

    /**
     * 设置底部视图状态
     */
    public void setFooterState(int state);
}
