/*
 * Parses a combined coupon floor: "config" supplies size, background color, an optional bean count
 * and the guide entity, whose picture size is then scaled to the screen, and "couponList" supplies
 * the coupons. The floor shows only when both the guide entity and the coupon list are non-null.
 */
package com.weltetia.common.babel.model.entity.floor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.CouponGuideEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.UserDataEntity;

public class CouponCombineFloorEntity extends FloorEntity {
  @Override
  protected boolean parseData(JDJSONObject jsonObject) {
    JDJSONObject config = jsonObject.optJSONObject("config");
    if (config != null) {
      // An exception while reading config is printed and swallowed, keeping whatever fields were
      // set before it.
      try {
        width = config.optInt("width");
        height = config.optInt("height");
        backgroundColor = config.optString("bgColor");//背景颜色
        this.p_couponGuideEntity =
            JDJSON.parseObject(config.toString(), CouponGuideEntity.class);
        String holdBeans = config.optString("holdBeans");
        // A user data entity is created only when holdBeans is non-empty.
        if (!TextUtils.isEmpty(holdBeans)) {
          this.p_userData = new UserDataEntity();
          this.p_userData.holdBeans = holdBeans;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    boolean boo = false;
    if (this.p_couponGuideEntity != null) {
      // Both picture sides scale by screen width over design width, e.g. picWidth 150 with width
      // 750 on a 1080 screen gives 216; a zero width skips scaling.
      if (width > 0) {
        this.p_couponGuideEntity.picWidth = this.p_couponGuideEntity.picWidth
                * DensityUtils.getScreenWidth()/ width;
        this.p_couponGuideEntity.picHeight = this.p_couponGuideEntity.picHeight
                * DensityUtils.getScreenWidth()/ width;
      }
      if (jsonObject.optJSONArray("couponList") != null) {
        this.couponList =
                JDJSON.parseArray(jsonObject.optJSONArray("couponList").toString(), CouponEntity.class);
      }
      boo = couponList != null;
    }
    return boo;
  }

}
