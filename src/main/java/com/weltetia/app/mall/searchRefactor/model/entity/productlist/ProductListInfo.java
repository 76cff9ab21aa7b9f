/*
 * Plain data holder made only of public fields with no methods or checks; the primitive boolean
 * flags default to false, while the String and Integer fields stay null until a caller assigns
 * them.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

public class ProductListInfo {
    public String UserPersonalization;
    public String betterBrandAdvice;
    public String commercialTitle;
    public String errorCorrection;
    public String exprid;
    public boolean isBookDisc;
    public boolean isShowNetContent;
    public String logid;
    public String myHistory;
    public String mySearch;
    public boolean netContent;
    public String promotionDetail;
    public String promotionID;
    public String promotionImgUrl;
    public boolean regionIsTrue;
    public boolean selfIsTrue;
    public String showStyleRule;
    public String title;
    /**
     * Boxed, so an absent count reads as null rather than zero, and unboxing it without a check
     * would throw.
     */
    public Integer totalCount;
    public Integer wareCount;
    public String couponStatus;
    public String couponURL;
    public String roleIds;
    public boolean isFood;
}
