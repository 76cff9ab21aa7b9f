/*
 * Common type for entries of the frequently bought list, letting each carry an int item type.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity;

public interface BaseOrder {
    int getType();
    void setType(int type);
}
