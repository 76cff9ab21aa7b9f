/*
 * Default small and big strings plus a list of entries whose k is an int.
 */
package com.weltetia.app.mall.productdetail.entity.cdn;

import java.util.List;

public class CDNResolution {

    public String defaultSmall;

    public String defaultBig;

    public List<CDNEntityItemInt> kvs;

}
