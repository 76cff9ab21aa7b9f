package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

/**
 * 描述：智能提示
 */
public class Tag {

    /**
     * 展示词
     */
    public String showTxt;
    /**
     * 搜索词
     */
    public String searchTxt;

}
