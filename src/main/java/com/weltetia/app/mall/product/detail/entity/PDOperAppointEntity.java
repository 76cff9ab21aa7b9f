/*
 * Data for an operational appointment attribute: title, button style, content, link, message and a
 * verification flag.
 */
package com.weltetia.app.mall.product.detail.entity;

/**
 * @Role 详情页运营属性预约
 */
public class PDOperAppointEntity {
    public String title;  //上层
    /**运营属性标题是否是按钮样式**/
    public boolean showButton;
    public boolean flag;
    public String content;
    public String link;//跳转链接
    public String msg;//底层文案
    public boolean needVerify;
}
