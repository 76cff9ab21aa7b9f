/*
 * Mutable entry for a title dropdown that pairs a type with a display name and a resource string.
 */
package com.weltetia.app.mall.miaosha.model.entity;

public class MiaoShaTitleDorpdownItemEntity {

    /**
     * Values meant for type. The constructor accepts any int without checking it, and leaves
     * pageId and eventId null.
     */
    public static final int ITEM_TYPE_SHARE = 0;
    public static final int ITEM_TYPE_SECRET = 1;
    public static final int ITEM_TYPE_MYCONCERN = 2;

    public String name;
    public String res;
    public int type;
    public String pageId;
    public String eventId;

    public MiaoShaTitleDorpdownItemEntity(int type, String name, String res) {
        this.type = type;
        this.name = name;
        this.res = res;
    }
}
