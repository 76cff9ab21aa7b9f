/*
 * Plain data holder for a shop: id, name, description, image, tag, an int followed value and a
 * JumpEntity.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class FaxianPredictShop {
    public String shopId;
    public String name;
    public String desc;
    public String img;
    public String tag;
    public int followed;
    public JumpEntity jump;
}
