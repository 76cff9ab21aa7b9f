package com.weltetia.app.mall.worthbuy.model.entity;

import java.io.Serializable;

/**
 * 卡片基类
 */
public interface WorthBuyEntity extends Serializable
{

    /**
     * 卡片类型，用于区分不同的子卡片
     *
     * @return 卡片类型
     */
    int getType();
}
