/*
 * Holds one product entry of a product list as public fields that callers fill and read, plus
 * helpers that turn those fields into display text and flags. getName reformats wname for display,
 * and isLowestBuy reads the minimum-purchase text. The inner beans work the same way on their own
 * string fields, giving a second-hand flag, a multi-seller flag and a seller-count line. The inner
 * classes are non-static, so each instance needs an enclosing WareInfoBean.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.productlist;

import android.text.TextUtils;

import com.weltetia.common.entity.ProductTagEntity;
import com.weltetia.corelib.utils.Log;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WareInfoBean {
    public long wareId; /* 商品ID */
    public String orgCode;
    public String stockState;
    public String storeId;
    public String storeName;
    public boolean self;
    public String jdPrice;
    public String plusPrice;
    public boolean priceKeep;
    public String diffMobilePrice;
    public String upToSaving;
    public String samsPrice;
    public String samsTag;
    public String skuTag;
    public String priority;
    public String imageurl;
    public String promotionIconUrl;
    public String wname; //商品名字
    public String shopName;
    public String flags;
    public String ebookId;
    public String gaiaAttr;
    public boolean international;
    public boolean loc;
    public String wareType;
    public WareRankBean wareRank;
    public String adword;
    public String abt;
    public String deliveryTime;
    public String adIconUrl;
    public String logid;
    public boolean preSale;
    public String eBookUrl;
    public boolean eBookFlag;
    public String good;
    public String author;
    public String totalScore;
    public String adeventid;
    public boolean onPanicBuying;
    public MultiSuppliersBean multiSuppliers; //商家列表
    public List<String> promotionFlag;
    public String longImgUrl;
    public String customAttr;
    public int stockQuantity; /* 库存值*/
    /**
     * Kept as text; isLowestBuy treats only a parsed integer above 1 as a real minimum.
     */
    public String lowestBuy;/*最低购买，起购量*/
    public boolean isGaiyaContent;
    public String targetUrl;
    public String noPriceMsg;
    public boolean isFood;
    public boolean isShowNetContent;
    public boolean isBookDisc;
    public boolean isBooking;
    public List<String> customAttrList;
    public List<ProductTagEntity> hotTagList; /*商品标签*/
    public boolean groupBuyFlag; /*是否是拼购商品*/
    public boolean needShield; /*是否需要屏蔽商品*/
    public int totalCount;
    public String toMURL;
    public int flow_order;
    public List<String> storeTags; //商家标签
    public boolean flashBuy; /*闪购标识*/
    public OldWareBean oldWare; /*二手数据*/
    public TitleIconBean titleIcon;

    /**
     * 在中英文、括号、连字符之间插入空格后的商品名
     */
    public String getName() {
        // A null or empty name returns the fixed placeholder and skips the regex work.
        if (TextUtils.isEmpty(this.wname)) {
            return "暂无名称";
        } else {
            String result = "";
            try {
                // Each alternative has two groups, and the match is rewritten as first group,
                // space, second group. Example: "小米AB手机" first matches "米A" and then "B手", giving
                // "小米 AB 手机 ".
                Pattern pattern = Pattern.compile("([^a-zA-Z0-9（）\\(\\) ])([a-zA-Z（\\(])|([^ ])([（\\(])|([（\\(])([^ ])|([A-Z0-9])(\\-)|(\\-)([A-Z0-9])|([0-9]*[A-Z]+[0-9]*)([^a-zA-Z0-9（）\\(\\) ])");
                Matcher matcher = pattern.matcher(wname);
                StringBuffer stringBuffer = new StringBuffer();
                while (matcher.find()) {
                    StringBuffer sb = new StringBuffer();
                    // Only the matched alternative's groups are non-null, so the first non-null
                    // group is its left half and i + 1 is its right half.
                    for (int i = 1;i <= matcher.groupCount();i++) {
                        if (matcher.group(i) != null) {
                            sb.append(matcher.group(i)).append(" ").append(matcher.group(i + 1));
                            break;
                        }
                    }
                    // Both logs are debug-only; stringBuffer holds the text rebuilt so far, before
                    // this match is appended.
                    if (Log.D) {
                        Log.d("Temp", "stringBuffer.toString() -->> " + stringBuffer.toString());
                    }
                    if (Log.D) {
                        Log.d("Temp", "sb.toString() -->> " + sb.toString());
                    }
                    // quoteReplacement stops a '$' or '\' in the product name from being read as a
                    // group reference.
                    matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(sb.toString()));
                }
                matcher.appendTail(stringBuffer);
                // A successful run always ends with one extra trailing space.
                result = stringBuffer.append(" ").toString();
            } catch (Exception e) {
            }
            // If the regex step throws, result is still "", so the caller gets an empty name
            // rather than the placeholder.
            return result;
        }
    }

    /**
     * 最低购买，起购量
     */
    public boolean isLowestBuy() {
        // Returns true only for an integer above 1 after trimming. For example, " 3 " gives true,
        // "1" gives false, and "abc" fails to parse, stays -1 and gives false.
        boolean isLowestBuy = false;
        if (!TextUtils.isEmpty(lowestBuy)) {
            int lowNumber = -1;
            try {
                lowNumber = Integer.parseInt(lowestBuy.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (lowNumber > 1) {
                isLowestBuy = true;
            }
        }
        return isLowestBuy;
    }

    /*from oldWare*/
    public class OldWareBean{
        public String minPriceMsg;
        public String spuId; /*二手spuid*/
        public String count;
        public String pageTitle;
        /**
         * 是否是二手商品
         */
        public boolean isOldWareFlag() {
            // Counts as second-hand only when all four strings are non-empty.
            return (!TextUtils.isEmpty(minPriceMsg) && !TextUtils.isEmpty(spuId) && !TextUtils.isEmpty(count) && !TextUtils.isEmpty(pageTitle));
        }
    }

    /*from multiSuppliers*/
    public class MultiSuppliersBean{
        public String supplier_count;
        public String min_price;

        /**
         * 获取商家列表文案
         */
        public String getText(){
            // Returns null under the same condition in which isMultiFlag is false. For example,
            // supplier_count "5" and min_price "20" give "5个卖家有售，¥20起".
            return (TextUtils.isEmpty(min_price) || TextUtils.isEmpty(supplier_count)) ? null : supplier_count + String.format("个卖家有售，%s起", "¥" + min_price);
        }

        /**
         * 是否是多供应商
         */
        public boolean isMultiFlag() {
            // True only when both the price and the supplier count are non-empty.
            return (TextUtils.isEmpty(min_price) || TextUtils.isEmpty(supplier_count)) ? false : true;
        }
    }

    /*from wareRank*/
    public class WareRankBean{
        public String cid3Name;
        public String currentRank;
    }

}
