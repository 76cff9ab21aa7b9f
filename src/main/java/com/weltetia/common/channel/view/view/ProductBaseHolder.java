/*
 * Shared base for product-list ViewHolders: it keeps a page type plus source and event strings
 * copied in by bindParams, and offers helpers that subclasses call from bind. The page type
 * selects the MTA event names, the page name and the source string used when a click is logged.
 * bindParams should run before any of these, since an unbound holder has type 0 and null strings.
 * The price helpers treat 暂无报价 as the placeholder for a missing price, and setHideOnClick and
 * restoreView switch the cart button between its two states on reused holders.
 */
package com.weltetia.common.channel.view.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.channel.common.helper.ChannelStyleHelper;
import com.weltetia.common.channel.common.utils.ImageLoadHelper;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.channel.model.entity.StyleEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 商品条目基类
 * <p/> RecycleView.viewHolder
 * <br/> 为了复用一部分逻辑，所有页面的商品，应该继承该类
 */
public abstract class ProductBaseHolder extends RecyclerView.ViewHolder {
    // 0 表示 普通商品列表页， 1，表示我的频道楼层, 2：分类的热销楼层
    int type;
    String sourcePrefix;
    String eventParam;

    public static class HolderParams {
        public int pageType;
        public String sourcePrefix;
        public String eventParam;
    }

    public void bindParams(HolderParams params) {
        this.type = params.pageType;
        this.sourcePrefix = params.sourcePrefix;
        this.eventParam = params.eventParam;
    }

    public abstract void bind(AggregateProductEntity entity, StyleEntity styleEntity);

    public ProductBaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * 添加商品条目点击事件
     *
     * @param itemView
     * @param entity
     */
    public void setItemClick(View itemView, final AggregateProductEntity entity) {
        itemView.setOnClickListener(new ProductDetailClickListener(this, entity));
    }

