/*
 * Header values for a suit group in the commodity list: quantity, price, a price-hiding flag and a
 * divider flag.
 */
package com.weltetia.common.entity.settlement.vender;

import java.io.Serializable;

public class VenderFloorSuitHeadData implements Serializable {
    public String num;
    public String jdPrice;
    public String priceHide;          // 是否隐藏价格
    public boolean isShowLine;
}
