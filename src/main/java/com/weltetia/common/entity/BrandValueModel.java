/*
 * Holds a brand name and an extra name id, both set only at construction; the one-argument
 * constructor leaves the id at 0.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * @description 功能描述：品牌
 */

public class BrandValueModel implements Serializable {
    /**
     * Fixed, so serialized copies stay readable across compatible class changes.
     */
    private static final long serialVersionUID = 2027707743576201363L;

    private String name;
    private int expandNameId;
    public  BrandValueModel(String name){
        this.name = name;
    }

    public  BrandValueModel(String name,int expandNameId){
        this.name = name;
        this.expandNameId=expandNameId;
    }
    public String getName() {
        return name;
    }

    public int getExpandNameId() {
        return expandNameId;
    }
}
