/*
 * Parses a free-layout coupon floor only for styleId "0" or "2": "config" supplies size and the
 * guide entity, the template id is built from them, and then the coupons and an optional list of
 * flexible style entries are read. The floor shows only when the coupon list ends up non-null.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.CouponFlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.CouponGuideEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;

import java.util.List;

public class CouponFreeFloorEntity extends FloorEntity {

	public float p_multiple;
    /**
     * Flexible style entries parsed from "elementList"; stays null when the JSON has none.
     */
    public List<CouponFlexibleStyleEntity> elementList;
	@Override
    protected boolean parseData(JDJSONObject jsonObject) {
	    boolean boo = false;
		if ("0".equals(styleId) || "2".equals(styleId)) {
            JDJSONObject config = jsonObject.optJSONObject("config");
            if (config != null) {
                // A failure while reading config is printed and ignored; without a guide entity
                // the floor is hidden.
                try {
                    width = config.optInt("width");
                    height = config.optInt("height");
                    this.p_couponGuideEntity =
                            JDJSON.parseObject(config.toString(), CouponGuideEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(this.p_couponGuideEntity != null){
                // styleId "0" appends the guide's layoutStyle, e.g. template t with layoutStyle 1
                // gives t_0_1, while styleId "2" gives t_2.
                p_templateAndStyleId = template + "_" + styleId + ("0".equals(styleId) ? ("_" + this.p_couponGuideEntity.layoutStyle) : "");
                if (jsonObject.optJSONArray("couponList") != null) {
                    this.couponList =
                            JDJSON.parseArray(jsonObject.optJSONArray("couponList").toString(), CouponEntity.class);
                }
                if(jsonObject.optJSONArray("elementList") != null){
                    this.elementList = JDJSON.parseArray(jsonObject.optJSONArray("elementList").toString(),CouponFlexibleStyleEntity.class);
                }
                boo = couponList != null;
            }
        }
        return boo;
    }
}
