/*
 * Extends LiveShowEntity with the atImg string, which is read only when the JSON object is
 * non-null.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.jd.framework.json.JDJSONObject;

/**
 * 直播楼层的一场直播，另带正在直播时的封面图 atImg。
 */
public class LiveShowV62Entity extends LiveShowEntity {
    public String atImg;

    public LiveShowV62Entity(JDJSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject != null) {
            atImg = jsonObject.optString("atImg");
        }
    }
}
