/*
 * Screen contract that BabelPresenter drives. Each method except getScrollPosition is called from
 * the presenter's main-thread event handler when an event of the matching type arrives.
 * getScrollPosition is read back during an in-place refresh, and the presenter later triggers
 * scrollToPosition so the screen returns to that spot.
 */
package com.weltetia.common.babel.callback;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;

import java.util.List;

/**
 * 功能描述：物料页面视图。
 */
public interface BabelPageView extends IBaseUI {

    void showHead(BabelHeadEntity headEntity);

    void setExceptionState(int state);

    void refreshCart();

    void showProducts(String templateId, List<ProductEntity> items, int pageIndex, int productNum);

    /**
     * BabelPresenter.loadTab sets state 3 here when it is given no second tab and the model
     * reports multiple tabs.
     */
    void setFooterState(int state);

    void onRefreshComplete();

    void showNextPage(List<?> items);

    void showFloor(FloorEntity currentEntity);

    void showFloors(List<?> floorEntityList);

    void showBackgroundColor(String color);

    void scrollToModuleFloor(String moduleId);

    void scrollToPosition();

    String getScrollPosition();

}
