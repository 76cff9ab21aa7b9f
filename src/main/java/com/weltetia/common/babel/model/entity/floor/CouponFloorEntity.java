/*
 * Picks a "coupon_new" template variant from the JSON type and layoutStyle, then, when
 * "couponList" exists, fills a guide entity from the top-level login, plus, iou and background
 * fields and parses the coupons. It always returns true, so the floor shows even without coupons.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.CouponGuideEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;

public class CouponFloorEntity extends FloorEntity {

	@Override
    protected boolean parseData(JDJSONObject jsonObject) {
        // Type "0-0" with a positive stored width and height, or type "0-2" with layoutStyle "2",
        // maps to "coupon_new_0-0"; type "0-2" with layoutStyle "1" maps to "coupon_new_0_2_1";
        // any other input keeps the existing id.
        if (("coupon_new".equals(template) && "0-0".equals(jsonObject.optString("type")) && this.width > 0 && this.height > 0)
                || ("coupon_new".equals(template) && "0-2".equals(jsonObject.optString("type")) && "2".equals(jsonObject.optString("layoutStyle")))) {
            p_templateAndStyleId = template + "_" + "0-0";
        } else if ("coupon_new".equals(template) && "0-2".equals(jsonObject.optString("type")) && "1".equals(jsonObject.optString("layoutStyle"))) {
            p_templateAndStyleId = template + "_" + "0_2_1";
        }
        if (jsonObject.optJSONArray("couponList") != null) {
            // Missing guide fields default to empty strings rather than null.
            this.p_couponGuideEntity = new CouponGuideEntity();
            this.p_couponGuideEntity.loginUrl = jsonObject.optString("loginUrl", "");
            this.p_couponGuideEntity.loginCopywrite = jsonObject.optString("loginCopywrite", "");
            this.p_couponGuideEntity.plusUrl = jsonObject.optString("plusUrl", "");
            this.p_couponGuideEntity.plusCopywrite = jsonObject.optString("plusCopywrite", "");
            this.p_couponGuideEntity.iouGuideUrl = jsonObject.optString("iouGuideUrl", "");
            this.p_couponGuideEntity.iouGuideText = jsonObject.optString("iouGuideText", "");
            this.p_couponGuideEntity.bgStyle = jsonObject.optString("bgStyle", "");
            this.p_couponGuideEntity.bgPic = jsonObject.optString("bgPic", "");
            this.couponList =
                    JDJSON.parseArray(jsonObject.optJSONArray("couponList").toString(), CouponEntity.class);
        }
        return true;
    }
}
