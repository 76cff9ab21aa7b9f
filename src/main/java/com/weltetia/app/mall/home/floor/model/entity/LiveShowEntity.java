/*
 * Builds a live-show floor item from JSON, putting defaults in place of blank type and location
 * values; clone gives a shallow copy.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.JumpEntity;

import com.jd.framework.json.JDJSONObject;

public class LiveShowEntity implements Cloneable {
    public int id;
    public String title;
    public String type;
    public String image;
    public String location;
    public JumpEntity jump;
    public int status;

    @Override
    public LiveShowEntity clone() {
        LiveShowEntity clone = null;
        try {
            // The copy is shallow, so the clone shares the original's JumpEntity.
            clone = (LiveShowEntity) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    public LiveShowEntity(JDJSONObject jsonObject) {
        if (jsonObject != null) {
            this.id = jsonObject.optInt("id");
            this.status = jsonObject.optInt("status");
            String type = jsonObject.optString("type");
            this.type = isEmpty(type) ? "精选" : type;
            this.title = jsonObject.optString("title");
            this.image = jsonObject.optString("image");
            String location = jsonObject.optString("location");
            // A blank location becomes a random pick, so items built from identical JSON can
            // differ.
            this.location = isEmpty(location) ? getRandomLocation() : location;

            this.jump = JDJSON.parseObject(jsonObject.optString("jump"), JumpEntity.class);
        }
    }

    private boolean isEmpty(String str) {
        // A literal "null" string in any letter case counts as empty, just like null or "".
        return TextUtils.isEmpty(str)||"null".equalsIgnoreCase(str);
    }

    private String getRandomLocation() {
        String[] location = new String[]{"示例星球", "汪星球", "火星", "神秘星球"};
        // Math.random is in [0, 1), so the floor of four times it is 0 to 3; e.g. 0.8 gives 3.2,
        // which becomes index 3.
        int index = (int) Math.floor(Math.random() * 4);
        index = index > 3 ? 3 : index;
        return location[index];
    }
}
