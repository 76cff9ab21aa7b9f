/*
 * Extends the list-item floor contract with pager refresh, sendMaiDianData and navigation calls.
 * gotoPanicBuyList has an overload taking a Long id, and onClickItem carries a fromTouchTime flag
 * alongside the product.
 */
package com.weltetia.app.mall.home.floor.view.baseUI;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.Product;

public interface IMallPanicFloorUI extends IMallListItemFloorUI {

    void onRefreshViewPager(int currentSize, int currentPage, int initPageSize);

    void sendMaiDianData(String eventId, String jsonParams);

    void gotoMiaoShaBrand();

    void gotoPanicBuyList();

    void gotoPanicBuyList(Long id);

    void onClickItem(Product product, boolean fromTouchTime);

    void execJump(JumpEntity jumpEntity);
}
