/*
 * A price query response: code, message and a ResultBean with amounts, a ladder message, gift
 * selection state and selected gift ids.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

import java.util.List;

/**
 * 询价采购
 */
public class PromotionCostEntity {

    public ResultBean result;
    public String message;
    public String code;

    /**
     * This is static, so it can be built without an outer instance, unlike ProductListEntity's
     * inner beans.
     */
    public static class ResultBean {

        public double addMoney;
        public String totalPrice;
        public String promotionTotalT;
        public String ladderMsg;
        public boolean hasSelectedGift;
        public int sType;
        public boolean isCheck;
        public boolean achieveCondition;
        public List<String> selectedGiftIds;

    }
}
