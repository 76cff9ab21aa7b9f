/*
 * Builds a home-page floor of two title modules placed side by side, with widths taken from the
 * presenter's title entity. Refresh requests are moved onto the main thread, where the floor is
 * cleared and rebuilt from scratch on each call.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.home.floor.model.entity.Left1RightUpperTitleEntity;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.presenter.floor.Left1RightUpperTitlePresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.Left1RightUpperTitleEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.module.MallFloorModule_UpperTitle2DiffImg;

/**
 * 楼层 - 左一右上标题文字
 */
public class MallFloor_Left1RightUpperTitle extends MallBaseFloor<Left1RightUpperTitlePresenter> {
    public MallFloor_Left1RightUpperTitle(Context context) {
        super(context);
    }

    @Override
    protected Left1RightUpperTitlePresenter createPresenter() {
        return new Left1RightUpperTitlePresenter(Left1RightUpperTitleEntity.class, Left1RightUpperTitleEngine.class);
    }

    @Override
    public void onRefreshView() {
        if (isMainThread()) {
            onRefreshViewOnMainThread();
        } else {
            // Null parameter types match the no-argument onRefreshViewOnMainThread(), so the name
            // and signature must stay in sync with this call.
            postToMainThread("onRefreshViewOnMainThread", null);
        }
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        // Clearing first keeps repeated refreshes from stacking duplicate modules.
        removeAllViews();
        Left1RightUpperTitleEntity titleEntity = presenter.getTitleEntity();
        // With no title entity the floor is left empty.
        if (titleEntity != null) {
            FloorElement leftView = titleEntity.getLeftElement();
            FloorElement rightView = titleEntity.getRightElement();
            MallFloorModule_UpperTitle2DiffImg left = new MallFloorModule_UpperTitle2DiffImg(this, leftView, titleEntity.getLeftItemWidth());
            MallFloorModule_UpperTitle2DiffImg right = new MallFloorModule_UpperTitle2DiffImg(this, rightView, titleEntity.getRightItemWidth());
            // Each side takes its width from the entity and shares the presenter's layout height.
            // Left is pinned to the parent's left edge and right to its right edge, so any
            // leftover width ends up between them.
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(titleEntity.getLeftItemWidth(), presenter.getLayoutHeight());
            lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(titleEntity.getRightItemWidth(), presenter.getLayoutHeight());
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addView(left, lp1);
            addView(right, lp2);
        }
    }

    @Override
    public void cleanUIOnMainThread() {
        // This only delegates to the base cleanup and adds no behaviour of its own.
        super.cleanUIOnMainThread();
    }
}
