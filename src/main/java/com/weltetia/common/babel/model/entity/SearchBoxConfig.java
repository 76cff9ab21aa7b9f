/*
 * Holds the search box's image URL and its integer style selector.
 */
package com.weltetia.common.babel.model.entity;

public class SearchBoxConfig {
    public String imgUrl; //松紧带样式下会透出此参数(图片Url)(和center模板使用相同字段)，默认为官方图标的Url
    public int searchBoxStyle;//搜索框样式，默认样式 0
}
