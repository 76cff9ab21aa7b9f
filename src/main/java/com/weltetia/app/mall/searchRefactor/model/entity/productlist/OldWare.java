/*
 * One old device: a long wareId, plus spu id, name, image, price and vender values, all kept as
 * strings.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

/**
 * 旧机信息
 */
public class OldWare {
    public long wareId;
    public String spuId;
    public String wname;
    public String imageUrl;
    public String jdPrice;
    public String venderId;
    public String venderName;
}
