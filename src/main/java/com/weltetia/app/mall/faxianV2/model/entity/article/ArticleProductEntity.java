/*
 * Holds one product content item: title, image, sku, price and jump target. Its string fields
 * start as empty strings rather than null, and its floor type is fixed.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 单品内容实体类
 *
 */
public class ArticleProductEntity implements IFloorEntity {
    public JumpEntity jump;

    public String title = "";    //文章标题
    public String img = "";      //商品图片
    public String skuId = "";    //商品跳转id
    public String price = "";    //商品价格
    public boolean isLastItem;    //列表中最后一个商品（由适配器绑定时设置）

    @Override
    public int getFloorType() {
        return 1543;
    }
}
