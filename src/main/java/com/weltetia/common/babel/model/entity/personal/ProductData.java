/*
 * Plain holder for one product entry: sku id, name, brand, price string, images, click and jump
 * targets, add-cart server strings and hideCart kept as an int.
 */
package com.weltetia.common.babel.model.entity.personal;

import com.weltetia.common.entity.JumpEntity;

/**
 * @desc 商品类
 */
public class ProductData {
    public String addCartSrvMcInfo;
    public String addCartSrvPrefix;
    public String brandName;
    public String clickUrl;
    public String expoSrv;
    public int hideCart;
    public String image;
    public JumpEntity jump;
    public String name;
    public String pPrice;
    public String pictureUrl;
    public String skuId;
    public String srv;
}
