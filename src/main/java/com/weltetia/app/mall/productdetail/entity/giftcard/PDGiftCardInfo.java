/*
 * Wraps a string code with a map that holds a ret code and a remaining count.
 */
package com.weltetia.app.mall.productdetail.entity.giftcard;

public class PDGiftCardInfo {

    public PDGiftCardMapInfo resMap;

    public String code;

    public void setCode(String code) {
        this.code = code;
    }

}
