/*
 * Adds SKU count text, wording, images, an int top and a border color to LiveListItemEntity, plus
 * a goods list.
 */
package com.weltetia.app.mall.videolive.model.entity;

import java.util.ArrayList;
import java.util.List;

public class MiaoshaLiveListItemEntity extends LiveListItemEntity {
    public String skuNum;
    public String operateWord;
    public String atmosphereImg;
    public int top;
    public String borderColor;
    /**
     * Starts empty rather than null, so iteration needs no null check unless reassigned.
     */
    public List<MiaoshaLiveListProductEntity> goods = new ArrayList<>();
}
