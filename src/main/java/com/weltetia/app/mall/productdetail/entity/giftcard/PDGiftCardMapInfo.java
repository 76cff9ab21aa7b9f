/*
 * Holds a string retCode and an int remaining value.
 */
package com.weltetia.app.mall.productdetail.entity.giftcard;

public class PDGiftCardMapInfo {

    public String retCode;

    //可领剩余值
    public int remainCount;

}
