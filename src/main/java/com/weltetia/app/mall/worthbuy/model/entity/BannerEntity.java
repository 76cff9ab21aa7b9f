/*
 * Parses one banner: its title, its image URL from the "imgUrl" key, and an optional jump target
 * that JDJSON maps onto JumpEntity.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

public class BannerEntity implements IWBEntity {

    public String bannerUrl;
    public String title;
    public JumpEntity jumpEntity;

    public BannerEntity(JSONObjectProxy bannerObj) {
        if(bannerObj != null){
            this.title = bannerObj.optString("title");
            this.bannerUrl = bannerObj.optString("imgUrl");

            // jump 转换为 JumpEntity
            JSONObject jumpObj = bannerObj.optJSONObject("jump");
            // The jump object is turned back into text so JDJSON can map it onto JumpEntity;
            // without a "jump" object, jumpEntity stays null.
            if (jumpObj != null) {
                jumpEntity = JDJSON.parseObject(jumpObj.toString(), JumpEntity.class);
            }
        }
    }

    @Override
    public int getType() {
        // Returns the same view type constant as WorthbuyBannerEntity.
        return 52494338;
    }
}
