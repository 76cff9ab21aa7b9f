/*
 * Builds a floor item with an id, title, picture list and jump target from JSON, with empty
 * defaults for absent fields; clone gives a shallow copy.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

public class PureSimpleEntity implements Cloneable {
    public String inventoryId;
    public String title;
    public ArrayList<String> picList;
    public JumpEntity jump;

    @Override
    public PureSimpleEntity clone() {
        PureSimpleEntity clone = null;
        try {
            // The copy is shallow, so the clone shares the same picList and JumpEntity instances.
            clone = (PureSimpleEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    public PureSimpleEntity(JDJSONObject jsonObject) {
        // A null input leaves every field null.
        if (jsonObject != null) {
            this.inventoryId = jsonObject.optString("inventoryId", "");
            this.title = jsonObject.optString("title", "");
            // With a non-null input the list is always created, so a missing picList array leaves
            // it empty rather than null.
            this.picList = new ArrayList<>();
            JDJSONArray picList = jsonObject.optJSONArray("picList");
            if (picList != null) {
                int length = picList.length();
                for (int i = 0; i < length; i++) {
                    this.picList.add(picList.optString(i, ""));
                }
            }
            // An empty JumpEntity is the default, and it is replaced only when jump is a JSON
            // object.
            this.jump = new JumpEntity();
            JDJSONObject jump = jsonObject.optJSONObject("jump");
            if (jump != null) {
                this.jump = JDJSON.parseObject(jump.toString(), JumpEntity.class);
            }
        }
    }
}
