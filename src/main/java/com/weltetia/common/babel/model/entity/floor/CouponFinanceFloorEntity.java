/*
 * Parses a finance coupon floor: size and the guide entity come from "config", coupons from
 * "couponList", and the floor shows only when both the guide entity and the coupon list are
 * non-null.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.CouponGuideEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;

public class CouponFinanceFloorEntity extends FloorEntity {
    @Override
    protected boolean parseData(JDJSONObject jsonObject) {
        JDJSONObject config = jsonObject.optJSONObject("config");
        if (config != null) {
            // A failure while reading config is printed and ignored; without a guide entity the
            // floor is hidden.
            try {
                width = config.optInt("width");
                height = config.optInt("height");
                this.p_couponGuideEntity =
                        JDJSON.parseObject(config.toString(), CouponGuideEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean boo = false;
        if (this.p_couponGuideEntity != null) {
            if (jsonObject.optJSONArray("couponList") != null) {
                this.couponList =
                        JDJSON.parseArray(jsonObject.optJSONArray("couponList").toString(), CouponEntity.class);
            }
            boo = couponList != null;
        }
        return boo;
    }
}
