package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 商品3列展示楼层【1794】
 */
public class Article6Entity implements IFloorEntity {
    //第1列商品
    public String img0 = "";//商品图片
    /**
     * Suffix 0, 1 and 2 give the first, second and third columns.
     */
    public String skuId0 = "";//sku id
    /**
     * Every field starts as "", so an unset column reads as empty rather than null.
     */
    public String price0 = "";//商品价格
    //第2列商品
    public String img1 = "";//商品图片
    public String skuId1 = "";//sku id
    public String price1 = "";//商品价格
    //第3列商品
    public String img2 = "";//商品图片
    public String skuId2 = "";//sku id
    public String price2 = "";//商品价格

    @Override
    public int getFloorType() {
        return 1794;
    }
}
