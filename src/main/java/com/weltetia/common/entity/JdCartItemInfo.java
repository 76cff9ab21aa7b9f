/*
 * Cart line item with public name, id, price and quantity; getters turn null strings into "" and
 * report a negative count as 0.
 */
package com.weltetia.common.entity;

/**
 * 购物车中的单项商品信息
 *
 */
public class JdCartItemInfo {
    public String sProdName;
    public String sProdID;
    public String sJdPrice;
    public int count;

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
        // Increments the raw field, so a count of -2 needs three calls before getCount returns 1.
        count++;
    }

    public int getCount() {
        return count < 0 ? 0 : count;
    }
}
