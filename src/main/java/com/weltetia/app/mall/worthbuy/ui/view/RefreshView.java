/*
 * Main-page contract: a loading state and a TagItem list, with sharing inherited.
 */
package com.weltetia.app.mall.worthbuy.ui.view;

import com.weltetia.app.mall.worthbuy.model.entity.TagItem;

import java.util.List;

/**
 * 值得买主页接口
 *
 */
public interface RefreshView extends BaseShareView{

    void showLoading();

    void showItems(List<TagItem> data);
}
