/*
 * Detail screen contract: show and hide a loading state, display a LikeInfo, and save and restore
 * state through a Bundle, with sharing inherited.
 */
package com.weltetia.app.mall.worthbuy.ui.view;

import android.os.Bundle;

import com.weltetia.app.mall.worthbuy.model.entity.LikeInfo;

/**
 * 值得买详情接口
 *
 */
public interface DetailView extends BaseShareView{

    public void showLoading();

    public void hideLoading();

    public void saveState(Bundle bundle);

    public void restoreState(Bundle bundle);

    public void showDetail(LikeInfo likeInfo);

}
