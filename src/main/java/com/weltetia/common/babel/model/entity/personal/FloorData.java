/*
 * Plain holder for a template id, an int chance and two coupon lists.
 */
package com.weltetia.common.babel.model.entity.personal;

import java.util.List;

/**
 * @desc 楼层数据类
 */
public class FloorData {
    public int chance;
    public List<CouponData> coupon_newList;
    public List<CouponData> shop_coupon_list;
    public String templateId;
}
