/*
 * Holds display switches for a shop list and parses shop JSON arrays into shop info objects.
 * JshopShopInfo is an inner class, so every parsed shop belongs to one JshopShopFlags instance and
 * shares its firstItemPending flag. That flag marks only the first shop parsed across all
 * parseShops calls, until something sets it back to true.
 */
package com.weltetia.common.sample.jshop.Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final  class JshopShopFlags {
    public final class JshopShopInfo {
        public int shopType = 0;
        public boolean isSelected = false;
        // 是否是首次进入店铺列表
        public boolean isFirstShop = true;
        public boolean isFollowed = false; // 是否是关注的店铺
        public boolean isNewShop = false; // 是否是新店店铺
        public boolean isRecommended = false; // 是否是推荐店铺
        public boolean isVisible = false; // 是否可显示
        public boolean isChecked = false; // 是否选中
        public boolean isDiamond = false; //是否钻石店铺
        public long venderId;
        public String venderType;
        public boolean hasActivity;
        public JSONArray coupons;
        public boolean hasPromotion;
        public boolean hasNewWare;
        public boolean hasCoupon;
        public int followCount;
        public Double score;
        public JSONObject activity;
        public String logoUrl, shopName;
        public long shopId;
        public String appUrl;
        public String murl;
        // 是否是签约商户
        public int isSign ;

        /**
         * Returns a new list, empty rather than null for a null or empty array, with entries kept
         * in array order.
         */
        public final ArrayList<JshopShopInfo> parseShops(
                JSONArray jsonArray,int shoptype) {

            ArrayList<JshopShopInfo> list = new ArrayList<JshopShopInfo>();

            if (jsonArray == null || jsonArray.length() <= 0)
                return list;

            JSONObject tempJson;
            JshopShopInfo tmpShop;
            for (int i = 0; i < jsonArray.length(); ++i) {
                try {
                    // getJSONObject throws for an element that is not an object; the catch below
                    // skips that entry and moves on to the next one.
                    tempJson = jsonArray.getJSONObject(i);
                    // Empty objects are skipped and add no shop.
                    if (tempJson != null && tempJson.length() > 0) {
                        tmpShop = new JshopShopInfo();

                        tmpShop.shopType = 0;
                        tmpShop.isSelected = false;

                        tmpShop.isFollowed = false;
                        tmpShop.isNewShop = false;
                        tmpShop.isRecommended = false;

                        tmpShop.isVisible = false;
                        // This overrides the field initializer's true, so only the pending-flag
                        // check below can mark a shop as first.
                        tmpShop.isFirstShop = false;

                        tmpShop.isChecked = false;

                        {
                            // While firstItemPending is true, the first valid entry of
                            // [{...},{...}] is marked first and the flag is cleared. The second
                            // entry, and every shop in later calls on the same flags instance,
                            // stay false.
                            if (firstItemPending) {
                                tmpShop.isFirstShop = true;
                                firstItemPending = false;
                            }

                            tmpShop.venderId = tempJson.optLong("venderId");
                            tmpShop.venderType = tempJson.optString("venderType");
                            tmpShop.hasActivity = tempJson.optBoolean("hasActivity");
                            tmpShop.coupons = tempJson.optJSONArray("coupons");
                            tmpShop.hasPromotion = tempJson.optBoolean("hasPromotion", false);
                            tmpShop.hasNewWare = tempJson.optBoolean("hasNewWare", false);
                            tmpShop.hasCoupon = tempJson.optBoolean("hasCoupon", false);
                            tmpShop.followCount = tempJson.optInt("followCount", 0);
                            // optDouble yields 0 when the key is missing, and that value is
                            // autoboxed into the Double field, so score is never null after
                            // parsing.
                            tmpShop.score = tempJson.optDouble("score", 0);
                            tmpShop.activity = tempJson.optJSONObject("activity");
                            tmpShop.logoUrl = tempJson.optString("logoUrl");
                            tmpShop.shopName = tempJson.optString("shopName");
                            tmpShop.shopId = tempJson.optLong("shopId");
                            tmpShop.appUrl = tempJson.optString("appurl");
                            tmpShop.murl = tempJson.optString("murl");
                            tmpShop.isSign = tempJson.optInt("isSign", 3); // 默认是3
                            tmpShop.isDiamond = tempJson.optBoolean("diamond", false);
                        }
                        list.add(tmpShop);
                    }
                } catch (Exception e) {
                    continue;
                }
            }
            return list;
        }
    }

    public boolean showHeader = true, showFooter = true,showBanner = true,showTitle = true,showCategory=true;
    /**
     * Starts true so the first shop parsed gets isFirstShop; parseShops clears it after marking
     * that one shop.
     */
    public boolean firstItemPending = true;

}
