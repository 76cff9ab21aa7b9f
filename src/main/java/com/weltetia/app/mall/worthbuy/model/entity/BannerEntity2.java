/*
 * Holds a header banner with a title and an image URL, plus a JumpEntity built by turning the jump
 * object back into a string and parsing it with JDJSON.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * header图
 */
public final class BannerEntity2 implements WorthBuyEntity {

    public BannerEntity2(JSONObjectProxy object) {
        if (object != null) {
            this.title = object.optString("title");
            this.imgUrl = object.optString("imgUrl");
            // Without a jump object, jumpEntity stays null, so callers must check it before use.
            if (object.optJSONObject("jump") != null) {
                this.jumpEntity = JDJSON.parseObject(object.optJSONObject("jump").toString(), JumpEntity.class);
            }
        }
    }

    @Override
    public final int getType() {
        return 52494338;
    }

    public String title;
    public String imgUrl;
    public JumpEntity jumpEntity;
}
