/*
 * The top-level product list response parsed from JSON. It holds counts, ids and flags, lists of
 * WareInfoBean and TiledFilterTagsEntity items, and nested beans. isPop maps to isPopStore, and
 * newUserEgg maps to newEgg.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

import com.jd.framework.json.anotation.JSONField;

import java.util.List;

/**
 * "产品列表实体"
 */
public class ProductListEntity {

    public int totalCount;
    public int wareCount;
    public String promotionID;
    public String promotionImgUrl;
    public String promotionDetail;
    public String activity;
    public String myHistory;
    public String mySearch;
    public String title;
    public String showStyleRule;

    public boolean regionIsTrue;
    public boolean selfIsTrue;
    public String adEventId;
    public String exprid;
    public String logid;
    public String roleIds;
    public String couponStatus;
    public String UserPersonalization;
    public String betterBrandAdvice;
    public String localNum;
    public String MergeSKUType;
    public String HcCid1;
    public String HcCid2;
    public String HcCid3;
    public NewHotTagsBean NewHotTags;
    public HotTagsBean HotTags;
    public String errorCorrection;
    public String code;


    /**
     * Declared as Object, so its runtime type depends on what the JSON parser produces.
     */
    public Object page;

    @JSONField(name = "isPop")
    public boolean isPopStore = true;
    public String couponURL;

    public List<TiledFilterTagsEntity> tiledFilterTags;

    public List<WareInfoBean> wareInfo;
    public List<WareInfoBean> activityProducts;

    public boolean netContent;
    public boolean isFood;
    public boolean isBookDisc;
    public EggsAcitivityBean eggsAcitivity;

    @JSONField(name = "newUserEgg")
    public NewUserEgg newEgg;

    /**
     * HotTagsBean and NewHotTagsBean are non-static inner classes with no fields, and each wraps
     * an empty nested class. Creating one needs an enclosing ProductListEntity instance.
     */
    public class HotTagsBean {

        public class HotTagsMapBean {

        }
    }

    public class NewHotTagsBean {

        public class NewHotTagMapBean {

        }
    }

    /**
     * Also a non-static inner class; eggsCount is an int, while isOld is a string rather than a
     * boolean.
     */
    public class EggsAcitivityBean {

        public String eggsUrl;
        public String isOld;
        public int eggsCount;
        public String batchId;
    }
}
