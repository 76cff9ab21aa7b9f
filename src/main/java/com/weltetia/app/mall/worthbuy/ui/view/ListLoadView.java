/*
 * List loading contract: a loading state, a TagItem list and a text message, with sharing
 * inherited from BaseShareView.
 */
package com.weltetia.app.mall.worthbuy.ui.view;

import com.weltetia.app.mall.worthbuy.model.entity.TagItem;

import java.util.List;

/**
 * 值得买加载数据列表
 *
 */
public interface ListLoadView extends BaseShareView{

    void showLoading();

    void showItems(List<TagItem> data);

    void showMessage(String text);
}