    /**
     * @param event  Mta 事件
     * @param entity 商品实体
     */
    public void sendClickMta(String event, AggregateProductEntity entity) {
        // Nothing is sent for a null entity or for a type that ChannelStyleHelper.isSupportedType
        // rejects.
        if (entity != null && ChannelStyleHelper.isSupportedType(type)) {
            try {
                // These locals shadow the fields; only type 1 copies the eventParam field, and
                // every other type sends an empty string.
                String eventParam = "";
                String source = "";
                String page = "";
                if (type == 1) {//我的频道页面
                    eventParam = TextUtils.isEmpty(this.eventParam) ? "" : this.eventParam;

                    if (!TextUtils.isEmpty(entity.sourceValue)) {
                        source = entity.sourceValue;
                    } else {
                        // Example: with an empty sourceValue, sourcePrefix P and wareId 123 the
                        // source becomes P_null_null_123_null, while an empty prefix gives an
                        // empty source.
                        source = TextUtils.isEmpty(sourcePrefix) ? "" : sourcePrefix + "_null_null_" + entity.wareId + "_null";
                    }
                    page = "GeneralChannel_MixPage";
                } else if (type == 0) {//普通商品列表页
                    source = entity.sourceValue;
                    page = "GeneralChannel_ProductListPage";
                } else if (type == 2) {//分类频道的热销楼层
                    source = entity.sourceValue;
                    page = "GeneralChannel_MixPage";
                }
                JDMtaUtils.sendCommonData(itemView.getContext(), event, eventParam, "", itemView.getContext(), source, "", "", page, null);
                Log.s("分类埋点 clickMta :  " + event + " | " + eventParam + "|" + source + " | " + page);
            } catch (Throwable t) {
                if (Log.E) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * 隐藏第一个控件，并且给第二个控件设置点击事件
     *
     * @param froneView
     * @param behindView
     */
    public void setHideOnClick(View froneView, View behindView, final AggregateProductEntity entity) {
        if (froneView == null || behindView == null) {
            return;
        }
        // Hides the sold-out label and gives the cart view the add-to-cart listener; restoreView
        // undoes both.
        froneView.setVisibility(View.GONE);
        behindView.setOnClickListener(new ProductCartClickListener(this, entity));

    }

    /**
     * 释放 setHideOnClick 中 的 View 恢复以前的状态
     *
     * @param froneView
     * @param behindView
     */
    public void restoreView(View froneView, View behindView) {
        if (froneView == null || behindView == null) {
            return;
        }
        froneView.setVisibility(View.VISIBLE);
        behindView.setOnClickListener(null);
    }

    /**
     * 设置文字
     *
     * @param view
     * @param price     文字内容
     * @param isDefault 是否使用原来内容
     */
    public void setPriceText(TextView view, String price, boolean isDefault) {
        if (view != null) {
            String result = "";
            // With isDefault false, a non-empty price is formatted through the pg_home_jdpirce
            // string resource and an empty one becomes an empty string; with isDefault true, the
            // price is shown as given.
            if (!isDefault) {
                result = TextUtils.isEmpty(price) ? "" : itemView.getContext().getString(R.string.pg_home_jdpirce, price);
            } else {
                result = price;
            }


            view.setText(result);
        }
    }

    public void setPriceOrDefault(TextView view, String price) {
        String result = "";
        // view must not be null. A missing price and the 暂无报价 placeholder both show the
        // placeholder, and any other value is formatted through pg_home_jdpirce.
        if (!TextUtils.isEmpty(price) && !"暂无报价".equals(price)) {
            result = TextUtils.isEmpty(price) ? "" : itemView.getContext().getString(R.string.pg_home_jdpirce, price);
        } else {
            result = "暂无报价";
        }

        view.setText(result);
    }

    /**
     * Returns true when priceA parses below priceB, or when only priceA is the placeholder: "9.9"
     * against "10" gives true, "暂无报价" against "5" gives true, and an empty or unparsable value
     * gives false.
     */
    public boolean isPriceLower(String priceA, String priceB) {
        //有一个为空，出错时，比较结果没有意义
        if (TextUtils.isEmpty(priceA) || TextUtils.isEmpty(priceB)) {
            return false;
        }
        //priceA为暂无报价而priceB不是时，返回true
        if ("暂无报价".equals(priceA) && !"暂无报价".equals(priceB)) {
            return true;
        }
        if (!"暂无报价".equals(priceA) && !"暂无报价".equals(priceB)) {
            double a = 0;
            double b = 0;
            try {
                a = Double.valueOf(priceA);
                b = Double.valueOf(priceB);
                if (a < b) {
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            //两个都是暂无报价，价格不低
            if ("暂无报价".equals(priceA) && "暂无报价".equals(priceB)) {
                return false;
            }
        }

        return false;
    }

    public void loadImageIfChanged(ImageView view, String url) {
        // The URL is stored under the image_last_url tag key only after a load; when needsReload
        // returns false, nothing is loaded or tagged.
        if (ImageLoadHelper.needsReload(view, url)) {
            JDImageUtils.displayImage(url, view);
            view.setTag(com.weltetia.app.pay.R.id.image_last_url, url);
        }
    }

    public void setTextSafe(TextView view, String lessPrice) {
        if (view != null) {
            view.setText(lessPrice);
        }
    }


    /** 加购事件 **/
    final String getAddCartEvent() {
        // Maps the page type to an add-to-cart event name, and any type other than 0, 1 or 2 gives
        // an empty string.
        if (type == 1) {// 我的频道
            return "GeneralChannel_ProductList_ProdAddtoShopcart";
        } else if (type == 0) {//普通商品列表页
            return "GeneralChannel_ActivityTheme_ProdAddtoShopcart";
        } else if (type == 2) {// 分类频道的热销楼层
            return "GeneralChannel_SpecialProdAddtoShopcart";
        }
        return "";
    }

    /** 商品点击 **/
    final String getProductEvent() {
        // Uses the same type mapping as getAddCartEvent, here for product-click events.
        if (type == 1) {// 我的频道
            return "GeneralChannel_ProductList_Product";
        } else if (type == 0) {//普通商品列表页
            return "GeneralChannel_ActivityTheme_Product";
        } else if (type == 2) {// 分类频道的热销楼层
            return "GeneralChannel_SpecialProd";
        }
        return "";
    }
}
