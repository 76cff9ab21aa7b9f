/*
 * Goods item of the author page, built straight from a JSON proxy object. It fills its own fields
 * and the product fields inherited from SingleProductEntity and GoodStuffBaseEntity.
 */
package com.weltetia.app.mall.faxianV2.model.entity.author;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 作者页面 ==> 好货实体
 */
public class AuthorGoodEntity extends SingleProductEntity implements IAuthorEntity{
    public String type;
    public String authorId;
    public String pageView;
    public String price;
    public String showTime;

    /**
     * A null obj leaves every field at its default. likeNum falls back to 0 when absent, and srv,
     * testId, hasLiked, viewType and position are not read here.
     */
    public AuthorGoodEntity(JSONObjectProxy obj) {
        super();
        if (obj != null) {
            //单品类型
            type = obj.optString("type");
            //作者ID
            authorId = obj.optString("authorId");
            // 单品图片url
            goodsPic = obj.optString("goodsPic");
            // 好货id
            id = obj.optString("id");
            // 浏览量
            pageView = obj.optString("pageView");
            // 赞数
            likeNum = obj.optInt("likeNum", 0);
            // 价格
            price = obj.optString("price");
            // 展示时间
            showTime = obj.optString("showTime");
            // 推荐理由
            recommendReason = obj.optString("recommendReason");

            //推荐主题
            recommendTheme = obj.optString("recommendTheme");
            //sku
            sku = obj.optString("sku");
        }
    }
}
