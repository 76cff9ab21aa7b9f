/*
 * Default small and big strings plus a list of entries whose k is a String.
 */
package com.weltetia.app.mall.productdetail.entity.cdn;

import java.util.List;

public class CDNImgCompression {

    public String defaultSmall;

    public String defaultBig;

    public List<CDNEntityItemStr> kvs;

}
