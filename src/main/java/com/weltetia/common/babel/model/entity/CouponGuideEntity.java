/*
 * Carries background, copy, colour and link settings for a coupon guide block. It turns the login,
 * plus and IOU guide URLs into JumpEntity objects that all open an "m" destination.
 */
package com.weltetia.common.babel.model.entity;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

public class CouponGuideEntity extends BabelConfig {
    public String bgStyle;
    public String backgroundColor;
    public String bgPic;
    public String jumpGuide;
    public String cpContent;
    public int innerBorder;
    public String picBgColor;
    public String loginUrl;
    public String loginCopywrite;
    public String plusUrl;
    public String plusCopywrite;
    public String buttonColor;
    public String iouGuideText;
    public String iouGuideUrl;
    public float picHeight;
    public float picWidth;
    public String layoutStyle;

    /**
     * Each of the three jump builders makes a new JumpEntity on every call. It sets des to "m" and
     * serializes a JSON object holding the URL under the key "url" into params.
     */
    public JumpEntity getLoginJumpEntity() {
        JumpEntity entity = new JumpEntity();
        entity.des = "m";

        JDJSONObject obj = new JDJSONObject();
        obj.put("url", loginUrl);
        entity.params = obj.toString();

        return entity;
    }

    public JumpEntity getPlusJumpEntity() {
        JumpEntity entity = new JumpEntity();
        entity.des = "m";
        JDJSONObject obj = new JDJSONObject();
        obj.put("url", plusUrl);
        entity.params = obj.toString();

        return entity;
    }

    public JumpEntity getGuideJumpEntity() {
        JumpEntity entity = new JumpEntity();
        entity.des = "m";
        JDJSONObject obj = new JDJSONObject();
        obj.put("url",iouGuideUrl);
        entity.params = obj.toString();

        return entity;
    }

    /**
     * bgStyle "1" means a picture background; any other value, null included, means a colour
     * background.
     */
    public boolean isBgIsPic() {
         //0:背景为颜色,1:背景为图片
        return "1".equals(bgStyle);
    }
}
