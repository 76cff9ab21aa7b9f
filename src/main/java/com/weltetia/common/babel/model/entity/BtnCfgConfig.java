package com.weltetia.common.babel.model.entity;

/**
 * bgColor puts alpha last (RGBA), unlike Android colour ints, which put it first.
 */
public class BtnCfgConfig {
    //样式:1.线框。2.实框
    public int style;
    //图片地址
    public String picUrl;
    //位置:1.左。2.中。3.右
    public int position;
    //底色：格式为RGBA ，如FFFFFFFF
    public String bgColor;
}
