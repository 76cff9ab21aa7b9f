/*
 * A pair of strings with getters and setters. isUsed is kept as text, so a check for the current
 * background compares strings instead of testing a boolean.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

/**
 * 聊天背景：背景图 image2，isUsed 为 "1" 时是当前使用的背景。
 */
public class WareEntity implements BaseEntity {

    private String image2;
    private String isUsed;

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }
}
