/*
 * Binds an order's commodities into a list with two row kinds: each main item first, then one row
 * per suit group. The constructor splits the order's show map into main items, a gift pool and
 * suit groups, and getCount, getItemViewType and getItem all index that split through mainCount.
 * Main rows are bound in several steps: bindMainItem fills the basic fields, then must-have gifts
 * are added, then matching gift-pool entries, then stock state, and finally bindMainPromotion
 * fills the promotion area. Suit rows go through bindSuitItem, which inflates one sub-row per main
 * SKU and finishes each with bindSuitPromotion. Both promotion binders read the commodity's isOpen
 * flag to show either a collapsed icon strip or an expanded list, which fillIconList builds and
 * fillIconLayout lays out two per row.
 */
package com.weltetia.app.mall.settlement.commodity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.commodity.adapter2.CommodityListHelper;
import com.weltetia.app.mall.utils.ui.NewPriceTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.IconText;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.OrderCommodityGift;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Positions hold all main items first, then one row per suit group. The two ranges map to view
 * types 0 and 1, so ListView only recycles a convertView into a row of the same kind.
 */
public final class OrderCommodityAdapter extends BaseAdapter {
    /**
     * Source order. Its show map is read once, in the constructor; keys added to the map later are
     * not seen.
     */
    NewCurrentOrder order;
    /**
     * Every show-map entry whose key is neither "main" nor "gift", in the map's iteration order.
     * In each list, index 0 supplies the suit's price and count, and the later entries are
     * rendered as sub-rows.
     */
    private ArrayList<ArrayList<OrderCommodity>> suitGroups = new ArrayList<ArrayList<OrderCommodity>>();
    /**
     * The "main" entry of the show map; element i is drawn at list position i.
     */
    private ArrayList<OrderCommodity> mainItems;
    /**
     * The "gift" entry. It never becomes a row of its own; getView scans it for entries whose
     * promo id equals a main item's.
     */
    private ArrayList<OrderCommodity> giftItems;
    /**
     * Cached size of mainItems. It is the boundary between the two view types and the offset into
     * suitGroups.
     */
    private int mainCount;
    /**
     * Shared helper that sets text colour by stock state and binds single promotion icon items.
     */
    private CommodityListHelper binder;
    Context context;
    private HashMap<String, ArrayList<OrderCommodity>> map;

    /**
     * Sorts each show-map entry by exact key: "main", "gift", or anything else as a suit. The map
     * must hold a "main" entry, because its size is read right after the loop. A "gift" entry is
     * needed whenever some main item has a non-empty promo id.
     */
    public OrderCommodityAdapter(NewCurrentOrder order, CommodityListHelper wrapper, Context context) {
        this.order = order;
        binder = wrapper;
        this.context = context;
        map = this.order.getShowMap();
        Set<Map.Entry<String, ArrayList<OrderCommodity>>> entrySet = map.entrySet();
        for (Map.Entry<String, ArrayList<OrderCommodity>> entry : entrySet) {
            if (entry.getKey().equals("main")) {
                mainItems = entry.getValue();
            } else if (entry.getKey().equals("gift")) {
                giftItems = entry.getValue();
            } else {
                suitGroups.add(entry.getValue());
            }
        }
        mainCount = mainItems.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must match the values getItemViewType can return: 0 for main rows, 1 for suit rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 main items and 2 suits, positions 0–2 return 0 and positions 3–4 return
        // 1.
        return position >= mainCount ? 1 : 0;
    }

