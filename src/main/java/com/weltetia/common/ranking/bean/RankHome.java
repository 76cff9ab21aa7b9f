/*
 * Holds the ranking home data: share texts and URLs, test flags, a prompt image and a list of
 * floors. Each floor carries its own rank info grouped by category.
 */
package com.weltetia.common.ranking.bean;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class RankHome {

    public String code;
    public String rankTitle;
    public String shareContent;
    public String shareTitle;
    public String shareUrl;

    public List<RankFloorsEntity> rankFloors;
    public String areaAbTest;
    public String uiAbTest;
    public String promptUrl;
    public String promptImgUrl;

    public static class RankFloorsEntity {
        public String activeUrl;
        public String shopGuideId;
        public String rankId;
        public String rankIcon;
        public String rankTitle;
        public String rankDesc;
        public String readCount;
        public String banner;
        public String splitNote;
        /**
         * A plain boolean field, so it stays false unless it is set.
         */
        public boolean isSplitRankFloor;

        public List<RankInfoEntity> rankInfo;

        public static class RankInfoEntity {
            public String cateId;
            public String cateName;
            /**
             * Each nested class named ProductsEntity is a distinct type. Inside a class that
             * declares its own, products resolves to that nearest member, so this list holds the
             * full product rows while the ShopInfoEntity, HotSearchEntity and ActivitiesEntity
             * lists hold their smaller variants.
             */
            public List<ProductsEntity> products;

            public List<ShopInfoEntity> shopInfo;
            public List<HotSearchEntity> hotSearch;
            public List<ActivitiesEntity> activities;
            /** 头图点击的跳转 */
            public JumpEntity jump;

            public static class ProductsEntity {
                public String wareId;
                public String imgPath;
                /**
                 * Prices, scores and ranks are kept as strings, so any arithmetic or numeric
                 * sorting needs parsing first.
                 */
                public String pcPrice;
                public String jdPrice;
                public String promotionEndTimeSpan;
                public String wareName;
                public String saleScore;
                public String discountScore;
                public String priceDownScore;
                public String currentRank;
            }

            public static class ShopInfoEntity {
                public String shopId;
                public String shopName;
                public String shopLogo;
                public String followNum;
                /**
                 * Resolves to ShopInfoEntity.ProductsEntity, which has only an id, an image and a
                 * rank.
                 */
                public List<ProductsEntity> products;

                public static class ProductsEntity {
                    public String wareId;
                    public String imgPath;
                    public String currentRank;
                }
            }

            public static class HotSearchEntity {
                public String searchKey;
                public String searchCount;
                public List<ProductsEntity> products;
                /** 热搜词点击的跳转 */
                public JumpEntity jump;

                public static class ProductsEntity {
                    public String wareId;
                    public String imgPath;
                    public String currentRank;
                }
            }

            public static class ActivitiesEntity {
                public String activityId;
                public String activityName;
                public String activityNote;
                public String activityEndTimeSpan;
                public String brandList;
                public String cateId;
                public String cateName;
                public String followNum;
                /**
                 * Stored as an int rather than a boolean, so callers compare it against numbers.
                 */
                public int isJdActivity;
                public List<ProductsEntity> products;

                /**
                 * The slimmest product form, with only an id and an image and no rank.
                 */
                public static class ProductsEntity {
                    public String wareId;
                    public String imgPath;
                }
            }
        }
    }
}
