/*
 * One row of the vendor commodity list, combining the commodity or gift to show, optional
 * shelf-location and suit-header data, per-row display flags and a viewType that picks its layout.
 */
package com.weltetia.common.entity.settlement.vender;

import java.io.Serializable;

public class VenderCommodityFloorData implements Serializable {
    public VenderCommodity mainCommodity;           // 主商品 | 可能有组装信息，单个商品
    public VenderCommodity gift16Commodity;          // 多件赠品状态中组装过的主商品
    public VenderCommodityAffiliatedVO giftCommodity;       // 单件商品的赠品
    // 组装生成时持有活动信息
    public VenderFloorLocData locData;                // 细节：所在活动的Loc
    public VenderFloorSuitHeadData suitHeadData;          // 套装标志，控制headView
    // 状态变量
    public boolean isFirstProduct;                  // 细节状态：是否是该活动下的第一个单品
    public boolean isShowLine;                      // 复杂状态：是否显示底部分割线

    public int viewType;
}
