package com.weltetia.app.mall.worthbuy.ui.view;

import com.weltetia.app.mall.worthbuy.model.entity.WorthBuyEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 值得买下拉刷新视图接口
 *
 */
public interface RefreshListView extends IBaseUI {
    /**
     * 显示结果列表
     */
    public void showList(List<WorthBuyEntity> entityList, int pageNo);

    /**
     * 下拉刷新完成后的回调
     */
    void onRefreshComplete();

    /**
     * 设置底部视图状态
     */
    public void setFooterState(int state);
}
