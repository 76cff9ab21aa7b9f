/*
 * Same shape as CDNEntityItemInt, except that k is a String.
 */
package com.weltetia.app.mall.productdetail.entity.cdn;

public class CDNEntityItemStr {
    public String k;
    public String small;
    public String big;
}
