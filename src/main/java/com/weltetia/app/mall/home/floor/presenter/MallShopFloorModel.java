package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.home.floor.binder.ShopFloorParser;
import com.weltetia.app.mall.home.floor.model.entity.ShopFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallListItemFloorUI;
import com.weltetia.common.entity.GoodShopModel;

/**
 * 好店楼层 presenter：各店分类交给好店列表页，埋点来源为楼层来源值，withItems 时跟上各店的来源值。
 */
public class MallShopFloorModel extends FloorPresenter<ShopFloorEntity, ShopFloorParser, IMallListItemFloorUI> {

    public MallShopFloorModel(Class<ShopFloorEntity> entityClass, Class<ShopFloorParser> binderClass) {
        super(entityClass, binderClass);
    }

    public String getCatigoriesStr() {
        return floorEntity.getCatigoriesStr();
    }

    public String getMaiDianSourceValue(boolean withItems) {
        StringBuilder builder = new StringBuilder(floorEntity.getSourceValue());
        if (withItems) {
            for (GoodShopModel shop : floorEntity.getItemTmpList()) {
                builder.append('_').append(shop.getSourceValue());
            }
        }
        return builder.toString();
    }
}
