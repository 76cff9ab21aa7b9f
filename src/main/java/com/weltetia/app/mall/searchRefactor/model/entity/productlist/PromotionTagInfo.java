/*
 * Plain holder for one tag as a public name and value string pair.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

public class PromotionTagInfo {
    public String tagName;
    public String tagValue;
}
