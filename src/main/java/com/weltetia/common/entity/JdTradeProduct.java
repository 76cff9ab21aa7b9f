/*
 * Order line item whose protected fields only subclasses or package code can set; getters turn
 * null strings into "" and clamp a negative count to 0.
 */
package com.weltetia.common.entity;

/**
 * JD订单中的单个商品信息
 *
 */
public class JdTradeProduct {
    protected String sProdName;
    protected String sProdID;
    protected String sJdPrice;
    protected int count;

    public String getProdName() {
        return sProdName == null ? "" : sProdName;
    }

    public String getProdID() {
        return sProdID == null ? "" : sProdID;
    }

    public String getProdPrice() {
        return sJdPrice == null ? "" : sJdPrice;
    }

    public void addCount() {
        count++;
    }

    public int getCount() {
        // With count at -1, this returns 0 and a single addCount call keeps it at 0.
        return count < 0 ? 0 : count;
    }
}
