/*
 * Parses one shop promotion from JSON and turns its SKUs into flash-sale products grouped in
 * pairs. parseJson converts the begin, end and server time strings to milliseconds and uses the
 * device clock when the server time comes out as 0. It then stamps each product with timing, shop
 * and status data and throws when the times, the id or the SKUs are missing. The status checks
 * compare the stored server time with the window, so they reflect the time of parsing. markLoaded
 * pushes a fixed button status onto every paired product.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.common.entity.Product;
import com.weltetia.common.sample.jshop.ProductPair;
import com.weltetia.common.sample.jshop.util.DateTimeUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JdStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JshopPromotionEntity implements Parcelable {

    public static final Creator<JshopPromotionEntity> CREATOR = new JshopPromotionEntityCreator();
    public int promotionId= -1;
    public String promoTag;
    public String validityTime;
    public String  tabAbove= "";//活动tab标题
    public String  tabBelow= "";//活动tab标题
    public String beginTime;
    public String endTime;
    public String serverTime;

    public long beginTimeMillis;
    public long endTimeMillis;
    public long serverTimeMillis;

    public boolean loaded = false;

    public List<ProductPair> skuList=new ArrayList<ProductPair>();

    protected JshopPromotionEntity(Parcel in) {
        this.promotionId = in.readInt();
        this.promoTag = in.readString();
        this.validityTime = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.serverTime = in.readString();
        this.skuList = new ArrayList<ProductPair>();
        in.readList(this.skuList, ProductPair.class.getClassLoader());
    }

    /**
     * Delegates to parseJson and throws whenever parseJson does; a null data object leaves every
     * field at its default without throwing.
     */
    public JshopPromotionEntity(JSONObject data, String serverTime, String shopId) throws Exception {
        Log.d("JshopPromotionEntity", "JshopPromotionEntity  = " + serverTime + this);
        parseJson(data, serverTime, shopId);
    }

    public void parseJson(JSONObject data, String serverTime, String shopId) throws Exception {
        if (data!= null) {
            this.promotionId=data.optInt("promotionId", -1);
            this.promoTag=data.optString("promoTag");
            this.validityTime=data.optString("validatyTime");
            this.tabAbove=data.optString("proTabAbove");
            this.tabBelow=data.optString("proTabBellow");
            this.beginTime=data.optString("beginTime");
            this.endTime=data.optString("endTime");
            // An empty serverTime argument keeps the field's current value, which is null on a
            // newly built object.
            if (!TextUtils.isEmpty(serverTime)) {
                this.serverTime=serverTime;
            }

            this.beginTimeMillis = DateTimeUtils.parseTime(this.beginTime);
            this.endTimeMillis = DateTimeUtils.parseTime(this.endTime);
            this.serverTimeMillis = DateTimeUtils.parseTime(this.serverTime);

            Log.d("JshopPromotionEntity", "set serverTimeMillis = "
                    + DateTimeUtils.formatTime(this.serverTimeMillis) + this);

            // A server time that parses to 0 is replaced by the device clock, so the
            // remaining-time and status checks still have a reference point.
            if (this.serverTimeMillis == 0) {
                this.serverTimeMillis = System.currentTimeMillis();
            }

            JSONArray skuLists=data.optJSONArray("skuList");
            if (skuLists!= null && skuLists.length() > 0) {

                ArrayList<Product> products = new ArrayList<>();
                for (int j = 0; j < skuLists.length(); j++) {
                    JSONObject skus = skuLists.optJSONObject(j);
                    // parseProduct always returns a product, so an entry that is not a JSON object
                    // still gives an item, with only the timing, shop and status fields below set.
                    JshopMSProduct item = parseProduct(skus);
                    // Product times are given in seconds: a beginTimeMillis of 1700000000000
                    // becomes 1700000000.
                    item.setStartTime(this.beginTimeMillis/1000);
                    item.setEndTime(this.endTimeMillis/1000);
                    item.mHasStart = isInPromotion();
                    item.promotionId = "" + this.promotionId;
                    item.setShopId(JdStringUtils.string2Long(shopId));
                    item.isOver = isExpired();
                    // createStauts is called only after the times, the started and over flags, the
                    // promotion id and the shop id are set on the item.
                    item.createStauts();
                    item.position = j;

                    products.add(item);
                }
                // Regroups the flat product list into ProductPair entries, which later code reads
                // through productOne and productTwo.
                this.skuList = ProductPair.toList(products);
            }

            // Validation runs after the SKUs are built. It requires non-zero begin and end times,
            // a promotionId other than -1 and at least one pair. An absent or empty skuList key
            // leaves the initial empty list, so the last check throws.
            if (this.beginTimeMillis == 0)
                throw new IllegalArgumentException("beginTime参数异常");
            if (this.endTimeMillis == 0)
                throw new IllegalArgumentException("endTime参数异常");
            if (this.promotionId == -1)
                throw new IllegalArgumentException("promotionId参数异常");
            if (this.skuList != null && this.skuList.isEmpty())
                throw new IllegalArgumentException("参数异常,skuList商品数据为空");
        }
    }

    /**
     * Returns the stored end time minus the stored server time in milliseconds, which is negative
     * once that server time is past the end; end 5000 and server 2000 give 3000.
     */
    public long getRemainingTime() {
        Log.d("JshopPromotionEntity", "end time = " + DateTimeUtils.formatTime(this.endTimeMillis) + this);
        Log.d("JshopPromotionEntity", "sever time = " + DateTimeUtils.formatTime(this.serverTimeMillis) + this);
        return this.endTimeMillis - this.serverTimeMillis;
    }

    public JshopMSProduct parseProduct(JSONObject data) {
        JshopMSProduct item = new JshopMSProduct();
        if (data!= null) {
            item.setId(JdStringUtils.string2Long(data.optString("wareId")));
            item.setName(data.optString("wareName"));
            item.setImage(data.optString("imgPath"), data.optString("imgPath"));
            item.setMarketPrice(data.optString("pcPrice"));
            item.setJdPrice(data.optString("promoPrice"));
            item.status = data.optInt("status");
            item.subStatus = data.optInt("subStatus");
        }
        return item;
    }

    public int getPromotionId() {
        return this.promotionId;
    }

    public List<ProductPair> getSkuList() {
        return skuList;
    }

    /**
     * The window is half-open: a server time equal to beginTimeMillis counts as started, and one
     * equal to endTimeMillis does not.
     */
    public boolean isInPromotion() {
        boolean inShopPromotion = false;
        try {
            inShopPromotion = this.serverTimeMillis >= this.beginTimeMillis && this.serverTimeMillis < this.endTimeMillis;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inShopPromotion;
    }

    /**
     * Only a time strictly after the end counts as expired, so at exactly endTimeMillis the
     * promotion is neither in progress nor expired.
     */
    public boolean isExpired() {
        boolean expired = false;
        try {
            expired = this.serverTimeMillis > this.endTimeMillis;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return expired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. tabAbove, tabBelow, the
     * millisecond times and loaded are not written, so a restored object has them at their
     * defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.promotionId);
        dest.writeString(this.promoTag);
        dest.writeString(this.validityTime);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.serverTime);
        dest.writeList(this.skuList);
    }

    /**
     * Sets loaded and gives both products of every pair the same fixed button status.
     */
    public void markLoaded() {
        loaded = true;
        if (skuList != null && !skuList.isEmpty()) {
            final int size = skuList.size();
            for (int i = 0; i < size; i++) {
                ProductPair productPair = skuList.get(i);
                applyStatus(productPair);
            }
        }
    }

    /**
     * Casts both products to JshopMSProduct. Any exception, such as a failed cast or a missing
     * product, is caught and printed, and the second product is left unchanged when the first one
     * fails.
     */
    public void applyStatus(ProductPair pair) {
        if (pair != null) {
            try {
                ((JshopMSProduct) pair.productOne).mBtnStatus.setStatus(11006);
                ((JshopMSProduct) pair.productTwo).mBtnStatus.setStatus(11006);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
