/*
 * Shows the product-detail promotion floor. bindData parses a JSON object into a PdPromotionEntry
 * and merges its activities, its first gift and a synthetic suit entry into one list. That list is
 * spread over a first row, an optional second row and a container of small tag views. The largest
 * suit discount found during binding is kept in maxDiscount and written into the suit entry's
 * text. initView must run before binding so the row views exist, and setSourceEntity and bindData
 * set the fields that showPromotionLayer reads.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.ProductDetailTracker;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionEntry;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionGiftEntry;
import com.weltetia.app.mall.product.detail.entity.promotion.PdPromotionPackEntry;
import com.weltetia.app.mall.product.detail.event.PDViewEvent;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 促销列表
 */
public class PDPromotionView extends PDBaseRelativeView {
    /**
     * Title and value of the first row, filled from the first entry of the merged promotion list.
     */
    private TextView firstTitle;
    private TextView firstValue;
    /**
     * Second-row views, shown only when the entry asks for two lines and the merged list has at
     * least two entries.
     */
    private TextView secondTitle;
    private TextView secondValue;
    /**
     * Holds the tag views built by showGiftList; they are removed and rebuilt on each bind.
     */
    private LinearLayout giftContainer;
    private RelativeLayout container;

    /**
     * Last parsed entry; package-private so showPromotionLayer can hand it to the layer.
     */
    PdPromotionEntry promotion;
    /**
     * Largest suit discount of the current bind, reset to 0 each time, so it stays 0 when no suit
     * has a discount.
     */
    private double maxDiscount;

    private String firstValueText;
    /**
     * Half a dip converted to pixels, used as the top and bottom padding of each tag view.
     */
    private int dividerPadding = DPIUtil.dip2px(0.5f);
    SourceEntity sourceEntity;

    /** 点击促销楼层时弹出促销浮层并上报点击 */
    static void showPromotionLayer(PDPromotionView view) {
        PDLayerPromotionView layerView = new PDLayerPromotionView(view.context);
        layerView.bindData(view.sourceEntity, view.productEntity, view.promotion);
        EventBus.getDefault().post(new PDViewEvent("action_event_layer_promotion", layerView));
        ProductDetailTracker.onClick("Productdetail_Saleinfo", null, ProductDetailTracker.PAGE_NAME,
                view.productEntity.skuId, view.productEntity.getSkuTag(), view.productEntity.getShopId());
    }

    @Override
    protected final void initView() {
        container = (RelativeLayout) findViewById(R.id.promotion_container);
        container.setOnClickListener(new PromotionClickListener(this));

        giftContainer = (LinearLayout)findViewById(R.id.promotion_gift_container);
        firstTitle = (TextView) findViewById(R.id.promotionTitle);
        firstValue = (TextView) findViewById(R.id.promotionContent);
        secondTitle = (TextView) findViewById(R.id.promotion_second_line_title);
        secondValue = (TextView) findViewById(R.id.promotion_second_line_value);
    }

    @Override
    public final void destroy() {
        super.destroy();

        // Clearing the references lets the views be collected; showGiftList returns early once
        // giftContainer is null.
        firstTitle = null;
        firstValue = null;
        secondTitle = null;
        secondValue = null;
        giftContainer = null;
        container = null;
    }

    public PDPromotionView(Context context) {
        super(context);
    }

    public PDPromotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSourceEntity(SourceEntity sourceEntity) {
        this.sourceEntity = sourceEntity;
    }

    /** 从 startIndex 开始显示促销标签 */
    private void showGiftList(List<PdPromotionGiftEntry> list, int startIndex) {
        if (giftContainer == null) {
            return;
        }
        // Old tags are removed before any early return, so a shorter list never leaves stale tags
        // behind.
        giftContainer.removeAllViews();

        // Nothing is left to show from startIndex on, for example two entries with startIndex 2,
        // so the container is hidden rather than left empty.
        if (list == null || list.isEmpty() || list.size() <= startIndex) {
            giftContainer.setVisibility(View.GONE);
            return;
        }

        giftContainer.setVisibility(View.VISIBLE);

        int size = list.size();
        // Entries before startIndex are already shown in the text rows; with five entries and
        // startIndex 2, entries 2, 3 and 4 become tags.
        for (int i = startIndex; i < size; i++) {
            final PdPromotionGiftEntry entry =  list.get(i);
            if (entry == null || entry == null) {
                continue;
            }

            int margin = (int)getResources().getDimension(R.dimen.pd_product_promotion_gift_margin);
            String text = entry.getText();

            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextAppearance(context, R.style.AppLightGrayNormal);
            tv.setBackgroundResource(R.drawable.i_glh);
            tv.setPadding(DPIUtil.dip2px(2f), dividerPadding, DPIUtil.dip2px(2f), dividerPadding);
            tv.setIncludeFontPadding(false);

            // -2 is WRAP_CONTENT for both width and height; each tag gets the dimen right margin
            // and a 2-pixel bottom margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(0, 0, margin, 2);
            giftContainer.addView(tv, layoutParams);
        }
    }

