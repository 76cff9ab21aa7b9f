/*
 * Adds nothing to LiveShowV62Entity; it is a separate type with the same parsing.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.jd.framework.json.JDJSONObject;

/**
 * 左一右二直播楼层的一场直播（字段同 LiveShowV62Entity）。
 */
public class LiveShowV712Entity extends LiveShowV62Entity {

    public LiveShowV712Entity(JDJSONObject jsonObject) {
        super(jsonObject);
    }
}
