/*
 * Plain holder for one product tag, filled field by field in ProductListHotTag.updateNewTags.
 */
package com.weltetia.common.entity;

public class ProductTagEntity {
    public String taglog;//日志上报
    public String tagname;//标签名称
    public String tagtype;//标签类型，1：关键字，2：属性
    public String tagvalue;//标签的值
    public String brandLogoUrl;//品牌logo
    public String location;//标签位置，1；头部搜索栏，2：搜索筛选条，不传放在筛选条
    public String tagquery;
}
