/*
 * Holds one product from the older liangfan floors: ids, images, prices kept as text, tag,
 * reservation and sold data, and timing text. The price getters return display strings, optionally
 * prefixed by the yangjiao string resource. They read that resource through JdSdk's application on
 * every call. TYPE_PRODUCT and TYPE_PRODUCT_WITH_BANNER name two item kinds and are also exposed
 * through static getters.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.JdSdk;

public class LiangfanProductEntity {
    public static int getTypeProduct() {
        return TYPE_PRODUCT;
    }

    public static int getTypeProductWithBanner() {
        return TYPE_PRODUCT_WITH_BANNER;
    }

    public static final int TYPE_PRODUCT = 0;
    public static final int TYPE_PRODUCT_WITH_BANNER = 1;


    public long skuId;
    public long spuId;
    public String imageurl;
    public String categoryImg;
    public String brandName;

    public String frameColor;

    public String jdPrice;
    public String miaoShaPrice;

    public String   tagText;
    public int tagType;

    public int yuyueNum;
    /**
     * Boxed, so it can be null; unboxing a null value into an int throws.
     */
    public Integer soldRate;
    public String miaoSha;
    public long startRemainTime;//上方距离开始还有时间
    public boolean isChecked;
    public String sourceValue;
    public String wName;
    public String startTimeShow;// 秒杀中展示距离下一场开始的时间
    public String specificationLabel;// 规格标签


    public String operateWord;

    /**
     * 新接口新加字段
     */
    public int showType;
    public String tips;
    public boolean showGap;//ItemDecoration显示两行文字标题间距


    public String getJdPrice() {
        return getJdPrice(true);
    }

    /**
     * A null or empty price gives "" with or without the prefix, so a bare currency sign never
     * appears. For example, "99" with showYang returns the yangjiao string followed by "99", and
     * without it returns "99".
     */
    public String getJdPrice(boolean showYang) {
        if (showYang) {
            return TextUtils.isEmpty(jdPrice) ? "" : JdSdk.getInstance().getApplication().getResources().getString(R.string.yangjiao) + jdPrice;
        } else {
            return TextUtils.isEmpty(jdPrice) ? "" : jdPrice;
        }
    }

    public String getMiaoShaPrice() {
        return getMiaoShaPrice(true);
    }

    /**
     * Applies the same rules as getJdPrice, to miaoShaPrice.
     */
    public String getMiaoShaPrice(boolean showYang) {
        if (showYang) {
            return TextUtils.isEmpty(miaoShaPrice) ? "" : JdSdk.getInstance().getApplication().getResources().getString(R.string.yangjiao) + miaoShaPrice;
        } else {
            return TextUtils.isEmpty(miaoShaPrice) ? "" : miaoShaPrice;
        }
    }

}
