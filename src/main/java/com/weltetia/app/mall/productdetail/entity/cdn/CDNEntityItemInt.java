/*
 * Holds an int field k alongside a small and a big string.
 */
package com.weltetia.app.mall.productdetail.entity.cdn;

public class CDNEntityItemInt {
    public int k;
    public String small;
    public String big;
}
