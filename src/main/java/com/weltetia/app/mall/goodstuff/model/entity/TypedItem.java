/*
 * Typed list entry whose type, id and name form its key in GoodStuffKeys.
 */
package com.weltetia.app.mall.goodstuff.model.entity;

public class TypedItem extends BaseItem {
    public String type;
    public String name;
    public String img;
}
