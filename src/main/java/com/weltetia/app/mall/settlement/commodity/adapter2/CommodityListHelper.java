/*
 * Prepares the data for the settlement commodity list and binds small parts of its views.
 * loadCommodities splits the order's show map into a main list and other groups, then starts
 * StatsTask on a new thread that reads those two fields. requestPriceProtect sends a cart request,
 * and PriceProtectListener parses the response and hands it to the PriceProtectCallback. The
 * static helpers show or hide icons and text depending on whether the input is empty, and
 * showProductNum computes the item count for a header TextView.
 */
package com.weltetia.app.mall.settlement.commodity.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.CartInfoController;
import com.weltetia.common.entity.IconText;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CommodityListHelper {
    /**
     * Set from the show map's "main" entry; it stays null when there is no such entry, and
     * StatsTask checks for that case.
     */
    ArrayList<OrderCommodity> mainCommodities;
    /**
     * Holds every show-map list whose key is neither "main" nor "gift"; loadCommodities never
     * clears it, so each call appends those groups again.
     */
    ArrayList<ArrayList<OrderCommodity>> groupedCommodities;
    PriceProtectCallback callback;
    /**
     * Scratch list that showProductNum reuses and refills on every call.
     */
    private ArrayList<OrderCommodity> listData;
    Context context;

    private NewCurrentOrder order;

    /**
     * Receives the parsed price-protect entries; it is only called when the response holds JSON
     * that parses without a JSONException.
     */
    public interface PriceProtectCallback{
        void onPriceProtectLoaded(List<ListDialogEntity> list);
    }

    public CommodityListHelper(PriceProtectCallback callback,Context context,NewCurrentOrder order) {
        listData = new ArrayList<>();
        groupedCommodities = new ArrayList<>();
        this.callback = callback;
        this.order = order;
        this.context = context;
    }

    public final void loadCommodities() {
        // 为主商品/搭配购商品归组
        Iterator iterator = order.getShowMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((String) entry.getKey()).equals("main")) {
                mainCommodities = (ArrayList<OrderCommodity>) entry.getValue();
            } else if (!((String) entry.getKey()).equals("gift")) {
                groupedCommodities.add((ArrayList<OrderCommodity>) entry.getValue());
            }
        }

        // The thread starts only after both fields are assigned, so StatsTask sees the finished
        // grouping; the tracking work therefore runs off the calling thread.
        new Thread(new StatsTask(this)).start();
    }

    public final void requestPriceProtect() {
            // context must really be a BaseActivity, otherwise the cast throws ClassCastException;
            // the response is delivered to PriceProtectListener.
            CartInfoController.requestCartInfo((BaseActivity)context, 3, new PriceProtectListener(this));
    }

    /**
     * Adds an entry only when both the text and the icon URL are non-empty; otherwise the list is
     * left unchanged.
     */
    public static void addIconText(String text, String iconURL, List<IconText> list) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(iconURL)) {
            IconText iconText = new IconText();
            iconText.text = text;
            iconText.icon = iconURL;
            list.add(iconText);
        }
    }


    public static void displayIcon(String urlStr, ImageView iv, boolean isScale) {
        if (!TextUtils.isEmpty(urlStr)) {
            JDImageUtils.displayImage(urlStr, iv, new JDDisplayImageOptions().isScale(isScale));

            // Visibility is only set when it differs from the current value, so repeated binds
            // skip redundant calls; an empty URL hides the view without loading anything.
            if (View.VISIBLE != iv.getVisibility()) {
                iv.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != iv.getVisibility()) {
                iv.setVisibility(View.GONE);
            }
        }
    }

    public static void setTextOrHide(CharSequence text, TextView textView) {
        // An empty text hides the view but keeps its previous text; the text is only replaced when
        // the new value is non-empty.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            if (View.VISIBLE != textView.getVisibility()) {
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != textView.getVisibility()) {
                textView.setVisibility(View.GONE);
            }
        }
    }

    public final void showProductNum(SubmitOrderProductInfo submitInfo, int num, TextView tv) {
        // Does nothing, leaving tv untouched, when the order or its commodity list is null.
        // Example: checkedNum 5, giftNum 1 and num 2 on a non-international order give 2; one
        // type-16 line with num 3 raises the total to 5.
        if (order != null && order.getOrderCommodityArrayList() != null) {
            int goodsNum = 0;

            if (submitInfo != null) {
                int checkedNum = submitInfo.getCheckedWareNum();
                int giftNum = 0;

                if (submitInfo instanceof CartResponseInfo) {
                    giftNum = ShoppingCartUtil.countSelectedNum((CartResponseInfo) submitInfo);
                }

                // For international orders the count stays at the selected-gift count; giftNum is
                // only nonzero when submitInfo is a CartResponseInfo. Without cart info, an order
                // that is neither gift-buy nor is170 starts from 0.
                goodsNum = giftNum;
                // 非国际站时, 从勾选数中减去赠品数和传入的数量
                if (!order.getIsInternational()) {
                    goodsNum = checkedNum - giftNum - num;
                }
            } else {
                // 送礼礼品商品数
                if (order.isGiftbuy()) {
                    goodsNum = order.getProductsNumber();
                } else if (order.is170()) {
                    goodsNum = order.getWareNum();
                }
            }

            // listData is rebuilt from the order's commodities and gifts each time, so the type
            // scan below never counts stale entries.
            if (listData != null) {
                listData.clear();
                listData.addAll(order.getOrderCommodityAndGifsArrayList());
            }
            // 加上类型为16的商品数量
            if (listData != null && !listData.isEmpty()) {
                for (OrderCommodity orderCommodity : listData) {
                    if (orderCommodity != null) {
                        if (16 == orderCommodity.getType().intValue()) {
                            goodsNum += orderCommodity.getNum_int();
                        }
                    }
                }
            }

            // A total of 0 or less hides the view. Otherwise the text is restyled and laid out
            // right-aligned and vertically centred, which requires the parent to be a
            // RelativeLayout.
            if (goodsNum > 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(context.getString(R.string.fill_order_product_num, goodsNum));
                tv.setTextSize(15);
                tv.setTextColor(Color.BLACK);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.rightMargin = (int) context.getResources().getDimension(R.dimen.fill_order_title_right_margin);
                tv.setLayoutParams(params);
                tv.setBackgroundResource(R.color.transparent);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    public final void setTextColorState(TextView textView, boolean isChanged, int color) {
        // When isChanged is true the fixed c_BFBFBF resource colour is used; otherwise the
        // caller's colour is applied as given.
        textView.setTextColor(isChanged ? context.getResources().getColor(R.color.c_BFBFBF) : color);
    }

    public final void bindIconItem(View view, IconText itemData) {
        // A null item hides the whole row; any non-null item ends with the row made visible.
        if (itemData == null) {
            view.setVisibility(View.GONE);
        } else {
            ImageView icon = (ImageView) view.findViewById(R.id.order_commodity_item_icon);
            TextView text = (TextView) view.findViewById(R.id.order_commodity_item_text);

            // An icon value equal to the international_msg string acts as a marker: the local
            // international drawable and the c_863077 text colour are used instead of loading the
            // value as an image URL.
            if (TextUtils.equals(itemData.icon, context.getString(R.string.international_msg))) {
                icon.setBackgroundResource(R.drawable.international_icon);
                text.setText(itemData.text);
                text.setTextColor(context.getResources().getColor(R.color.c_863077));
            } else {
                JDImageUtils.displayImage(itemData.icon, icon);
                text.setText(itemData.text);

            }

            view.setVisibility(View.VISIBLE);
        }
    }
}
