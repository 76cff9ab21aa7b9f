package com.weltetia.app.mall.home.floor.mvp.model;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.model.entity.ProductFloorEntity;

/**
 * 商品楼层头的数据：只有楼层的通用数据（标题 head/showName、右角 rightCorner 与它的 jump），由 FloorBinder 读出。
 */
public class ProductFloorModel extends FloorBinder<ProductFloorEntity> {
}
