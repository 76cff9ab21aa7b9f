/*
 * Shelf location attached to a list row; the address and name are meant to be shown only when
 * isLoc is true.
 */
package com.weltetia.common.entity.settlement.vender;

import java.io.Serializable;

public class VenderFloorLocData implements Serializable {
    public String locShopAddress; // 货架位置
    public String locShopName; // 货架名称
    public boolean isLoc; // 货架位置 true:显示剩余字段
}