    /** 是否有套装促销 */
    private boolean hasSuit() {
        // Reads the suit list on each call, so it reflects the promotion set by the current bind.
        List<PdPromotionPackEntry> suit =  promotion.getSuit();
        return suit != null && !suit.isEmpty();
    }

    public final void bindData(JSONObject jsonObject) {
        // A null object returns without touching the view, leaving the previous promotion and
        // visibility as they were.
        if (jsonObject == null) {
            return;
        }

        PdPromotionEntry entity = JDJSON.parseObject(jsonObject.toString(), PdPromotionEntry.class);
        entity.dealData();// 不能少

        if (entity == null) {
            setVisibility(View.GONE);
        } else {
            promotion = entity;

            List<PdPromotionPackEntry> suitList = promotion.getSuit();
            maxDiscount = 0;
            String discount;
            // Each suit's discount string has its first character dropped before parsing, so
            // "x12.5" parses to 12.5. With suits "x8" and "x12.5", maxDiscount ends as 12.5. Null
            // suits and empty discounts are skipped.
            for (PdPromotionPackEntry suit : suitList) {
                if (suit != null) {
                    discount = suit.getDiscount();
                    if (!TextUtils.isEmpty(discount)) {
                        double dis = Double.parseDouble(discount.substring(1));
                        if (dis > maxDiscount) {
                            maxDiscount = dis;
                        }
                    }
                }
            }

            maxDiscount = maxDiscount;

            /** 主品是否有赠品、活动 */
            boolean hasGift = promotion.getGift() != null && !promotion.getGift().isEmpty();
            boolean hasActivity = promotion.getActivity() != null && !promotion.getActivity().isEmpty();
            // The floor is visible when any one of activities, gifts or suits is present, and
            // hidden otherwise.
            if (hasGift || hasActivity || hasSuit()) {
                // The order decides what lands where: all activities first, then only the first
                // gift, then one synthetic suit entry. So an activity takes the first row whenever
                // one exists.
                List<PdPromotionGiftEntry> dataList = new ArrayList<PdPromotionGiftEntry>();
                dataList.addAll(promotion.getActivity());
                if (promotion.getGift() != null && !promotion.getGift().isEmpty()) {
                    dataList.add(promotion.getGift().get(0));
                }
                if (hasSuit()) {
                    PdPromotionGiftEntry suitPromotion = new PdPromotionGiftEntry();
                    suitPromotion.setText(context.getString(R.string.pd_suit_promotion));
                    // maxDiscount is a double, so a best discount of 15 is written as "15.0"
                    // followed by 元.
                    suitPromotion.setValue(context.getString(R.string.promotion_suit) + maxDiscount + "元");
                    dataList.add(suitPromotion);
                }

                if (!dataList.isEmpty()) {
                    int size = dataList.size();

                    /** 第一条促销显示在首行 */
                    PdPromotionGiftEntry firstPromotion = dataList.get(0);
                    if (firstPromotion != null) {
                        if (firstTitle != null) {
                            firstTitle.setText(firstPromotion.getText());
                        }
                        // The value text is also kept in firstValueText.
                        firstValueText = firstPromotion.getValue();
                        if (firstValue != null) {
                            firstValue.setText(firstValueText);
                        }
                    }

                    // In two-line mode the second entry fills the second row and tags start at
                    // index 2; otherwise tags start at index 1.
                    if (promotion.isTwoLine()) {/** 2行 */
                        if (size > 1) {
                            PdPromotionGiftEntry secondPromotion = dataList.get(1);

                            secondTitle.setText(secondPromotion.getText());
                            secondValue.setText(secondPromotion.getValue());
                            secondTitle.setVisibility(View.VISIBLE);
                            secondValue.setVisibility(View.VISIBLE);
                            showGiftList(dataList, 2);
                        } else {
                            // With a single entry the second row and tags are hidden and old tags
                            // cleared here, since showGiftList is not called on this path.
                            secondTitle.setVisibility(View.GONE);
                            secondValue.setVisibility(View.GONE);
                            if (giftContainer != null) {
                                giftContainer.removeAllViews();
                                giftContainer.setVisibility(View.GONE);
                            }
                        }
                    } else {/** 只有1行 */
                        showGiftList(dataList, 1);
                    }
                }

                this.setVisibility(View.VISIBLE);
            } else {
                this.setVisibility(View.GONE);
            }
        }
        // The entry's prompt is copied onto the shared product entity on each bind.
        this.productEntity.prompt = entity.getPrompt();
    }
}
