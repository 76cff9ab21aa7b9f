/*
 * Product fields added to GoodStuffBaseEntity: image, sku, like flag, sub-position, srv, testId,
 * and the recommendation theme and reason.
 */
package com.weltetia.app.mall.faxianV2.model.entity.author;

public class SingleProductEntity extends GoodStuffBaseEntity{

    public String goodsPic;//单品图片url
    public String sku;

    public String subPosition;//在列表中的subPosition
    public int hasLiked; //是否已点赞
    public String srv;
    public String testId;

    public String recommendTheme;
    public String recommendReason;//推荐理由

}
