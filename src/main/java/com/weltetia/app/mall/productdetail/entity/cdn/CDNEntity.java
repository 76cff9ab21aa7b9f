/*
 * Groups the image compression and resolution settings into one holder.
 */
package com.weltetia.app.mall.productdetail.entity.cdn;

public class CDNEntity {
    public CDNImgCompression imgCompression;

    public CDNResolution resolution;

}
