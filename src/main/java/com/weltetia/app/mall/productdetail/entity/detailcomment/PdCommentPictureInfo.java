/*
 * Pairs a picture URL with its larger-size picture URL.
 */
package com.weltetia.app.mall.productdetail.entity.detailcomment;

public class PdCommentPictureInfo {
    public String picURL;
    public String largePicURL;
}
