/*
 * Adds a save-info field whose getter returns a new empty object instead of null.
 */
package com.weltetia.common.entity;

public class OtherShipment extends BaseBigGoodsShipment {

    public BigItemSaveInfo bigItemSaveInfo;

    public BigItemSaveInfo getBigItemSaveInfo() {
        return bigItemSaveInfo == null ? new BigItemSaveInfo() : bigItemSaveInfo;
    }
}
