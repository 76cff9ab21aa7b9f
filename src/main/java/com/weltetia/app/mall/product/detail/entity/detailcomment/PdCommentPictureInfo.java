package com.weltetia.app.mall.product.detail.entity.detailcomment;

/**
 * 商品详情页，商品图片结点
 *
 */
public class PdCommentPictureInfo {

    //小图
    public String picURL; // 商品图片地址
    //大图
    public String largePicURL;
}
