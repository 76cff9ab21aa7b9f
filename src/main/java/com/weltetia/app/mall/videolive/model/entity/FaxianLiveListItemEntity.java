/*
 * Extends LiveListItemEntity with column image, description, location and a string isVr flag.
 */
package com.weltetia.app.mall.videolive.model.entity;

public class FaxianLiveListItemEntity extends LiveListItemEntity {
    public String columnImg;
    public String desc;
    public String location;
    public String isVr;
}
