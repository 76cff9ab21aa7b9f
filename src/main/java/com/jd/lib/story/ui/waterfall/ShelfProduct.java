/*
 * Turns JSON items from a shelf response into ShelfProduct objects and formats some of their
 * values for display. parseShelfProduct(JSONObject) reads the "wareInfoList" array and hands it to
 * parseShelfProduct(JSONArray), which builds one ShelfProduct per array element. The constructor
 * copies each keyed value into a public String field and then calls parseTag to set the four
 * boolean tag flags. The getters turn the stored strings into a display count or a level number.
 */
package com.jd.lib.story.ui.waterfall;

import android.text.TextUtils;

import com.jd.lib.story.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShelfProduct {
    public static final String SHELF_PRODUCT_ID = "wareId";
    public static final String SHELF_PRODCUT_IMGURL = "imgURL";
    public static final String SHELF_PRODCUT_PRICE = "price";

    public static final String SHELF_PRODUCT_NAME = "wareName";
    public static final String SHELF_PRODUCT_PROMOTED = "promoted";
    public static final String SHELF_PRODUCT_LIST = "wareInfoList";
    public static final String SHELF_PRODUCT_PRAISE_ABLE = "praiseable";

    public static final String SHELF_PRODUCT_PUB_USER_ID = "pubUserId";
    public static final String SHELF_PRODUCT_MASTER_NAME = "masterName";
    public static final String SHELF_PRODUCT_MASTER_LEVEL = "masterLevel";

    public static final String SHELF_PRODUCT_PROMOTION_TAG = "promotionTag";

    public static final String SHELF_PRODCUT_USER_NAME = "nickName";
    public static final String SHELF_PRODCUT_USER_FACE = "pubUserImgURL";
    public static final String SHELF_PRODCUT_PRAISE_CNT = "praiseCnt";
    public static final String SHELF_PRODCUT_DATE = "pubTimeStamp";
    public static final String SHELF_STORY_ID = "storyId";
    public static final String SHELF_STORY_DATA_SCORE = "dataScore";

    //商品
    public String id;//商品sku
    public String imgURL;
    public String price;
    public String name;
    public String promoted;//是否是推广商品
    //红人
    public String masterName;
    public String masterLevel;
    public String praiseCnt;
    public String praiseable;
    public String pubUserName;
    public String pubUserId;
    public String pubUserFace;
    public String pubDate;
    public String storyId;//资源id
    public String dataScore;

    public boolean isJiang = false;//降
    public boolean isQuan = false;//券
    public boolean isDou = false;//逗
    public boolean isZeng = false;//赠

    /**
     * A null productObj leaves every String field null and every tag flag false.
     */
    public ShelfProduct(JSONObject productObj) {
        if (productObj != null && !TextUtils.isEmpty(productObj.toString())) {
            id = JsonParser.getString(productObj, SHELF_PRODUCT_ID);

            name = JsonParser.getString(productObj, SHELF_PRODUCT_NAME);

            price = JsonParser.getString(productObj, SHELF_PRODCUT_PRICE);

            promoted = JsonParser.getString(productObj, SHELF_PRODUCT_PROMOTED);

            imgURL = JsonParser.getString(productObj, SHELF_PRODCUT_IMGURL);

            masterName = JsonParser.getString(productObj, SHELF_PRODUCT_MASTER_NAME);

            masterLevel = JsonParser.getString(productObj, SHELF_PRODUCT_MASTER_LEVEL);

            praiseCnt = JsonParser.getString(productObj, SHELF_PRODCUT_PRAISE_CNT);
            praiseable = JsonParser.getString(productObj, SHELF_PRODUCT_PRAISE_ABLE);
            pubUserName = JsonParser.getString(productObj, SHELF_PRODCUT_USER_NAME);
            pubUserId = JsonParser.getString(productObj, SHELF_PRODUCT_PUB_USER_ID);
            pubUserFace = JsonParser.getString(productObj, SHELF_PRODCUT_USER_FACE);
            pubDate = JsonParser.getString(productObj, SHELF_PRODCUT_DATE);
            storyId = JsonParser.getString(productObj, SHELF_STORY_ID);
            dataScore = JsonParser.getString(productObj, SHELF_STORY_DATA_SCORE);

            // parseTag runs last and treats a null or empty array as "no tags".
            JSONArray array = JsonParser.getJSONArray(productObj,SHELF_PRODUCT_PROMOTION_TAG);
            parseTag(array);

        }
    }

    /**
     * Returns null, not an empty list, when the object is null or "wareInfoList" is missing or
     * empty. The raw ArrayList type means callers must cast elements themselves.
     */
    public static ArrayList parseShelfProduct(JSONObject object) {

        ArrayList<ShelfProduct> prodctList = null;
        if (object != null && !TextUtils.isEmpty(object.toString())) {

            JSONArray prodjsonList = JsonParser.getJSONArray(object, SHELF_PRODUCT_LIST);
            if (prodjsonList != null && prodjsonList.length() > 0) {
                prodctList = parseShelfProduct(prodjsonList);
            }

        }
        return prodctList;
    }

    /**
     * A null array gives null; a non-null but empty array gives an empty list.
     */
    public static ArrayList parseShelfProduct(JSONArray prolist) {

        ArrayList<ShelfProduct> prodctList = null;
        if (prolist == null) {

        } else {

            prodctList = new ArrayList<ShelfProduct>();
            for (int i = 0; i < prolist.length(); i++) {
                try {
                    // An element that getJSONObject rejects is logged and skipped, so the result
                    // can be shorter than the input array.
                    JSONObject productObj = prolist.getJSONObject(i);
                    ShelfProduct product = new ShelfProduct(productObj);
                    prodctList.add(product);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return prodctList;
    }

    /**
     * Turns praiseCnt into label text.
     */
    public String getShelfProdcutPraiseCnt() {
        String Cnt = "0";
        // Exactly "0" shows the label text instead of a number. Any other value goes through
        // formatCount.
        if ("0".equals(praiseCnt)) {
            Cnt = "喜欢";
        } else {
            try {
                // A null or non-numeric praiseCnt makes Integer.valueOf throw, and the catch turns
                // that into "0". A negative value such as "-5" passes straight through as "-5".
                Cnt = formatCount(Integer.valueOf(praiseCnt));
            } catch (Exception e) {
                Cnt = "0";
            }
        }

        return Cnt;
    }

    /**
     * Counts above 99999 give a fixed overflow label. Counts from 10000 to 99999 show one decimal
     * digit plus a suffix. Anything lower prints as-is.
     */
    public String formatCount(int count) {
        StringBuilder countStrBuilder = new StringBuilder();
        if (count > 99999) {
            countStrBuilder.append("爆表");
        } else if (count > 9999) {
            // The decimal digit is truncated, not rounded. For 15999, first = 1 and second = 5999
            // / 1000 = 5, which gives "1.5万+".
            int first = count / 10000;
            int second = (count % 10000) / 1000;
            countStrBuilder.append(first).append(".").append(second).append("万+");
        } else {
            countStrBuilder.append(count);
        }
        return countStrBuilder.toString();
    }

    /**
     * Flags are only ever set to true, never cleared, so a second call adds to the tags from the
     * first.
     */
    public void parseTag(JSONArray array) {


        if (array == null || array.length() == 0) {

        } else {

            // Code 1 sets isJiang, 3 sets isQuan, 4 sets isDou and 5 sets isZeng. Any other
            // integer sets nothing.
            for (int i = 0; i < array.length(); i++) {
                try {
                    if (array.getInt(i) == 1) {
                        isJiang = true;
                    } else if (array.getInt(i) == 3) {
                        isQuan = true;
                    } else if (array.getInt(i) == 4) {
                        isDou = true;
                    } else if (array.getInt(i) == 5) {
                        isZeng = true;
                    }
                } catch (JSONException e) {
                    continue;
                }


            }

        }


    }

    /**
     * True when parseTag set at least one of the four flags.
     */
    public boolean hasTag() {

        return this.isJiang || this.isQuan || this.isDou || this.isZeng;
    }

    /**
     * A null or non-numeric masterLevel falls back to 0 instead of throwing.
     */
    public int getMasterLevel() {

        int master = 0;
        try {
            master = Integer.parseInt(masterLevel);
        } catch (Exception e) {

        }
        return master;
    }

}
