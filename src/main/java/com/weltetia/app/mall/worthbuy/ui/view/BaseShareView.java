package com.weltetia.app.mall.worthbuy.ui.view;

import com.weltetia.app.mall.worthbuy.model.entity.WorthBuyEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

/**
 * 基础分享UI接口
 *
 */
public interface BaseShareView extends IBaseUI{
    /**
     * 显示分享列表
     */
    public void showShareList(List<WorthBuyEntity> info);

    /**
     * 显示分享
     */
    public void showShare(ShareInfo shareInfo);

    /**
     * 隐藏分享
     */
    public void dismissShare();
}
