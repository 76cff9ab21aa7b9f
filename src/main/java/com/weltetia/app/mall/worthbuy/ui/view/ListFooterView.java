/*
 * List footer contract: show one LikeInfo's goods, an error text and a footer state, with sharing.
 */
package com.weltetia.app.mall.worthbuy.ui.view;

import com.weltetia.app.mall.worthbuy.model.entity.LikeInfo;

public interface ListFooterView extends BaseShareView {

    public void showGoodsInfo(LikeInfo likeInfo);

    public void showError(String error);

    public void setFooterState(int state);

}
