/*
 * Plain data for the shop home page's entry parameters, with public fields and getters.
 * targetPageType picks the tab to open. floatProduct describes the source product. allProductSort
 * carries the clicked sku and the skus to put first. Absent parts stay null, and targetPageType
 * stays 0.
 */
package com.weltetia.common.shop;

import java.util.List;

/**
 * 店铺首页入口参数（brand.json）：要打开的页签、浮层商品和全部商品页的置顶排序
 */
public class JShopHomeIntentBean {

    /** 打开后选中的页签 **/
    public int targetPageType;
    public FloatProduct floatProduct;
    public AllProductSort allProductSort;

    public int getTargetPageType() {
        return targetPageType;
    }

    public FloatProduct getFloatProduct() {
        return floatProduct;
    }

    public AllProductSort getAllProductSort() {
        return allProductSort;
    }

    /**
     * 进店时推荐的商品（来源商品）
     */
    public static class FloatProduct {
        public String sku;
        public String cateId;
        public String cateName;
        public String abTest;
    }

    /**
     * 全部商品页：点击的商品和置顶的商品
     */
    public static class AllProductSort {
        public String sku;
        public List<String> skuArray;

        public List<String> getSkuArray() {
            return skuArray;
        }
    }
}
