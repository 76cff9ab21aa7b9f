/*
 * Shows or hides the product floor's title bar after each bind. It decides with
 * ProductFloorEntity.needShow on the floor model and sets up the title bar from that model only
 * when it is shown.
 */
package com.weltetia.app.mall.home.floor.mvp.presenter;

import com.weltetia.app.mall.home.floor.model.entity.ProductFloorEntity;
import com.weltetia.app.mall.home.floor.mvp.model.ProductFloorModel;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 商品楼层头：有标题（head 为 1 且 showName 不空）时显示标题栏，点右角进楼层的 jump；否则隐藏。
 */
public class ProductFloorPresenter extends FloorPresenter<ProductFloorEntity, ProductFloorModel, IMallFloorUI> {

    public ProductFloorPresenter(Class<ProductFloorEntity> entityClass, Class<ProductFloorModel> modelClass) {
        super(entityClass, modelClass);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements floorElements) {
        // The base handling runs before the UI check, so it happens even when no UI is attached.
        super.onFloorBound(floorModel, floorElements);
        IMallFloorUI ui = (IMallFloorUI) getUI();
        if (ui == null) {
            return;
        }
        boolean show = ProductFloorEntity.needShow(floorModel);
        if (show) {
            ui.initTitleBar(floorModel);
        }
        // onSetVisible is called in both cases, so visibility follows each bind instead of keeping
        // an earlier result.
        ui.onSetVisible(show);
    }
}
