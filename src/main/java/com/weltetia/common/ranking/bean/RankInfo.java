/*
 * Holds one ranking detail page: top-level labels, share and update texts, and ids around a
 * RankInfoEntity that groups ranked products, shops, activities and hot searches. Products,
 * activities and hot searches compare equal by a single key (wareId, activityId, searchKey). List
 * operations such as contains or indexOf therefore match entries from different responses by that
 * key, and only products also hash by it.
 */
package com.weltetia.common.ranking.bean;

import com.jd.framework.json.anotation.JSONField;

import java.util.List;
import java.util.Map;

public class RankInfo {

    public String testType;
    public String cityId;
    public String provinceId;
    public String updatePrompt;
    /**
     * A nested payload; the four ranked lists live inside it rather than at the top level.
     */
    public RankInfoEntity rankInfo;
    public String areaAbTest;
    public String bottomUpdatePrompt;
    public String nextShopGuideName;
    public String code;
    public String rankId;
    public String banner;
    public String shopGuideId;
    public String time;
    public String rankTitle;
    public String restUpdateTime;
    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String readCount;
    public String activeUrl;
    public String activityBanner;
    public String nextShopGuideId;
    public String updateTime;
    public String bottom;
    public String cateId;
    public String rankDesc;
    
    public static class RankInfoEntity {
        public String versionTime;
        public List<ProductsEntity> products;
        public List<ShopInfoEntity> shopInfo;
        public List<ActivitiesEntity> activities;
        public List<HotSearchEntity> hotSearch;

        public static class ProductsEntity {
            public String bigImgPath;
            public String sourceValue;
            public String currentRank;
            public String promotionEndTimeSpan;
            public String discountScore;
            public String priceDownScore;
            public String jdPrice;
            public String author;
            public String imgPath;
            public String wareName;
            public String introduce;
            public String pcPrice;
            public String saleScore;
            public String hotScore;
            public String tag;
            public String ranking;
            public String operate;
            /**
             * new is a Java keyword, so the field is named newX and the annotation maps it to the
             * JSON key new.
             */
            @JSONField(name = "new")
            public boolean newX;
            public String wareId;
            public String rankIcon;
            /**
             * A plain boolean that defaults to false and plays no part in equality.
             */
            public boolean isViewed;
            public String nextShopGuideId;
            /**
             * Keys are Integer, so a lookup with a String such as "1" finds nothing.
             */
            public Map<Integer, String> desc;
            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof ProductsEntity) {
                    return equals(((ProductsEntity) obj).wareId, wareId);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Consistent with equals: equal wareIds give equal hashes, and a null wareId
                // hashes to 0, like every other null-id product.
                return wareId == null ? 0 : wareId.hashCode();
            }

            /**
             * Null-safe comparison: (null, null) is true through ==, (null, "a") is false, and
             * otherwise obj1.equals(obj2) decides. The two-argument call inside equals(Object)
             * binds to this static overload.
             */
            public static boolean equals(Object obj1, Object obj2) {
                return obj1 == obj2 || null != obj1 && obj1.equals(obj2);
            }
        }

        public static class ShopInfoEntity {
            public String shopId;
            public String currentRank;
            public String operate;
            public String ranking;
            public String shopName;
            public String followNum;
            @JSONField(name = "new")
            public boolean newX;
            public String shopLogo;
            public String venderId;
            public List<ProductsEntity> products;

            public static class ProductsEntity {
                public String wareId;
                public String imgPath;
            }
        }

        public static class ActivitiesEntity {
            public String activityId;
            public String activityName;
            public String endTime;
            public int isJdActivity;
            public String activityNote;
            public String followNum;
            public String currentRank;
            public String ranking;
            public String cateId;
            public String cateName;
            /**
             * Brands arrive here as a list, unlike the brandList string in RankHome.
             */
            public List<String> brandNameList;
            public String activityEndTimeSpan;
            @JSONField(name = "new")
            public boolean newX;
            public List<ProductsEntity> products;

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof ActivitiesEntity) {
                    // Matches by activityId only, with the same null handling as the product
                    // comparison.
                    return equals(((ActivitiesEntity) obj).activityId, activityId);
                }
                return false;
            }

            public static boolean equals(Object obj1, Object obj2) {
                return obj1 == obj2 || null != obj1 && obj1.equals(obj2);
            }

            public static class ProductsEntity {
                public String wareId;
                public String imgPath;
            }
        }

        public static class HotSearchEntity {
            public String currentRank;
            public String searchKey;
            public String searchCount;
            public String ranking;
            @JSONField(name = "new")
            public boolean newX;
            public List<ProductsEntity> products;

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (obj instanceof HotSearchEntity) {
                    // Matches by searchKey only, so the same term from two responses counts as one
                    // entry.
                    return equals(((HotSearchEntity) obj).searchKey, searchKey);
                }
                return false;
            }

            public static boolean equals(Object obj1, Object obj2) {
                return obj1 == obj2 || null != obj1 && obj1.equals(obj2);
            }

            public static class ProductsEntity {
                public String wareId;
                public String imgPath;
            }
        }
    }
}