    @Override
    public int getCount() {
        // One row per main item plus one per suit group. Gift-pool entries add no rows.
        return mainCount + suitGroups.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns an OrderCommodity for a main row and a whole ArrayList of commodities for a suit
        // row, so callers must check the type. Example: mainCount 3 and position 4 gives
        // suitGroups.get(1).
        return position >= mainCount ? suitGroups.get(position - mainCount) : mainItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the lists shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Main-item branch. Every visible view is reset or rebound here, because a recycled
        // convertView still shows the previous item.
        if (getItemViewType(position) == 0) {
            // main item
            CommodityViewHolder viewHolder;
            // Inflates anew when there is no recycled view or its tag is not a
            // CommodityViewHolder. Otherwise it reuses the cached lookups.
            if (convertView == null || !(convertView.getTag() instanceof CommodityViewHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.fill_order_commodity_item, null);
                viewHolder = new CommodityViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CommodityViewHolder) convertView.getTag();
            }
            // Safe to index mainItems directly, because view type 0 means position < mainCount.
            OrderCommodity mainItem = mainItems.get(position);
            // Clears stock marks left by a recycled row before the stock logic further down
            // decides them again.
            viewHolder.noStockBadge.setVisibility(View.GONE);
            viewHolder.otherStockView.setVisibility(View.GONE);
            viewHolder.leftImage.setAlpha(1.0f);
            // A fresh icon list per bind. The same instance goes to bindMainPromotion and to the
            // click listener, so both see identical entries.
            ArrayList<IconText> iconList = new ArrayList<IconText>();
            fillIconList(mainItem, iconList);
            bindMainItem(viewHolder, position);

            // 必选配件
            viewHolder.giftContainer.removeAllViews();
            // The gift container was emptied just above, so a recycled row never keeps another
            // item's gift rows. It is then shown even when the item has no gifts.
            ArrayList<OrderCommodityGift> gifts = mainItem.getGifts();
            viewHolder.giftContainer.setVisibility(View.VISIBLE);
            for (OrderCommodityGift gift : gifts) {
                View giftView = LayoutInflater.from(context).inflate(R.layout.commodity_must_gift_item_layout, null);
                TextView name = (TextView) giftView.findViewById(R.id.commodity_must_gift_name);
                TextView num = (TextView) giftView.findViewById(R.id.commodity_must_gift_num);
                TextView noStock = (TextView) giftView.findViewById(R.id.commodity_must_gift_no_stock);
                // Type 5 and type 8 each get their own prefix string resource; every other type
                // gets the gift prefix.
                if (gift.getType() == 5) {
                    //附件
                    name.setText(context.getString(R.string.fujian) + gift.getName());
                } else if (gift.getType() == 8) {//延保
                    name.setText(context.getString(R.string.yanbao) + gift.getName());
                } else {
                    name.setText(context.getString(R.string.gift) + gift.getName());
                }
                CommodityListHelper.setTextOrHide(gift.getNum(), num);
                // An out-of-stock gift swaps its count for the no-stock text.
                if (gift.isNoStock()) {
                    num.setVisibility(View.GONE);
                    noStock.setVisibility(View.VISIBLE);
                    noStock.setText(context.getString(R.string.no_stock));
                } else {
                    noStock.setVisibility(View.GONE);
                }
                viewHolder.giftContainer.addView(giftView);
            }
            // 换购
            viewHolder.redemptionContainer.removeAllViews();
            // Gift-pool entries belong to this main item only when their promo id is equal to its
            // non-empty promo id.
            String promoId = mainItem.getPromoId();
            // With an empty promo id the gift pool is never scanned, so the item gets no
            // redemption or pooled gift rows.
            if (!TextUtils.isEmpty(promoId)) {
                for (OrderCommodity commodity : giftItems) {
                    if (TextUtils.equals(promoId, commodity.getPromoId())) {
                        // Type 16 entries become full redemption rows in redemptionContainer. Any
                        // other matched type becomes a gift-style line in giftContainer.
                        if (commodity.getType() == 16) {
                            viewHolder.redemptionContainer.setVisibility(View.VISIBLE);
                            View convertView1 = LayoutInflater.from(context).inflate(R.layout.commodity_redemption_item_layout, null);
                            ImageView img = (SimpleDraweeView) convertView1.findViewById(R.id.order_commodity_redemption_item_left_image);
                            TextView name = (TextView) convertView1.findViewById(R.id.order_commodity_redemption_item_name);
                            TextView tag = (TextView) convertView1.findViewById(R.id.order_commodity_redemption_tag);
                            TextView num = (TextView) convertView1.findViewById(R.id.order_commodity_redemption_item_num);
                            NewPriceTextView price = (NewPriceTextView) convertView1.findViewById(R.id.order_commodity_redemption_item_jdprice);
                            ImageView noStock = (ImageView) convertView1.findViewById(R.id.order_commodity_redemption_item_left_no_stock);
                            CommodityListHelper.displayIcon(commodity.getImageUrl(), img, true);
                            // For an out-of-stock redemption item, the badge is shown. The image
                            // alpha goes to 100 on the 0–255 scale of ImageView.setAlpha(int), and
                            // name, count and price turn grey.
                            if (commodity.isNoStock()) {
                                //添加无货标志
                                noStock.setVisibility(View.VISIBLE);
                                //图片添加"透明度"
                                img.setAlpha(100);
                                name.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
                                num.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
                                price.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
                            }
                            // A named entry gets the tag text at size 11 and red colour, and its
                            // name is padded with eight leading spaces. A nameless entry hides the
                            // name view and leaves the tag as inflated.
                            if (!TextUtils.isEmpty(commodity.getName())) {
                                tag.setText(context.getString(R.string.huan_gou));
                                tag.setTextSize(11);
                                tag.setTextColor(context.getResources().getColor(R.color.c_F23030));
                                name.setText("        " + commodity.getName());
                            } else {
                                name.setVisibility(View.GONE);
                            }
                            CommodityListHelper.setTextOrHide(commodity.getNum(), num);
                            CommodityListHelper.setTextOrHide(commodity.getJdPrice(), price);
                            viewHolder.redemptionContainer.addView(convertView1);
                        } else {
                            // Matched entries that are not redemptions are laid out exactly like
                            // the item's own gifts. They are appended after those gifts in the
                            // same container.
                            View giftView = LayoutInflater.from(context).inflate(R.layout.commodity_must_gift_item_layout, null);
                            TextView name = (TextView) giftView.findViewById(R.id.commodity_must_gift_name);
                            TextView num = (TextView) giftView.findViewById(R.id.commodity_must_gift_num);
                            TextView noStock = (TextView) giftView.findViewById(R.id.commodity_must_gift_no_stock);
                            if (commodity.getType() == 5) {
                                //附件
                                name.setText(context.getString(R.string.fujian) + commodity.getName());
                            } else if (commodity.getType() == 8) {//延保
                                name.setText(context.getString(R.string.yanbao) + commodity.getName());
                            } else {
                                name.setText(context.getString(R.string.gift) + commodity.getName());
                            }
                            CommodityListHelper.setTextOrHide(commodity.getNum(), num);
                            if (commodity.isNoStock()) {
                                num.setVisibility(View.GONE);
                                noStock.setVisibility(View.VISIBLE);
                                noStock.setText(context.getString(R.string.no_stock));
                            } else {
                                noStock.setVisibility(View.GONE);
                            }
                            viewHolder.giftContainer.addView(giftView);
                        }
                    }
                }
            }
            // A status of "-" skips all stock display, leaving the reset state from above.
            // Otherwise no-stock shows the badge and half-alpha image, and any other non-empty
            // status text is shown beside the image.
            if (!TextUtils.equals(mainItem.getStockStatus(), "-")) {
                if (mainItem.isNoStock()) {
                    //添加无货标志
                    viewHolder.noStockBadge.setVisibility(View.VISIBLE);
                    //图片添加"透明度"
                    viewHolder.leftImage.setAlpha(0.5f);
                } else {
                    viewHolder.noStockBadge.setVisibility(View.GONE);
                    viewHolder.leftImage.setAlpha(1.0f);
                    if (!TextUtils.equals(mainItem.getStockStatus(), "")) {
                        viewHolder.otherStockView.setVisibility(View.VISIBLE);
                        viewHolder.otherStockView.setText(mainItem.getStockStatus());
                    }
                }
            }
            // Runs after bindMainItem, so the return-message visibility and the icon area set here
            // win over what bindMainItem left.
            bindMainPromotion(viewHolder, mainItem, iconList);
            // The tag and a new listener are set on every bind, so a recycled row never keeps the
            // previous item's listener.
            viewHolder.promotionIconLayout.setTag(true);
            viewHolder.promotionIconLayout.setOnClickListener(
                    new HolderClickListener(this, mainItem,
                            viewHolder, iconList));

        } else {
            // 套装样式
            SuitViewHolder viewHolder;
            // No tag check is needed here: ListView only recycles type-1 views into type-1
            // positions, and those always carry a SuitViewHolder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.commodity_suit_item_layout, null);
                viewHolder = new SuitViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SuitViewHolder) convertView.getTag();
            }
            // The suit row's sub-rows are rebuilt from scratch each time.
            bindSuitItem(viewHolder, position);
        }

        return convertView;
    }

    /**
     * Fills the suit header from entry 0 of the group, then appends one sub-row per main-SKU
     * entry. Each sub-row lists the non-main entries that follow it as gift lines. The group must
     * not be empty, since entry 0 is read unconditionally.
     */
    private void bindSuitItem(SuitViewHolder viewHolder, int position) {
        ArrayList<OrderCommodity> list = suitGroups.get(position - mainCount);
        viewHolder.suitTag.setText(context.getString(R.string.suit));
        viewHolder.suitTag.setTextColor(context.getResources().getColor(R.color.c_F23030));
        // Price and count of the whole suit come only from the first entry. That entry never
        // becomes a sub-row, because the loop below starts at index 1.
        String priceStr = list.get(0).getJdPrice();
        viewHolder.suitPrice.setText(priceStr);

        viewHolder.suitNum.setText(list.get(0).getNum());
        // Cleared because a recycled suit row still holds the previous group's sub-rows.
        viewHolder.suitContainer.removeAllViews();
        // Example: [header, A(main), g1, g2, B(main), g3] gives sub-row A with g1 and g2, then
        // sub-row B with g3. The trailing non-main entry at i = 5 is skipped.
        for (int i = 1; i < list.size(); ++i) {
            OrderCommodity item = list.get(i);
            // A non-main entry reached here was already drawn as a gift line under an earlier main
            // SKU, or has no main SKU before it. Either way it gets no sub-row.
            if (!item.isMainSku()) {
                //  不是主商品
                continue;
            }
            // Each sub-row is inflated anew, so the views start from layout defaults and need no
            // reset.
            View convertView = LayoutInflater.from(context).inflate(R.layout.commodity_suit_item_layout_content, null);
            ImageView img = (SimpleDraweeView) convertView.findViewById(R.id.order_commodity_suit_item_left_image);
            TextView name = (TextView) convertView.findViewById(R.id.order_commodity_suit_item_name);
            NewPriceTextView price = (NewPriceTextView) convertView.findViewById(R.id.order_commodity_suit_item_jdprice);
            TextView num = (TextView) convertView.findViewById(R.id.order_commodity_suit_item_num);
            LinearLayout colorL = (LinearLayout) convertView.findViewById(R.id.order_commodity_suit_item_color_layout);
            LinearLayout sizeL = (LinearLayout) convertView.findViewById(R.id.order_commodity_suit_item_size_layout);
            TextView ColorName = (TextView) convertView.findViewById(R.id.order_commodity_suit_item_color_name);
            TextView color = (TextView) convertView.findViewById(R.id.order_commodity_suit_item_color_value);
            TextView sizeName = (TextView) convertView.findViewById(R.id.order_commodity_suit_item_size_name);
            TextView size = (TextView) convertView.findViewById(R.id.order_commodity_suit_item_size_value);
            LinearLayout mustGiftLayout = (LinearLayout) convertView.findViewById(R.id.order_commodity_suit_gift_item);
            ImageView noStockView = (ImageView) convertView.findViewById(R.id.order_commodity_suit_item_left_no_stock);
            TextView isOtherStockView = (TextView) convertView.findViewById(R.id.order_commodity_suit_item_left_other_stock);

            // Each text view goes to the helper with the item's no-stock flag and its colour
            // resource.
            binder.setTextColorState(name, item.isNoStock(), context.getResources().getColor(R.color.pd_black_25));
            binder.setTextColorState(price, item.isNoStock(), context.getResources().getColor(R.color.c_F15353));
            binder.setTextColorState(ColorName, item.isNoStock(), context.getResources().getColor(R.color.c_848689));
            binder.setTextColorState(color, item.isNoStock(), context.getResources().getColor(R.color.c_848689));
            binder.setTextColorState(sizeName, item.isNoStock(), context.getResources().getColor(R.color.c_848689));
            binder.setTextColorState(size, item.isNoStock(), context.getResources().getColor(R.color.c_848689));
            binder.setTextColorState(num, item.isNoStock(), context.getResources().getColor(R.color.c_8F9195));

            // Same stock marking as main rows: a badge plus a half-alpha image when out of stock,
            // otherwise the status text if it is non-empty.
            if (item.isNoStock()) {
                //添加无货标志
                noStockView.setVisibility(View.VISIBLE);
                //图片添加"透明度"
                img.setAlpha(0.5f);
            } else {
                noStockView.setVisibility(View.GONE);
                img.setAlpha(1.0f);
                if (!TextUtils.isEmpty(item.getStockStatus()) && !TextUtils.equals(item.getStockStatus(), "")) {
                    isOtherStockView.setVisibility(View.VISIBLE);
                    isOtherStockView.setText(item.getStockStatus());
                }
            }


            //	优惠Icon列表或优惠文字列表
            ArrayList<IconText> iconList = new ArrayList<IconText>();
            // Built per sub-row and shared with bindSuitPromotion and the toggle listener below.
            fillIconList(item, iconList);

            CommodityListHelper.displayIcon(item.getImageUrl(), img, true);
            CommodityListHelper.setTextOrHide(item.getName(), name);
            CommodityListHelper.setTextOrHide(item.getNum(), num);
            CommodityListHelper.setTextOrHide(item.getJdPrice(), price);

            // The colour block is shown only for a non-empty colour value. Otherwise the layout,
            // value and label are all hidden. The size block below follows the same rule.
            if (!TextUtils.isEmpty(item.getColorValue())) {
                colorL.setVisibility(View.VISIBLE);
                color.setVisibility(View.VISIBLE);
                color.setText(item.getColorValue());
                CommodityListHelper.setTextOrHide(item.getColorName() + "", ColorName);
            } else {
                colorL.setVisibility(View.GONE);
                color.setVisibility(View.GONE);
                ColorName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getSizeValue())) {
                sizeL.setVisibility(View.VISIBLE);
                size.setVisibility(View.VISIBLE);
                size.setText(item.getSizeValue());
                CommodityListHelper.setTextOrHide(item.getSizeName() + "", sizeName);
            } else {
                sizeL.setVisibility(View.GONE);
                size.setVisibility(View.GONE);
                sizeName.setVisibility(View.GONE);
            }
            // 必选配件
            ArrayList<OrderCommodityGift> gifts = item.getGifts();
            // The item's own gifts come first. The loop after them appends the non-main group
            // entries that follow this SKU.
            mustGiftLayout.setVisibility(View.VISIBLE);
            for (OrderCommodityGift gift : gifts) {
                View giftView = LayoutInflater.from(context).inflate(R.layout.commodity_must_gift_item_layout, null);
                TextView num2 = (TextView) giftView.findViewById(R.id.commodity_must_gift_num);
                TextView name2 = (TextView) giftView.findViewById(R.id.commodity_must_gift_name);
                TextView noStock2 = (TextView) giftView.findViewById(R.id.commodity_must_gift_no_stock);
                if (gift.getType() == 5) {
                    //附件
                    name2.setText(context.getString(R.string.fujian) + gift.getName());
                } else if (gift.getType() == 8) {//延保
                    name2.setText(context.getString(R.string.yanbao) + gift.getName());
                } else {
                    name2.setText(context.getString(R.string.gift) + gift.getName());
                }
                CommodityListHelper.setTextOrHide(gift.getNum(), num2);
                if (gift.isNoStock()) {
                    num2.setVisibility(View.GONE);
                    noStock2.setVisibility(View.VISIBLE);
                    noStock2.setText(context.getString(R.string.no_stock));
                } else {
                    noStock2.setVisibility(View.GONE);
                }
                mustGiftLayout.addView(giftView);
            }
            // Walks forward from the current main SKU and emits a gift line for each non-main
            // entry. It stops at the next main SKU.
            for (int j = i + 1; j < list.size(); ++j) {
                if (list.get(j).isMainSku()) {
                    // Setting i to j - 1 makes the outer ++i land exactly on the next main SKU.
                    // Example: B at j = 4 sets i = 3, and the next outer pass handles i = 4.
                    i = j - 1;
                    break;
                }
                View giftView = LayoutInflater.from(context).inflate(R.layout.commodity_must_gift_item_layout, null);
                TextView num2 = (TextView) giftView.findViewById(R.id.commodity_must_gift_num);
                TextView name3 = (TextView) giftView.findViewById(R.id.commodity_must_gift_name);
                TextView noStock3 = (TextView) giftView.findViewById(R.id.commodity_must_gift_no_stock);
                if (list.get(j).getType() == 5) {
                    //附件
                    name3.setText(context.getString(R.string.fujian) + list.get(j).getName());
                } else if (list.get(j).getType() == 8) {//延保
                    name3.setText(context.getString(R.string.yanbao) + list.get(j).getName());
                } else {
                    name3.setText(context.getString(R.string.gift) + list.get(j).getName());
                }
                CommodityListHelper.setTextOrHide(list.get(j).getNum(), num2);
                if (list.get(j).isNoStock()) {
                    num2.setVisibility(View.GONE);
                    noStock3.setVisibility(View.VISIBLE);
                    noStock3.setText(context.getString(R.string.no_stock));
                } else {
                    noStock3.setVisibility(View.GONE);
                }
                mustGiftLayout.addView(giftView);
            }
            // The sub-row is attached before its promotion area is bound. The promotion views are
            // found inside this sub-row, not in the suit holder.
            viewHolder.suitContainer.addView(convertView);
            LinearLayout promotionLayout = (LinearLayout) convertView.findViewById(R.id.order_commodity_suit_item_promotion_icon);
            // promotionLayout is passed in so the collapsed branch can switch its clickability.
            bindSuitPromotion(convertView, promotionLayout, item, iconList);
            // The listener gets the adapter, item, sub-row, promotion layout and icon list.
            promotionLayout.setOnClickListener(new ToggleClickListener(this, item, convertView, promotionLayout, iconList));
        }
    }

    /**
     * Binds the plain fields of a main item: text colours, return message, colour, size, count,
     * image, price and name. Promotion icons and stock marks are left to getView.
     */
    private void bindMainItem(CommodityViewHolder viewHolder, int position) {
        OrderCommodity mainItem = mainItems.get(position);
        binder.setTextColorState(viewHolder.nameView, mainItem.isNoStock(), context.getResources().getColor(R.color.pd_black_25));
        binder.setTextColorState(viewHolder.jdPriceView, mainItem.isNoStock(), context.getResources().getColor(R.color.c_F15353));
        binder.setTextColorState(viewHolder.colorName, mainItem.isNoStock(), context.getResources().getColor(R.color.c_848689));
        binder.setTextColorState(viewHolder.colorValue, mainItem.isNoStock(), context.getResources().getColor(R.color.c_848689));
        binder.setTextColorState(viewHolder.sizeName, mainItem.isNoStock(), context.getResources().getColor(R.color.c_848689));
        binder.setTextColorState(viewHolder.sizeValue, mainItem.isNoStock(), context.getResources().getColor(R.color.c_848689));
        binder.setTextColorState(viewHolder.numView, mainItem.isNoStock(), context.getResources().getColor(R.color.c_8F9195));
        // Any exception while binding these fields is printed and swallowed, so the fields after
        // the failing one stay as the recycled view had them.
        try {
            if (!TextUtils.isEmpty(mainItem.getReturnGoodsMsg())) {
                viewHolder.returnMsg.setVisibility(View.VISIBLE);
                String msg = mainItem.getReturnGoodsMsg();
                // The message packs a 7-character colour and one separator ahead of the text.
                // Example: "#F23030|text" gives colour "#F23030" and text "text". Messages of 8
                // characters or fewer are not parsed and leave the view's previous text.
                if (!TextUtils.isEmpty(msg) && msg.length() > 8) {
                    // 前7位为颜色值，第9位起为文案
                    String colorStr = msg.substring(0, 7);
                    String showMsg = msg.substring(8);
                    try {
                        // A colour prefix that Color.parseColor rejects only skips the colour
                        // change; the text is still set.
                        viewHolder.returnMsg.setTextColor(Color.parseColor(colorStr));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    viewHolder.returnMsg.setText(showMsg);
                    // The return message's parent must be a LinearLayout inside a LinearLayout, or
                    // these casts throw, and the outer catch swallows the exception.
                    LinearLayout returnMsgLayout = (LinearLayout) viewHolder.returnMsg.getParent();
                    LinearLayout.LayoutParams returnMLP = (LinearLayout.LayoutParams) returnMsgLayout.getLayoutParams();
                    // Only that exact literal gets a 13dp right margin. Every other message resets
                    // it to 0, so recycled rows don't keep a stale margin.
                    if (showMsg.equals("支持7天无理由退货")) {
                        returnMLP.rightMargin = DPIUtil.dip2px(13);
                    } else {
                        returnMLP.rightMargin = 0;
                    }
                    returnMsgLayout.setLayoutParams(returnMLP);
                }
                // Visibility is set to GONE here whatever the message. bindMainPromotion, called
                // later in getView, decides the final visibility.
                viewHolder.returnMsg.setVisibility(View.GONE);
            }
            // A non-empty colour value shows the whole colour block. Otherwise layout, value and
            // label are hidden. Size below works the same way.
            if (!TextUtils.isEmpty(mainItem.getColorValue())) {
                viewHolder.colorLayout.setVisibility(View.VISIBLE);
                viewHolder.colorValue.setVisibility(View.VISIBLE);
                viewHolder.colorValue.setText(mainItem.getColorValue());
                CommodityListHelper.setTextOrHide(mainItem.getColorName() + "", viewHolder.colorName);
            } else {
                viewHolder.colorLayout.setVisibility(View.GONE);
                viewHolder.colorValue.setVisibility(View.GONE);
                viewHolder.colorName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mainItem.getSizeValue())) {
                viewHolder.sizeLayout.setVisibility(View.VISIBLE);
                viewHolder.sizeValue.setVisibility(View.VISIBLE);
                viewHolder.sizeValue.setText(mainItem.getSizeValue());
                CommodityListHelper.setTextOrHide(mainItem.getSizeName() + "", viewHolder.sizeName);
            } else {
                viewHolder.sizeLayout.setVisibility(View.GONE);
                viewHolder.sizeValue.setVisibility(View.GONE);
                viewHolder.sizeName.setVisibility(View.GONE);
            }
            // setTextOrHide is the helper used for the optional count, image, price and name
            // values.
            CommodityListHelper.setTextOrHide(mainItem.getNum(), viewHolder.numView);
            CommodityListHelper.displayIcon(mainItem.getImageUrl(), (ImageView) viewHolder.leftImage, true);
            CommodityListHelper.setTextOrHide(mainItem.getJdPrice(), viewHolder.jdPriceView);
            CommodityListHelper.setTextOrHide(mainItem.getName(), viewHolder.nameView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Caches the suit row's header views and the container that receives sub-rows. Built once per
     * inflated suit layout and kept in its tag.
     */
    private static final class SuitViewHolder {
        LinearLayout suitContainer;
        TextView suitTag;
        NewPriceTextView suitPrice;
        TextView suitNum;

        public SuitViewHolder(View v) {
            suitContainer = (LinearLayout) v.findViewById(R.id.order_commodity_suit_item);
            suitTag = (TextView) v.findViewById(R.id.suit_tag);
            suitPrice = (NewPriceTextView) v.findViewById(R.id.suit_price);
            suitNum = (TextView) v.findViewById(R.id.suit_num);
        }

    }

    /**
     * Caches every view of the main-item layout for reuse across binds. getView checks the tag's
     * type before reusing it.
     */
    static final class CommodityViewHolder {
        LinearLayout giftContainer;
        LinearLayout redemptionContainer;
        ImageView rePriceIcon;
        ImageView bigItemIcon;
        TextView bigItemMsg;
        ImageView reJdBeanIcon;
        ImageView jdBeanPromotionIcon;
        ImageView phoneExclusiveIcon;
        ImageView venderCashBackIcon;
        ImageView overseaIcon;
        TextView returnMsg;
        LinearLayout promotionIconLayout;
        ImageView pullDownImg;
        LinearLayout promotionMessage;
        View leftImage;
        View noStockBadge;
        TextView nameView;
        NewPriceTextView jdPriceView;
        TextView otherStockView;
        ImageView returnIcon;
        TextView numView;
        TextView colorName;
        TextView colorValue;
        TextView sizeName;
        TextView sizeValue;
        LinearLayout colorLayout;
        LinearLayout sizeLayout;

        public CommodityViewHolder(View v) {
            giftContainer = (LinearLayout) v.findViewById(R.id.order_commodity_gift_item);
            redemptionContainer = (LinearLayout) v.findViewById(R.id.order_commodity_redemption_item);
            rePriceIcon = (ImageView) v.findViewById(R.id.order_item_one_product_return_price);
            bigItemIcon = (ImageView) v.findViewById(R.id.order_item_product_big_item_icon);
            bigItemMsg = (TextView) v.findViewById(R.id.order_item_product_big_item_msg);
            reJdBeanIcon = (ImageView) v.findViewById(R.id.order_item_one_product_give_jd);
            jdBeanPromotionIcon = (ImageView) v.findViewById(R.id.order_item_one_product_promotion_jd);
            phoneExclusiveIcon = (ImageView) v.findViewById(R.id.order_item_phone_vip_price);
            venderCashBackIcon = (ImageView) v.findViewById(R.id.order_item_vender_cash_back);
            overseaIcon = (ImageView) v.findViewById(R.id.order_item_international_buy);
            returnMsg = (TextView) v.findViewById(R.id.order_item_product_return_msg);
            promotionIconLayout = (LinearLayout) v.findViewById(R.id.order_commodity_item_promotion_icon);
            pullDownImg = (ImageView) v.findViewById(R.id.fill_order_commodity_pull_down_img);
            promotionMessage = (LinearLayout) v.findViewById(R.id.order_commodity_item_promotion_message);
            leftImage = v.findViewById(R.id.order_commodity_item_left_image);
            noStockBadge = v.findViewById(R.id.order_commodity_item_left_no_stock);
            nameView = (TextView) v.findViewById(R.id.order_commodity_item_name);
            jdPriceView = (NewPriceTextView) v.findViewById(R.id.order_commodity_item_jdprice);
            otherStockView = (TextView) v.findViewById(R.id.order_commodity_item_left_other_stock);
            returnIcon = (ImageView) v.findViewById(R.id.order_item_product_return_icon);
            numView = (TextView) v.findViewById(R.id.order_commodity_item_num);
            colorName = (TextView) v.findViewById(R.id.order_commodity_item_color_name);
            colorValue = (TextView) v.findViewById(R.id.order_commodity_item_color_value);
            sizeName = (TextView) v.findViewById(R.id.order_commodity_item_size_name);
            sizeValue = (TextView) v.findViewById(R.id.order_commodity_item_size_value);
            colorLayout = (LinearLayout) v.findViewById(R.id.order_commodity_item_color_layout);
            sizeLayout = (LinearLayout) v.findViewById(R.id.order_commodity_item_size_layout);
        }

    }

    /**
     * Same two-state logic as bindMainPromotion, but for one suit sub-row. Views are looked up in
     * that sub-row each call because there is no holder. An open commodity shows the return info
     * and the full icon list; a closed one shows either only the return icon and message, or a
     * strip of small icons with a pull-down arrow.
     */
    final void bindSuitPromotion(View convertView, LinearLayout promotionLayout, OrderCommodity commodity, List<IconText> iconList) {
        ImageView rePrice = (SimpleDraweeView) convertView.findViewById(R.id.order_item_suit_product_return_price);
        ImageView bigItemIcon = (SimpleDraweeView) convertView.findViewById(R.id.order_item_suit_product_big_item_icon);
        TextView bigItemMsg = (TextView) convertView.findViewById(R.id.order_item_suit_product_big_item_msg);
        ImageView reJdBean = (SimpleDraweeView) convertView.findViewById(R.id.order_item_suit_product_give_jd);
        ImageView promotionJdBean = (SimpleDraweeView) convertView.findViewById(R.id.order_item_suit_product_promotion_jd);
        ImageView phoneVip = (SimpleDraweeView) convertView.findViewById(R.id.order_item_suit_phone_vip_price);
        ImageView venderCashBack = (SimpleDraweeView) convertView.findViewById(R.id.order_item_suit_vender_cash_back);
        ImageView international = (SimpleDraweeView) convertView.findViewById(R.id.order_item_suit_international_buy);
        TextView returnMsg = (TextView) convertView.findViewById(R.id.order_item_suit_product_return_msg);
        ImageView returnIcon = (SimpleDraweeView) convertView.findViewById(R.id.order_item_suit_product_return_icon);
        ImageView pullDownImg = (ImageView) convertView.findViewById(R.id.order_item_suit_commodity_pull_down_img);
        LinearLayout promotionMessage = (LinearLayout) convertView.findViewById(R.id.order_commodity_suit_item_promotion_message);

        // Expanded state. The arrow switches to the pack-up drawable only when there are icons;
        // otherwise it keeps the layout's state. The small icons hide because the list below
        // repeats them.
        if (commodity.isOpen) {
            if (iconList.size() > 0) {
                pullDownImg.setImageDrawable(context.getResources().getDrawable(R.drawable.order_fill_commodity_pack_up));
                pullDownImg.setVisibility(View.VISIBLE);
            }
            promotionMessage.setVisibility(View.VISIBLE);
            reJdBean.setVisibility(View.GONE);
            rePrice.setVisibility(View.GONE);
            promotionJdBean.setVisibility(View.GONE);
            phoneVip.setVisibility(View.GONE);
            venderCashBack.setVisibility(View.GONE);
            international.setVisibility(View.GONE);
            bigItemIcon.setVisibility(View.GONE);
            // Cleared before refilling, although fillIconLayout also clears it.
            promotionMessage.removeAllViews();
            returnIcon.setVisibility(View.VISIBLE);
            returnMsg.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(commodity.getReturnGoodsIcon(), returnIcon);
            if (!TextUtils.isEmpty(commodity.getReturnGoodsMsg())) {
                returnMsg.setVisibility(View.VISIBLE);
                String msg = commodity.getReturnGoodsMsg();
                // Same 7-character colour and separator format as in bindMainItem. Here a prefix
                // that Color.parseColor rejects raises IllegalArgumentException, which this method
                // does not catch.
                if (!TextUtils.isEmpty(msg) && msg.length() > 8) {
                    String colorStr = msg.substring(0, 7);
                    String showMsg = msg.substring(8);
                    returnMsg.setTextColor(Color.parseColor(colorStr));
                    returnMsg.setText(showMsg);
                }
            }
            fillIconLayout(iconList, promotionMessage);
        } else {
            // This branch applies when the return icon is the only promotion icon and the item is
            // not an oversea purchase. Then there is nothing to expand, so the row shows just the
            // return icon and message.
            if (!TextUtils.isEmpty(commodity.getReturnGoodsIcon()) && !commodity.isOverseaPurchase()
                    && TextUtils.isEmpty(commodity.getBigItemInstallIcon())
                    && TextUtils.isEmpty(commodity.getJDBeanPromotionIcon())
                    && TextUtils.isEmpty(commodity.getPhoneExclusiveIcon())
                    && TextUtils.isEmpty(commodity.getRePriceIcon())
                    && TextUtils.isEmpty(commodity.getVenderCashBackIcon())
                    && TextUtils.isEmpty(commodity.getReJdBeanIcon())) {
                // Not clickable in this case, so tapping cannot open an empty list.
                promotionLayout.setClickable(false);
                returnIcon.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(commodity.getReturnGoodsIcon(), returnIcon, new JDDisplayImageOptions().isScale(false));
                bigItemIcon.setVisibility(View.GONE);
                bigItemMsg.setVisibility(View.GONE);
                reJdBean.setVisibility(View.GONE);
                rePrice.setVisibility(View.GONE);
                promotionJdBean.setVisibility(View.GONE);
                phoneVip.setVisibility(View.GONE);
                venderCashBack.setVisibility(View.GONE);
                international.setVisibility(View.GONE);
                pullDownImg.setVisibility(View.GONE);
                // The message is shown at once. It is hidden again below only when it is empty.
                returnMsg.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(commodity.getReturnGoodsMsg())) {
                    returnMsg.setVisibility(View.VISIBLE);
                    String msg = commodity.getReturnGoodsMsg();
                    if (!TextUtils.isEmpty(msg) && msg.length() > 8) {
                        String colorStr = msg.substring(0, 7);
                        String showMsg = msg.substring(8);
                        returnMsg.setTextColor(Color.parseColor(colorStr));
                        returnMsg.setText(showMsg);
                        LinearLayout returnMsgLayout = (LinearLayout) returnMsg.getParent();
                        LinearLayout.LayoutParams returnMLP = (LinearLayout.LayoutParams) returnMsgLayout.getLayoutParams();
                        if (showMsg.equals("支持7天无理由退货")) {
                            returnMLP.rightMargin = DPIUtil.dip2px(13);
                        } else {
                            returnMLP.rightMargin = 0;
                        }
                        returnMsgLayout.setLayoutParams(returnMLP);
                    }
                } else {
                    returnMsg.setVisibility(View.GONE);
                }
            } else {
                // Several icons exist. The layout becomes tappable and each icon is handed to the
                // display helper, with the return message hidden.
                promotionLayout.setClickable(true);
                // The big-item icon is set only for big items. Otherwise that view keeps its
                // inflated state.
                if (commodity.isBigItem()) {
                    bigItemMsg.setVisibility(View.GONE);
                    CommodityListHelper.displayIcon(commodity.getBigItemInstallIcon(), bigItemIcon, false);
                }
                CommodityListHelper.displayIcon(commodity.getReturnGoodsIcon(), returnIcon, false);
                CommodityListHelper.displayIcon(commodity.getRePriceIcon(), rePrice, false);
                CommodityListHelper.displayIcon(commodity.getReJdBeanIcon(), reJdBean, false);
                CommodityListHelper.displayIcon(commodity.getJDBeanPromotionIcon(), promotionJdBean, false);
                CommodityListHelper.displayIcon(commodity.getPhoneExclusiveIcon(), phoneVip, false);
                CommodityListHelper.displayIcon(commodity.getVenderCashBackIcon(), venderCashBack, false);
                // The oversea mark has no URL; it is toggled purely by the flag.
                if (commodity.isOverseaPurchase()) {
                    international.setVisibility(View.VISIBLE);
                } else {
                    international.setVisibility(View.GONE);
                }
                returnMsg.setVisibility(View.GONE);
                bigItemMsg.setVisibility(View.GONE);
                // The pull-down arrow signals that tapping expands the list.
                pullDownImg.setVisibility(View.VISIBLE);
                pullDownImg.setImageDrawable(context.getResources().getDrawable(R.drawable.order_fill_commodity_pull_down));
            }
            // Every collapsed state hides the expanded message area.
            promotionMessage.setVisibility(View.GONE);
        }
        // Requests a redraw of the sub-row after all the visibility changes. postInvalidate can be
        // called from any thread.
        convertView.postInvalidate();
    }


    /**
     * Collects the item's promotion text and icon pairs in a fixed order: re-price, JD bean
     * return, JD bean promotion, phone price, vendor cash back, oversea, big item. That order
     * decides their slots in fillIconLayout.
     */
    private void fillIconList(OrderCommodity mainItem, List<IconText> iconList) {
        CommodityListHelper.addIconText(context.getString(R.string.re_price) + mainItem.getRePrice(), mainItem.getRePriceIcon(), iconList);
        CommodityListHelper.addIconText(mainItem.getReJdBean(), mainItem.getReJdBeanIcon(), iconList);
        CommodityListHelper.addIconText(mainItem.getJDBeanPromotion(), mainItem.getJDBeanPromotionIcon(), iconList);
        CommodityListHelper.addIconText(context.getString(R.string.phone_vip_price), mainItem.getPhoneExclusiveIcon(), iconList);
        CommodityListHelper.addIconText(mainItem.getVenderCashBackMsg(), mainItem.getVenderCashBackIcon(), iconList);
        // Oversea purchase passes the same string resource as both text and icon arguments.
        if (mainItem.isOverseaPurchase()) {
            CommodityListHelper.addIconText(context.getString(R.string.international_msg), context.getString(R.string.international_msg), iconList);
        }
        if (mainItem.isBigItem()) {
            String s = mainItem.getBigItemInstallMsg();
            // The first 8 characters are dropped from the install message. Example: a message of
            // exactly 8 characters gives an empty text. Shorter or null messages add no entry.
            if (s != null && s.length() >= 8) {
                CommodityListHelper.addIconText(s.substring(8), mainItem.getBigItemInstallIcon(), iconList);
            }
        }
    }


    /**
     * Lays the icon list out two per row, rebuilding the container each call.
     */
    private void fillIconLayout(List<IconText> iconList, LinearLayout promotionMessage) {
        // Rows are the ceiling of size / 2. Example: 5 entries give 2 + 1 = 3 rows, and the last
        // row binds entry 4 and null. An empty list leaves the container empty.
        int rows = iconList.size() / 2 + iconList.size() % 2;
        promotionMessage.removeAllViews();
        for (int i = 0; i < rows; ++i) {
            View rowView = LayoutInflater.from(context).inflate(R.layout.order_commodity_icon_content, null);
            View item1 = rowView.findViewById(R.id.item1);
            View item2 = rowView.findViewById(R.id.item2);
            // The first slot of row i is always entry i*2, which exists because i < rows.
            binder.bindIconItem(item1, iconList.get(i * 2));
            if (i * 2 + 1 < iconList.size()) {
                binder.bindIconItem(item2, iconList.get(i * 2 + 1));
            } else {
                // An odd final entry leaves the second slot bound to null.
                binder.bindIconItem(item2, null);
            }
            promotionMessage.addView(rowView);
        }

    }

    /**
     * Two-state promotion area for a main row, driven by the commodity's isOpen flag. It works on
     * the cached holder views and assumes bindMainItem already set the return message text and
     * colour.
     */
    final void bindMainPromotion(CommodityViewHolder viewHolder, OrderCommodity mainItem, List<IconText> iconList) {
        // Expanded: the small icons hide and the full two-per-row list is shown. The arrow
        // switches to pack-up only when there are icons.
        if (mainItem.isOpen) {
            if (iconList.size() > 0) {
                viewHolder.pullDownImg.setImageDrawable(context.getResources().getDrawable(R.drawable.order_fill_commodity_pack_up));
                viewHolder.pullDownImg.setVisibility(View.VISIBLE);
            }
            viewHolder.promotionMessage.setVisibility(View.VISIBLE);
            viewHolder.reJdBeanIcon.setVisibility(View.GONE);
            viewHolder.rePriceIcon.setVisibility(View.GONE);
            viewHolder.jdBeanPromotionIcon.setVisibility(View.GONE);
            viewHolder.phoneExclusiveIcon.setVisibility(View.GONE);
            viewHolder.venderCashBackIcon.setVisibility(View.GONE);
            viewHolder.overseaIcon.setVisibility(View.GONE);
            viewHolder.promotionMessage.removeAllViews();
            viewHolder.bigItemIcon.setVisibility(View.GONE);
            viewHolder.bigItemMsg.setVisibility(View.GONE);
            viewHolder.returnIcon.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(mainItem.getReturnGoodsIcon(), viewHolder.returnIcon);
            // Shows whatever text bindMainItem set. Unlike the suit version, the message is not
            // parsed again here.
            viewHolder.returnMsg.setVisibility(View.VISIBLE);
            fillIconLayout(iconList, viewHolder.promotionMessage);
        } else {
            // Return icon present with no other icon and no oversea flag: nothing can expand, so
            // only the return icon and message are shown and the layout is not clickable.
            if (!TextUtils.isEmpty(mainItem.getReturnGoodsIcon()) && !mainItem.isOverseaPurchase()
                    && TextUtils.isEmpty(mainItem.getBigItemInstallIcon())
                    && TextUtils.isEmpty(mainItem.getJDBeanPromotionIcon())
                    && TextUtils.isEmpty(mainItem.getPhoneExclusiveIcon())
                    && TextUtils.isEmpty(mainItem.getRePriceIcon())
                    && TextUtils.isEmpty(mainItem.getVenderCashBackIcon())
                    && TextUtils.isEmpty(mainItem.getReJdBeanIcon())) {
                // Not clickable here because there is no further list to open.
                viewHolder.promotionIconLayout.setClickable(false);
                viewHolder.returnIcon.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(mainItem.getReturnGoodsIcon(), viewHolder.returnIcon, new JDDisplayImageOptions().isScale(false));
                viewHolder.bigItemIcon.setVisibility(View.GONE);
                viewHolder.bigItemMsg.setVisibility(View.GONE);
                viewHolder.reJdBeanIcon.setVisibility(View.GONE);
                viewHolder.rePriceIcon.setVisibility(View.GONE);
                viewHolder.jdBeanPromotionIcon.setVisibility(View.GONE);
                viewHolder.phoneExclusiveIcon.setVisibility(View.GONE);
                viewHolder.venderCashBackIcon.setVisibility(View.GONE);
                viewHolder.overseaIcon.setVisibility(View.GONE);
                viewHolder.pullDownImg.setVisibility(View.GONE);
                viewHolder.returnMsg.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mainItem.getReturnGoodsMsg())) {
                    viewHolder.returnMsg.setVisibility(View.VISIBLE);
                    String msg = mainItem.getReturnGoodsMsg();
                    if (!TextUtils.isEmpty(msg) && msg.length() > 8) {
                        String colorStr = msg.substring(0, 7);
                        String showMsg = msg.substring(8);
                        viewHolder.returnMsg.setTextColor(Color.parseColor(colorStr));
                        viewHolder.returnMsg.setText(showMsg);
                        LinearLayout returnMsgLayout = (LinearLayout) viewHolder.returnMsg.getParent();
                        LinearLayout.LayoutParams returnMLP = (LinearLayout.LayoutParams) returnMsgLayout.getLayoutParams();
                        if (showMsg.equals("支持7天无理由退货")) {
                            returnMLP.rightMargin = DPIUtil.dip2px(13);
                        } else {
                            returnMLP.rightMargin = 0;
                        }
                        returnMsgLayout.setLayoutParams(returnMLP);
                    }
                } else {
                    viewHolder.returnMsg.setVisibility(View.GONE);
                }
            } else {
                // Otherwise the icon strip is shown, with the return message hidden and the
                // pull-down arrow inviting a tap.
                viewHolder.promotionIconLayout.setClickable(true);
                if (mainItem.isBigItem()) {
                    viewHolder.bigItemMsg.setVisibility(View.GONE);
                    CommodityListHelper.displayIcon(mainItem.getBigItemInstallIcon(), viewHolder.bigItemIcon, false);
                }
                CommodityListHelper.displayIcon(mainItem.getReturnGoodsIcon(), viewHolder.returnIcon, false);
                CommodityListHelper.displayIcon(mainItem.getRePriceIcon(), viewHolder.rePriceIcon, false);
                CommodityListHelper.displayIcon(mainItem.getReJdBeanIcon(), viewHolder.reJdBeanIcon, false);
                CommodityListHelper.displayIcon(mainItem.getJDBeanPromotionIcon(), viewHolder.jdBeanPromotionIcon, false);
                CommodityListHelper.displayIcon(mainItem.getPhoneExclusiveIcon(), viewHolder.phoneExclusiveIcon, false);
                CommodityListHelper.displayIcon(mainItem.getVenderCashBackIcon(), viewHolder.venderCashBackIcon, false);
                if (mainItem.isOverseaPurchase()) {
                    viewHolder.overseaIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.overseaIcon.setVisibility(View.GONE);
                }
                viewHolder.returnMsg.setVisibility(View.GONE);
                viewHolder.bigItemMsg.setVisibility(View.GONE);
                viewHolder.pullDownImg.setVisibility(View.VISIBLE);
                viewHolder.pullDownImg.setImageDrawable(context.getResources().getDrawable(R.drawable.order_fill_commodity_pull_down));
            }
            // Every collapsed state hides the expanded list area.
            viewHolder.promotionMessage.setVisibility(View.GONE);
        }
    }
}
