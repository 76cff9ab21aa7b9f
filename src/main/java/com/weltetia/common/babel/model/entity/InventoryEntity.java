package com.weltetia.common.babel.model.entity;

import com.weltetia.common.babel.model.entity.personal.ProductData;

import java.util.List;

/**
 我家种草精选  的模型实体
 */
public class InventoryEntity {
    /** 头部标签 */
    public String tagName;
    /** 主标题 */
    public String mainTitle;
    /** 副标题 */
    public String subTitle;
    /** 作者头像 */
    public String authorPic;
    /** 作者名字 */
    public String authorName;
    /** 浏览量 */
    public String pv;
    /** 商品数量 */
    public String goodsNum;
    /** 商品信息 */
    public List<ProductData> pro;
}
