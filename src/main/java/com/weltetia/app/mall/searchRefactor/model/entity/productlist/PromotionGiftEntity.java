/*
 * Gift details returned after a price query. They hold a code and a ResultBean with an image
 * domain, a maximum gift count and GiftListBean entries.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

import java.util.List;

/**
 * 询价采购后返回的商品详情
 */
public class PromotionGiftEntity {

    public ResultBean result;
    public String code;

    public static class ResultBean {

        public String imageDomain;
        public int maxGiftNum;
        public List<GiftListBean> giftList;

        public static class GiftListBean {

            public String name;
            public String addMoney;
            public String imagePath;
            public String stockState;
            public String giftMsg;
            /**
             * The remaining count appears twice, as the remainNum string and remainNumInt; stock
             * likewise appears as the stockState string and the stockCode int.
             */
            public String remainNum;
            public String id;
            public int remainNumInt;
            public int stockCode;
        }
    }
}
