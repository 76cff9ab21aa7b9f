/*
 * Plain data holder for one coupon: display strings, coupon, shop and pop ids, level text, an int
 * color style and type, and a jump target.
 */
package com.weltetia.common.babel.model.entity.medal;

import com.weltetia.common.entity.JumpEntity;

public class MedalCouponEntity {
    public String batchCount;

    public int colorStyle;

    public String couponId;

    public String discount;

    public JumpEntity jump;

    public String level;

    public String levelStr;

    public String limitStr;

    public String name;

    public String popId;

    public String quota;

    public String shopId;

    public int type;
}
