/*
 * Defines a product header floor that is a parent floor, with its presenter built from the product
 * entity and model classes. The title bar is set up by the base class and then this view reassigns
 * its own layout params. Nothing happens once all sub floors have been initialised.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.app.mall.home.floor.mvp.model.ProductFloorModel;
import com.weltetia.app.mall.home.floor.mvp.presenter.ProductFloorPresenter;
import com.weltetia.app.mall.home.floor.model.entity.ProductFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.PaddingColorView;
import com.weltetia.common.entity.HomeFloorNewModel;

public class MallFloor_ProductHeader extends PaddingColorView<ProductFloorPresenter> {

    public MallFloor_ProductHeader(Context context) {
        super(context);
    }

    public MallFloor_ProductHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallFloor_ProductHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ProductFloorPresenter createPresenter() {
        return new ProductFloorPresenter(ProductFloorEntity.class, ProductFloorModel.class);
    }

    @Override
    protected void initTitleBarOnMainThread(HomeFloorNewModel floorModel) {
        super.initTitleBarOnMainThread(floorModel);
        // Passing back the same params object makes the view request layout again, so size changes
        // made during the superclass setup take effect.
        setLayoutParams(getLayoutParams());
    }

    @Override
    public void onAllSubFloorInited() {

    }

    @Override
    public boolean isParentFloor() {
        return true;
    }
}
