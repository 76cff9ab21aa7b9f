/*
 * Builds the commodity rows of an order-filling list from a NewCurrentOrder's show map. The "main"
 * entry becomes one row per commodity, the "gift" entry is matched to main rows by promo id, and
 * every other entry becomes one suit row whose first element is the suit header. getView picks one
 * of two view types by position, reuses the cached binding or holder, and hands off to
 * bindMainItem or bindSuitItem. Those fill names, split prices, stock or mark labels, remote-fee
 * text, gifts, spec text and icon lists. Expand and collapse state lives on each OrderCommodity
 * (isOpen, isDimOpen), so click listeners flip those flags and rebinding a recycled row draws the
 * same state again.
 */
package com.weltetia.app.mall.settlement.commodity.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.ordercommodity.FillOrderCommodityItemBinding;
import com.weltetia.app.mall.ordercommodity.MustGiftItemBinding;
import com.weltetia.app.mall.ordercommodity.OrderCommodityIconContentBinding;
import com.weltetia.app.mall.ordercommodity.OrderCommodityIconContentItemBinding;
import com.weltetia.app.mall.ordercommodity.SuitItemContentBinding;
import com.weltetia.app.mall.settlement.commodity.ui.presenter.CommodityPresenter;
import com.weltetia.app.mall.settlement.invoice.MarkViewHelper;
import com.weltetia.app.mall.settlement.view.CommodityDimTextView;
import com.weltetia.app.mall.utils.ui.NewPriceTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.IconList;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.OrderCommodityGift;
import com.weltetia.common.entity.YunFeiDetail;
import com.weltetia.common.entity.YunFeiShowSku;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row positions below mainCount index mainList directly, and the rest index suitList after
 * subtracting mainCount. For example, 3 main items and 2 suits give 5 rows, and position 4 is
 * suitList.get(1).
 */
public class FillOrderCommodityAdapter extends BaseAdapter {

    private CommodityPresenter presenter;
    private LayoutInflater inflater;
    /**
     * Commodities under the "main" key of the show map, one list row each.
     */
    private ArrayList<OrderCommodity> mainList;
    /**
     * Order being rendered; bindRemoteFee reads its freight details and remote-fee text from it.
     */
    NewCurrentOrder currentOrder;
    /**
     * Entries under the "gift" key, which get no rows of their own: bindMainItem scans the whole
     * list for each main row and attaches those whose promo id equals the row's.
     */
    private ArrayList<OrderCommodity> giftList;
    /**
     * Size of mainList, taken once in the constructor and used for every position split
     * afterwards.
     */
    private int mainCount;
    /**
     * Show map as returned by the order, read only in the constructor to split it into the lists.
     */
    private HashMap<String, ArrayList<OrderCommodity>> map;
    /**
     * One list per suit, each holding the suit header first and then its main skus, each followed
     * by its must-gift entries. Suits appear in the map's iteration order.
     */
    private ArrayList<ArrayList<OrderCommodity>> suitList = new ArrayList<ArrayList<OrderCommodity>>();
    /**
     * Source of strings, colors and drawables during binding.
     */
    Context context;

    /**
     * Splits the show map by key: "main" and "gift" each fill one list, and any other key adds one
     * suit. mainCount is read from mainList afterwards, so the map must carry a "main" entry.
     */
    public FillOrderCommodityAdapter(NewCurrentOrder newCurrentOrder, CommodityPresenter presenter, Context context) {
        this.currentOrder = newCurrentOrder;
        this.presenter = presenter;
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (currentOrder != null) {
            this.map = currentOrder.getShowMap();
            if (map != null) {
                for (Map.Entry<String, ArrayList<OrderCommodity>> entry : map.entrySet()) {
                    if (entry.getKey().equals("main")) {
                        mainList = entry.getValue();
                    } else if (entry.getKey().equals("gift")) {
                        giftList = entry.getValue();
                    } else {
                        suitList.add(entry.getValue());
                    }
                }
            }
        }
        mainCount = mainList.size();
    }

    /**
     * Two layouts: 0 for a main commodity row and 1 for a suit row, which are the only values
     * getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // Main commodities come first, suits follow them.
    @Override
    public int getItemViewType(int position) {
        return position < mainCount ? 0 : 1;
    }

    /**
     * One row per main commodity plus one per suit; gift entries add no rows.
     */
    @Override
    public int getCount() {
        return mainCount + suitList.size();
    }

    /**
     * Returns an OrderCommodity for a main row but a whole ArrayList of OrderCommodity for a suit
     * row, so callers must check which one they got.
     */
    @Override
    public Object getItem(int position) {
        return position < mainCount ? mainList.get(position) : suitList.get(position - mainCount);
    }

    /**
     * The row position serves as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FillOrderCommodityItemBinding viewHolder;
        if (getItemViewType(position) == 0) {
            // A recycled main row is reused only when its tag is the data binding; otherwise a new
            // binding is inflated.
            if (convertView != null && convertView.getTag() instanceof FillOrderCommodityItemBinding) {
                viewHolder = (FillOrderCommodityItemBinding) convertView.getTag();
            }
            else {
                viewHolder = DataBindingUtil.inflate(inflater, R.layout.fill_order_commodity_item, null, false);
                convertView = viewHolder.getRoot();

                // Registered only on a fresh inflation. The listener removes itself on the first
                // pre-draw, once the spec text has a width, and then shows or hides the arrow.
                // Recycled rows skip this and rely on the width check in bindMainItem.
                viewHolder.dimText.getViewTreeObserver().addOnPreDrawListener(
                        new DimTextVisibilityPreDrawListener(viewHolder));
                // Storing the binding as the tag lets the next recycle fetch it without inflating
                // again.
                convertView.setTag(viewHolder);
            }
            bindMainItem(viewHolder, position);

        } else {
            SuitViewHolder holder ;
            // The list hands back only views of the same view type, so a non-null convertView here
            // is a suit row and its tag is a SuitViewHolder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.commodity_suit_item_layout, null);
                holder = new SuitViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SuitViewHolder) convertView.getTag();
            }
            bindSuitItem(holder, position);
        }

        return convertView;
    }

    /**
     * Binds one suit row. The header element at index 0 fills the suit tag, price and count, and
     * the rest of the list is rebuilt into suitItemLayout as one content view per main sku.
     */
    private void bindSuitItem(SuitViewHolder holder, int position) {
        ArrayList<OrderCommodity> item = suitList.get(position - mainCount);
        holder.suitTag.setText(context.getString(R.string.suit));
        holder.suitTag.setTextColor(context.getResources().getColor(R.color.c_F23030));
        // Non-empty priceHide text replaces the numeric suit price, and exactly one of the two
        // price views ends up visible.
        if (!TextUtils.isEmpty(item.get(0).priceHide)) {
            holder.suitPriceHide.setText(item.get(0).priceHide);
            holder.suitPriceHide.setVisibility(View.VISIBLE);
            holder.suitPrice.setVisibility(View.GONE);
        } else {
            // Without priceHide, the header's price string is shown as is, without splitting.
            String jdPrice = item.get(0).getJdPrice();
            holder.suitPrice.setText(jdPrice);
            holder.suitPriceHide.setVisibility(View.GONE);
            holder.suitPrice.setVisibility(View.VISIBLE);
        }
        holder.suitNum.setText(item.get(0).getNum());
        // Cleared first because a recycled row still holds the previous suit's content views.
        holder.suitItemLayout.removeAllViews();
        // The first entry is the suit header; each main sku is followed by its gifts.
        for (int idx = 1; idx < item.size(); idx++) {
            OrderCommodity commodity = item.get(idx);
            // Non-main entries are skipped here. The inner loop below consumes them and attaches
            // each one to the main sku before it.
            if (commodity.isMainSku) {
                SuitItemContentBinding viewHolder = DataBindingUtil.inflate(inflater, R.layout.commodity_suit_item_layout_content, null, false);
                viewHolder.setCommodity(commodity);
                View commodityItem = viewHolder.getRoot();
                TextView name = viewHolder.nameText;
                RelativeLayout jdPriceLayout = viewHolder.priceLayout;
                TextView symbol = viewHolder.rmbText;
                TextView integer = viewHolder.integerText;
                TextView decimal = viewHolder.pointText;
                TextView num = viewHolder.numText;
                View productDimLayout = viewHolder.dimLayout;
                CommodityDimTextView productDimContent = viewHolder.dimText;
                ImageView productDimPull = viewHolder.dimArrow;
                LinearLayout mustGiftLayout = viewHolder.giftItem;
                TextView remoteText = viewHolder.otherStockText;
                TextView superFreeLogo = viewHolder.bigText;

                // Each text view is passed to the presenter with the stock flag and its in-stock
                // color resource, following the same pattern as applyMainColors.
                presenter.bindTextColor(name, commodity.isNoStock(), context.getResources().getColor(R.color.pd_black_25));
                presenter.bindTextColor(symbol, commodity.isNoStock(), context.getResources().getColor(R.color.c_F15353));
                presenter.bindTextColor(integer, commodity.isNoStock(), context.getResources().getColor(R.color.c_F15353));
                presenter.bindTextColor(decimal, commodity.isNoStock(), context.getResources().getColor(R.color.c_F15353));
                presenter.bindTextColor(productDimContent, commodity.isNoStock(), context.getResources().getColor(R.color.c_848689));
                presenter.bindTextColor(num, commodity.isNoStock(), context.getResources().getColor(R.color.c_8F9195));

                // Label priority: a mark wins over everything. Next, a no-stock item shows only
                // its icon. Next, a stock status other than the fixed in-stock literal is shown as
                // text. Only otherwise does bindRemoteFee decide on the remote-fee label.
                if (commodity.mark != null) {
                    superFreeLogo.setVisibility(View.GONE);
                    MarkViewHelper.getInstance().applyMarkDefault(commodity.mark, remoteText, viewHolder.noStockIcon, viewHolder.leftImage);
                } else {
                    if (commodity.isNoStock()) {
                        remoteText.setVisibility(View.GONE);
                        superFreeLogo.setVisibility(View.GONE);
                        viewHolder.noStockIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.noStockIcon.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(commodity.getStockStatus()) && !TextUtils.equals(commodity.getStockStatus(), "现货")) {
                            superFreeLogo.setVisibility(View.GONE);
                            remoteText.setVisibility(View.VISIBLE);
                            remoteText.setText(commodity.getStockStatus());
                        } else {
                            remoteText.setVisibility(View.GONE);
                            bindRemoteFee(commodity, superFreeLogo);
                        }
                    }
                }

                presenter.bindText(commodity.getName(), name);
                // Weight-and-count text, when present, replaces the plain count.
                if (TextUtils.isEmpty(commodity.getWeightAndNum())) {
                    presenter.bindText(commodity.getNum(), num);
                } else {
                    presenter.bindText(commodity.getWeightAndNum(), num);
                }

                bindSuitPrice(commodity, symbol, integer, decimal, jdPriceLayout);
                // A non-empty sam price icon switches the three price parts to the
                // fill_order_sam_price color; otherwise they take c_F23030. Unlike the main row,
                // the suit content loads no icon image here.
                if (!TextUtils.isEmpty(commodity.getSamPriceIcon())) {
                    symbol.setTextColor(context.getResources().getColor(R.color.fill_order_sam_price));
                    integer.setTextColor(context.getResources().getColor(R.color.fill_order_sam_price));
                    decimal.setTextColor(context.getResources().getColor(R.color.fill_order_sam_price));
                } else {
                    symbol.setTextColor(context.getResources().getColor(R.color.c_F23030));
                    integer.setTextColor(context.getResources().getColor(R.color.c_F23030));
                    decimal.setTextColor(context.getResources().getColor(R.color.c_F23030));
                }


                // Each attribute is joined as "name : value" with three spaces between pairs, then
                // the trailing spaces are trimmed. For example, two attributes give "Color : Red
                // Size : L".
                if (commodity.dimAttributes != null && commodity.dimAttributes.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (OrderCommodity.DimAttributes dim : commodity.dimAttributes) {
                        sb.append(dim.saleName).append(" : ").append(dim.saleValue).append("   ");
                    }
                    productDimContent.setText(sb.toString().trim());
                } else {
                    productDimContent.setText("");
                }

                // The listener fires once, on the first pre-draw after layout, and then removes
                // itself. It sets clickability and the arrow from whether the text overflows.
                productDimContent.getViewTreeObserver().addOnPreDrawListener(new DimTextClickablePreDrawListener(productDimContent, productDimLayout, productDimPull));
                // Restores the stored expand state: two lines with the pack-up arrow when open,
                // one line with the pull-down arrow when closed.
                if (commodity.isDimOpen) {
                    productDimPull.setImageResource(R.drawable.order_fill_commodity_pack_up);
                    productDimContent.setMaxLines(2);
                } else {
                    productDimPull.setImageResource(R.drawable.order_fill_commodity_pull_down);
                    productDimContent.setMaxLines(1);
                }
                // A click toggles isDimOpen on the commodity itself, so the choice survives
                // rebinding.
                productDimLayout.setOnClickListener(new ProductDimitemCilck(commodity, productDimPull, productDimContent));
                // The sku's own gifts are added first, then the must-gift entries that follow it
                // in the suit list.
                ArrayList<OrderCommodityGift> gift = commodity.getGifts();
                mustGiftLayout.setVisibility(View.VISIBLE);
                for (OrderCommodityGift gift2 : gift) {
                    mustGiftLayout.addView(buildGiftView(gift2));
                }
                // Consumes the entries after this main sku up to the next main sku. On finding
                // one, idx is set just before it so that the outer idx++ lands on it. For example,
                // [header, A, g1, g2, B] attaches g1 and g2 to A, sets idx to 3, and the outer
                // loop continues at B.
                for (int index = idx + 1; index < item.size(); index++) {
                    OrderCommodity giftCommodity = item.get(index);
                    if (giftCommodity.isMainSku) {
                        idx = index - 1;
                        break;
                    }
                    mustGiftLayout.addView(buildMustGiftView(giftCommodity));
                }

                holder.suitItemLayout.addView(commodityItem);
                // A freshly inflated content view has width 0 until laid out. This check is then
                // skipped, and the pre-draw listener added above decides instead.
                if (productDimContent.getWidth() > 0) {
                    if (productDimContent.isTextTooLong()) {
                        productDimLayout.setClickable(true);
                        productDimPull.setVisibility(View.VISIBLE);
                    } else {
                        productDimLayout.setClickable(false);
                        productDimPull.setVisibility(View.GONE);
                    }
                }
                // setSingleIcon must run before bindSuitIconList, which reads getSingleIcon to
                // choose its layout.
                if (commodity.iconList != null && commodity.iconList.size() > 0) {
                    viewHolder.setSingleIcon(!hasMultipleIcons(commodity));
                    viewHolder.clickableLayout.setVisibility(View.VISIBLE);
                    bindSuitIconList(viewHolder, commodity, commodity.iconList);
                } else {
                    viewHolder.clickableLayout.setVisibility(View.GONE);
                }
                // IconListItemClick toggles isOpen and redraws this content view's icon area.
                viewHolder.clickableLayout.setOnClickListener(new IconListItemClick(commodity, viewHolder));
            }
        }
    }

    /**
     * Inflates one gift line from an OrderCommodity taken from the gift list or a suit list. The
     * price-and-count part is flagged visible only when that text is non-empty.
     */
    private View buildMustGiftView(OrderCommodity g) {
        MustGiftItemBinding giftViewHolder = DataBindingUtil.inflate(inflater, R.layout.commodity_must_gift_item_layout, null, false);
        giftViewHolder.setName(g.getName());
        giftViewHolder.setShowPriceAndNum(!TextUtils.isEmpty(g.priceAndNum));
        giftViewHolder.setPriceAndNum(g.priceAndNum);
        giftViewHolder.setNum(g.getNum());
        giftViewHolder.setType(g.getType());
        giftViewHolder.setNoStock(g.isNoStock());
        return giftViewHolder.getRoot();
    }

    /**
     * Uses the same gift line layout as buildMustGiftView, filled from an OrderCommodityGift
     * attached to a commodity through the same binding setters.
     */
    private View buildGiftView(OrderCommodityGift commodityGift) {
        MustGiftItemBinding viewHolder = DataBindingUtil.inflate(inflater, R.layout.commodity_must_gift_item_layout, null, false);
        viewHolder.setName(commodityGift.getName());
        viewHolder.setShowPriceAndNum(!TextUtils.isEmpty(commodityGift.priceAndNum));
        viewHolder.setPriceAndNum(commodityGift.priceAndNum);
        viewHolder.setNum(commodityGift.getNum());
        viewHolder.setType(commodityGift.getType());
        viewHolder.setNoStock(commodityGift.isNoStock());
        return viewHolder.getRoot();
    }

    /**
     * Splits the price string at the dot into the integer and decimal views. For example, "¥12.50"
     * splits into "¥12" and "50", the U+00A5 sign is stripped and the symbol view shown, leaving
     * "12" and ".50". A string without exactly one dot, such as "12" or "1.2.3", hides the whole
     * price layout, as does an empty price.
     */
    private void bindSuitPrice(OrderCommodity commodity, TextView symbol, TextView integer, TextView decimal,
                               RelativeLayout jdPriceLayout) {
        String jdPrice = commodity.getJdPrice();
        if (!TextUtils.isEmpty(jdPrice)) {
            // With priceHide set, its text goes into the decimal view and the symbol and integer
            // views are hidden. This applies only when a price string exists.
            if (!TextUtils.isEmpty(commodity.priceHide)) {
                decimal.setText(commodity.priceHide);
                symbol.setVisibility(View.GONE);
                integer.setVisibility(View.GONE);
                jdPriceLayout.setVisibility(View.VISIBLE);
            } else {
                String[] priceSamples = jdPrice.split("\\.");
                if (null != priceSamples && priceSamples.length == 2) {
                    String _integer = priceSamples[0];
                    if (_integer.contains("\u00a5")) {
                        _integer = _integer.replace("\u00a5", "");
                        symbol.setVisibility(View.VISIBLE);
                    } else {
                        symbol.setVisibility(View.GONE);
                    }
                    integer.setText(_integer);
                    decimal.setText("." + priceSamples[1]);
                    integer.setVisibility(View.VISIBLE);
                    jdPriceLayout.setVisibility(View.VISIBLE);
                } else {
                    jdPriceLayout.setVisibility(View.GONE);
                }
            }
        } else {
            jdPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one main row in this order: data and colors, the commodity's own gifts, promo-linked
     * entries from giftList, the stock or mark label, the spec-text arrow state, and finally the
     * icon list.
     */
    private void bindMainItem(FillOrderCommodityItemBinding viewHolder, int position) {
        OrderCommodity commodity = mainList.get(position);
        viewHolder.setCommodity(commodity);
        // Hidden up front; only the label branches further down make it visible again.
        viewHolder.otherStockText.setVisibility(View.GONE);
        bindMainDetails(viewHolder, position);
        // Both gift containers are cleared before refilling because the binding may come from a
        // recycled row.
        viewHolder.giftItem.removeAllViews();
        ArrayList<OrderCommodityGift> gift = commodity.getGifts();
        viewHolder.giftItem.setVisibility(View.VISIBLE);
        for (OrderCommodityGift gift2 : gift) {
            viewHolder.giftItem.addView(buildGiftView(gift2));
        }

        viewHolder.redemptionItem.removeAllViews();
        // Only rows with a promo id pull entries from giftList. Every gift entry with the same
        // promo id is attached, so one entry can appear under several rows that share that id.
        String promoId = commodity.getPromoId();
        if (!TextUtils.isEmpty(promoId)) {
            for (OrderCommodity giftCommodity : giftList) {
                if (TextUtils.equals(promoId, giftCommodity.getPromoId())) {
                    // Type 16 is a redemption item, everything else is a must-gift.
                    if (giftCommodity.getType() == 16) {
                        viewHolder.redemptionItem.setVisibility(View.VISIBLE);
                        View imageView = inflater.inflate(R.layout.commodity_redemption_item_layout, null);
                        SimpleDraweeView redemptionText = (SimpleDraweeView) imageView.findViewById(R.id.order_commodity_redemption_item_left_image);
                        TextView name = (TextView) imageView.findViewById(R.id.order_commodity_redemption_item_name);
                        TextView redemptionTag = (TextView) imageView.findViewById(R.id.order_commodity_redemption_tag);
                        TextView num = (TextView) imageView.findViewById(R.id.order_commodity_redemption_item_num);
                        NewPriceTextView price = (NewPriceTextView) imageView.findViewById(R.id.order_commodity_redemption_item_jdprice);
                        TextView priceHide = (TextView) imageView.findViewById(R.id.order_commodity_redemption_item_jdpriceHide);
                        ImageView noImage = (ImageView) imageView.findViewById(R.id.order_commodity_redemption_item_left_no_stock);
                        presenter.bindImage(giftCommodity.getImageUrl(), redemptionText, true);
                        // Out-of-stock redemption entries get the no-stock icon, a changed image
                        // alpha, and the c_BFBFBF color on name, count and price.
                        if (giftCommodity.isNoStock()) {
                            noImage.setVisibility(View.VISIBLE);
                            redemptionText.setAlpha(100);
                            name.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
                            num.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
                            price.setTextColor(context.getResources().getColor(R.color.c_BFBFBF));
                        }
                        // With a name, the tag view gets the redemption label and the name gets
                        // eight leading spaces; without one, the name view is hidden.
                        if (!TextUtils.isEmpty(giftCommodity.getName())) {
                            redemptionTag.setText(context.getString(R.string.huan_gou));
                            redemptionTag.setTextSize(11);
                            redemptionTag.setTextColor(context.getResources().getColor(R.color.c_F23030));
                            name.setText("        " + giftCommodity.getName());
                        } else {
                            name.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(giftCommodity.getWeightAndNum())) {
                            presenter.bindText(giftCommodity.getNum(), num);
                        } else {
                            presenter.bindText(giftCommodity.getWeightAndNum(), num);
                        }

                        // priceHide text, when present, replaces the price, and exactly one of the
                        // two price views is visible.
                        if (!TextUtils.isEmpty(giftCommodity.priceHide)) {
                            String _priceHide = giftCommodity.priceHide;
                            price.setVisibility(View.GONE);
                            priceHide.setVisibility(View.VISIBLE);
                            presenter.bindText(_priceHide, priceHide);
                        } else {
                            price.setVisibility(View.VISIBLE);
                            priceHide.setVisibility(View.GONE);
                            String gitfPrice = giftCommodity.getJdPrice();
                            presenter.bindText(gitfPrice, price);
                        }
                        viewHolder.redemptionItem.addView(imageView);
                    } else {
                        viewHolder.giftItem.addView(buildMustGiftView(giftCommodity));
                    }
                }
            }
        }
        // Follows the same label priority as the suit content: mark, then no stock, then a stock
        // status other than the fixed in-stock literal, then the remote-fee check.
        if (commodity.mark != null) {
            viewHolder.bigText.setVisibility(View.GONE);
            MarkViewHelper.getInstance().applyMarkDefault(commodity.mark, viewHolder.otherStockText, viewHolder.noStockIcon, viewHolder.leftImage);
        } else if (commodity.isNoStock()) {
            viewHolder.otherStockText.setVisibility(View.GONE);
            viewHolder.bigText.setVisibility(View.GONE);
            viewHolder.noStockIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.noStockIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(commodity.getStockStatus()) && !TextUtils.equals(commodity.getStockStatus(), "现货")) {
                viewHolder.bigText.setVisibility(View.GONE);
                viewHolder.otherStockText.setVisibility(View.VISIBLE);
                viewHolder.otherStockText.setText(commodity.getStockStatus());
            } else {
                viewHolder.otherStockText.setVisibility(View.GONE);

                bindRemoteFee(commodity, viewHolder.bigText);
            }
        }
        // A recycled row already has a width, so the arrow can be decided now. A new row reports 0
        // and waits for DimTextVisibilityPreDrawListener.
        if (viewHolder.dimText.getWidth() > 0) {
            if (viewHolder.dimText.isTextTooLong()) {
                viewHolder.dimLayout.setClickable(true);
                viewHolder.dimArrow.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dimLayout.setClickable(false);
                viewHolder.dimArrow.setVisibility(View.GONE);
            }
        }


        // Line count and arrow follow the isDimOpen flag stored on the commodity.
        if (commodity.isDimOpen) {
            viewHolder.dimArrow.setImageResource(R.drawable.order_fill_commodity_pack_up);
            viewHolder.dimText.setMaxLines(2);
        }else{
            viewHolder.dimArrow.setImageResource(R.drawable.order_fill_commodity_pull_down);
            viewHolder.dimText.setMaxLines(1);
        }

        // ProductDim flips isDimOpen and updates this row's arrow and line count.
        viewHolder.dimLayout.setOnClickListener(new ProductDim(commodity, viewHolder));
        // The single-icon flag is written to the binding before bindMainIconList reads it.
        if (commodity.iconList != null && commodity.iconList.size() > 0) {
            viewHolder.setSingleIcon(!hasMultipleIcons(commodity));
            viewHolder.clickableLayout.setVisibility(View.VISIBLE);
            bindMainIconList(viewHolder, commodity, commodity.iconList);
        } else {
            viewHolder.clickableLayout.setVisibility(View.GONE);
        }

        // ProductExpandCilck toggles isOpen and redraws the icon area of this row.
        viewHolder.clickableLayout.setOnClickListener(new ProductExpandCilck(commodity, viewHolder));
    }

    /**
     * Collapsed view for several icons: each icon's image is loaded into a fresh icon_layout and
     * added to the row. The container is hidden and emptied first, and shown again only when the
     * list has entries.
     */
    private void bindMainIcons(FillOrderCommodityItemBinding mainItem, OrderCommodity commodity) {
        mainItem.iconList.setVisibility(View.GONE);
        mainItem.iconList.removeAllViews();
        List<IconList> iconLists = commodity.iconList;
        if (iconLists != null) {
            int iconSize = iconLists.size();
            if (iconSize > 0) {
                mainItem.iconList.setVisibility(View.VISIBLE);
                for (int i = 0; i < iconSize; i++) {
                    View iconView = LayoutInflater.from(context).inflate(R.layout.icon_layout, null);
                    ImageView icon = (ImageView) iconView.findViewById(R.id.icon);
                    JDImageUtils.displayImage(iconLists.get(i).iconUrl, icon);
                    mainItem.iconList.addView(iconView);
                }
            }
        }
    }

    /**
     * Shows the remote-fee label when this commodity's id matches a showSku flagged isRemoteSku in
     * any freight detail of the order. The text is the order's remote-fee text, or the
     * fill_order_super_big_msg string when that is empty. The view is hidden first and the search
     * returns on the first match. With a null order, the view is left as it was.
     */
    private void bindRemoteFee(OrderCommodity commodity, TextView v) {
        if (currentOrder != null) {
            ArrayList<YunFeiDetail> yunFeiList = currentOrder.getYunFeiDetails();
            // The id string is parsed as a long to compare with showSku.skuId; a non-numeric id
            // throws NumberFormatException.
            long skuId = Long.parseLong(commodity.getId()); // 商品ID

            v.setVisibility(View.GONE);
            if (yunFeiList != null) {
                for (YunFeiDetail yunFeiDetail : yunFeiList) {
                    List<YunFeiShowSku> showSkus = yunFeiDetail.getShowSku();
                    if (showSkus != null) {
                        for (YunFeiShowSku showSku : showSkus) {
                            if (showSku.isRemoteSku && skuId == showSku.skuId) {
                                v.setVisibility(View.VISIBLE);
                                String remoteFeeChar = currentOrder.getRemoteFeeChar();
                                if (!TextUtils.isEmpty(remoteFeeChar)) {
                                    v.setText(remoteFeeChar);
                                } else {
                                    v.setText(context.getResources().getString(R.string.fill_order_super_big_msg));
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Suit-content counterpart of bindMainIcons, filling the content binding's icon row with one
     * image per icon.
     */
    private void bindSuitIcons(SuitItemContentBinding suitItem, OrderCommodity commodity) {
        suitItem.iconList.setVisibility(View.GONE);
        suitItem.iconList.removeAllViews();
        List<IconList> iconLists = commodity.iconList;
        if (iconLists != null) {
            int iconSize = iconLists.size();
            if (iconSize > 0) {
                suitItem.iconList.setVisibility(View.VISIBLE);
                for (int i = 0; i < iconSize; i++) {
                    View iconView = LayoutInflater.from(context).inflate(R.layout.icon_layout, null);
                    ImageView icon = (ImageView) iconView.findViewById(R.id.icon);
                    JDImageUtils.displayImage(iconLists.get(i).iconUrl, icon);
                    suitItem.iconList.addView(iconView);
                }
            }
        }
    }

    /**
     * Fills colors, spec text, count, price, name and the sam price icon. Any exception inside the
     * try block is caught and printed only when Log.D is set, so a failure part way leaves the
     * remaining views as they were and the caller carries on.
     */
    private void bindMainDetails(FillOrderCommodityItemBinding mainItem, int position) {
        OrderCommodity commodity = mainList.get(position);
        applyMainColors(mainItem, position);
        try {
            if (commodity.dimAttributes != null && commodity.dimAttributes.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (OrderCommodity.DimAttributes dim : commodity.dimAttributes) {
                    sb.append(dim.saleName).append(" : ").append(dim.saleValue).append("   ");
                }
                mainItem.dimText.setText(sb.toString().trim());
            } else {
                mainItem.dimText.setText("");
            }
            if (TextUtils.isEmpty(commodity.getWeightAndNum())) {
                presenter.bindText(commodity.getNum(), mainItem.numText);
            } else {
                presenter.bindText(commodity.getWeightAndNum(), mainItem.numText);
            }

            bindMainPrice(commodity, mainItem);
            presenter.bindText(commodity.getName(), mainItem.nameText);

            // When a sam price icon URL exists, the icon is loaded unscaled and shown, and the
            // three price parts take the sam price color.
            if (!TextUtils.isEmpty(commodity.getSamPriceIcon())) {
                JDImageUtils.displayImage(commodity.getSamPriceIcon(), mainItem.samPriceIcon, new JDDisplayImageOptions().isScale(false));
                mainItem.samPriceIcon.setVisibility(View.VISIBLE);
                mainItem.rmbText.setTextColor(context.getResources().getColor(R.color.fill_order_sam_price));
                mainItem.integerText.setTextColor(context.getResources().getColor(R.color.fill_order_sam_price));
                mainItem.pointText.setTextColor(context.getResources().getColor(R.color.fill_order_sam_price));
            } else {
                mainItem.samPriceIcon.setVisibility(View.GONE);
                mainItem.rmbText.setTextColor(context.getResources().getColor(R.color.c_F23030));
                mainItem.integerText.setTextColor(context.getResources().getColor(R.color.c_F23030));
                mainItem.pointText.setTextColor(context.getResources().getColor(R.color.c_F23030));
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Main-row version of bindSuitPrice with the same split rule. For example, "99.00" has no
     * currency sign, so the symbol view is hidden and "99" and ".00" are shown.
     */
    private void bindMainPrice(OrderCommodity commodity, FillOrderCommodityItemBinding mainItem) {
        String jdPrice = commodity.getJdPrice();
        if (!TextUtils.isEmpty(jdPrice)) {
            if (!TextUtils.isEmpty(commodity.priceHide)) {
                mainItem.pointText.setText(commodity.priceHide);
                mainItem.integerText.setVisibility(View.GONE);
                mainItem.rmbText.setVisibility(View.GONE);
                mainItem.priceLayout.setVisibility(View.VISIBLE);
            } else {
                String[] priceSamples = jdPrice.split("\\.");
                if (null != priceSamples && priceSamples.length == 2) {
                    String _integer = priceSamples[0];
                    if (_integer.contains("\u00a5")) {
                        _integer = _integer.replace("\u00a5", "");
                        mainItem.rmbText.setVisibility(View.VISIBLE);
                    } else {
                        mainItem.rmbText.setVisibility(View.GONE);
                    }
                    mainItem.integerText.setText(_integer);
                    mainItem.integerText.setVisibility(View.VISIBLE);
                    mainItem.pointText.setText("." + priceSamples[1]);
                    mainItem.priceLayout.setVisibility(View.VISIBLE);
                } else {
                    mainItem.priceLayout.setVisibility(View.GONE);
                }
            }
        } else {
            mainItem.priceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the icon area in one of three states. Open shows the first icon's full content plus
     * the rest in two-per-row lines. A single icon shows its content with no arrow and no click.
     * Several icons while closed show only the image row and enable the click. The caller checks
     * that iconList is non-empty, since get(0) is read here.
     */
    void bindSuitIconList(SuitItemContentBinding viewHolder, OrderCommodity commodity, List<IconList> iconList) {
        ImageView pullView = viewHolder.pullDownIcon;
        LinearLayout stockLayout = viewHolder.otherStockLayout;
        viewHolder.iconList.setVisibility(View.VISIBLE);
        if (commodity.isOpen) {
            pullView.setImageDrawable(context.getResources().getDrawable(R.drawable.order_fill_commodity_pack_up));
            pullView.setVisibility(View.VISIBLE);
            viewHolder.iconList.removeAllViews();

            OrderCommodityIconContentItemBinding contentViewHolder = DataBindingUtil.inflate(inflater, R.layout.order_commodity_icon_content_item, null, false);
            presenter.bindIconList(contentViewHolder, iconList.get(0));
            viewHolder.iconList.addView(contentViewHolder.getRoot());
            fillIconRows(iconList, stockLayout);
        } else if (viewHolder.getSingleIcon()) {
            pullView.setVisibility(View.GONE);
            // Disabled so that a lone icon cannot be toggled.
            viewHolder.clickableLayout.setEnabled(false);
            viewHolder.clickableLayout.setClickable(false);

            viewHolder.iconList.removeAllViews();
            OrderCommodityIconContentItemBinding contentViewHolder = DataBindingUtil.inflate(inflater, R.layout.order_commodity_icon_content_item, null, false);
            presenter.bindIconList(contentViewHolder, iconList.get(0));
            viewHolder.iconList.addView(contentViewHolder.getRoot());
        } else {
            pullView.setVisibility(View.VISIBLE);
            pullView.setImageDrawable(context.getResources().getDrawable(R.drawable.order_fill_commodity_pull_down));
            bindSuitIcons(viewHolder, commodity);

            viewHolder.clickableLayout.setEnabled(true);
            viewHolder.clickableLayout.setClickable(true);
        }
        // postInvalidate requests a redraw of the whole content view after its children changed.
        viewHolder.getRoot().postInvalidate();
    }

    // The first icon is shown on its own; the rest are laid out two per row.
    private void fillIconRows(List<IconList> iconList, LinearLayout stockLayout) {
        // Index 0 is handled by the caller. rowCount is the remaining icon count halved and
        // rounded up: 5 icons leave 4, giving rows (1,2) and (3,4); 4 icons leave 3, giving rows
        // (1,2) and (3, empty). A single icon gives 0 rows.
        int size = iconList.size();
        int rowCount = (size - 1) / 2 + (size - 1) % 2;
        // Cleared so that reopening does not append a second set of rows.
        stockLayout.removeAllViews();
        for (int i = 1; i <= rowCount; i++) {
            OrderCommodityIconContentBinding vh = DataBindingUtil.inflate(inflater, R.layout.order_commodity_icon_content, null, false);
            OrderCommodityIconContentItemBinding left = vh.firstItem;
            OrderCommodityIconContentItemBinding right = vh.secondItem;
            // Row i takes icons 2i-1 and 2i; when 2i is past the end, the right slot is bound with
            // null.
            presenter.bindIconList(left, iconList.get(2 * i - 1));
            if (2 * i < iconList.size()) {
                presenter.bindIconList(right, iconList.get(2 * i));
            } else {
                presenter.bindIconList(right, null);
            }
            stockLayout.addView(vh.getRoot());
        }
    }

    /**
     * True only for two or more icons; a null or one-entry list counts as a single icon.
     */
    private boolean hasMultipleIcons(OrderCommodity commodity) {
        return commodity.iconList != null && commodity.iconList.size() > 1;
    }

    /**
     * Main-row counterpart of bindSuitIconList with the same three states, writing the extra rows
     * into otherStockLayout.
     */
    private void bindMainIconList(FillOrderCommodityItemBinding mainItem, OrderCommodity commodity, List<IconList> iconList) {
        mainItem.iconList.setVisibility(View.VISIBLE);
        if (commodity.isOpen) {
            mainItem.pullDownIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.order_fill_commodity_pack_up));
            mainItem.pullDownIcon.setVisibility(View.VISIBLE);
            mainItem.iconList.removeAllViews();

            OrderCommodityIconContentItemBinding contentViewHolder = DataBindingUtil.inflate(inflater, R.layout.order_commodity_icon_content_item, null, false);
            presenter.bindIconList(contentViewHolder, iconList.get(0));
            mainItem.iconList.addView(contentViewHolder.getRoot());
            fillIconRows(iconList, mainItem.otherStockLayout);
        } else if (mainItem.getSingleIcon()) {
            mainItem.pullDownIcon.setVisibility(View.GONE);
            mainItem.clickableLayout.setEnabled(false);
            mainItem.clickableLayout.setClickable(false);

            mainItem.iconList.removeAllViews();
            OrderCommodityIconContentItemBinding contentViewHolder = DataBindingUtil.inflate(inflater, R.layout.order_commodity_icon_content_item, null, false);
            presenter.bindIconList(contentViewHolder, iconList.get(0));
            mainItem.iconList.addView(contentViewHolder.getRoot());
        } else {
            mainItem.pullDownIcon.setVisibility(View.VISIBLE);
            mainItem.pullDownIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.order_fill_commodity_pull_down));
            bindMainIcons(mainItem, commodity);
            mainItem.clickableLayout.setEnabled(true);
            mainItem.clickableLayout.setClickable(true);
        }
        mainItem.getRoot().postInvalidate();
    }

    /**
     * Passes each text view of the main row, with the stock flag and its in-stock color resource,
     * to the presenter.
     */
    private void applyMainColors(FillOrderCommodityItemBinding mainItem, int position) {
        OrderCommodity commodity = mainList.get(position);
        presenter.bindTextColor(mainItem.nameText, commodity.isNoStock(), context.getResources().getColor(R.color.pd_black_25));
        presenter.bindTextColor(mainItem.rmbText, commodity.isNoStock(), context.getResources().getColor(R.color.c_F15353));
        presenter.bindTextColor(mainItem.integerText, commodity.isNoStock(), context.getResources().getColor(R.color.c_F15353));
        presenter.bindTextColor(mainItem.pointText, commodity.isNoStock(), context.getResources().getColor(R.color.c_F15353));
        presenter.bindTextColor(mainItem.dimText, commodity.isNoStock(), context.getResources().getColor(R.color.c_848689));
        presenter.bindTextColor(mainItem.numText, commodity.isNoStock(), context.getResources().getColor(R.color.c_8F9195));
    }

    /**
     * One-shot pre-draw check for suit content. It unregisters itself, then makes the spec row
     * clickable and its arrow visible only when the text overflows. Returning true lets the frame
     * draw.
     */
    private class DimTextClickablePreDrawListener implements OnPreDrawListener {
        CommodityDimTextView tv;
        View rl;
        ImageView iv;

        DimTextClickablePreDrawListener(CommodityDimTextView _tv, View _rl, ImageView _iv) {
            this.tv = _tv;
            this.rl = _rl;
            this.iv = _iv;

        }

        @Override
        public boolean onPreDraw() {
            tv.getViewTreeObserver().removeOnPreDrawListener(this);
            if (tv.isTextTooLong()) {
                rl.setClickable(true);
                iv.setVisibility(View.VISIBLE);
            } else {
                rl.setClickable(false);
                iv.setVisibility(View.GONE);
            }
            return true;
        }

    }

    /**
     * One-shot check for main rows. Unlike the suit version, it makes no decision while the text
     * still has width 0, leaving the arrow and click state unchanged.
     */
    private class DimTextVisibilityPreDrawListener implements OnPreDrawListener {
        FillOrderCommodityItemBinding b;

        public DimTextVisibilityPreDrawListener(FillOrderCommodityItemBinding _b) {
            this.b = _b;
        }

        @Override
        public boolean onPreDraw() {
            b.dimText.getViewTreeObserver().removeOnPreDrawListener(this);
            if (b.dimText.getWidth() > 0) {
                if (b.dimText.isTextTooLong()) {
                    b.dimLayout.setClickable(true);
                    b.dimArrow.setVisibility(View.VISIBLE);
                } else {
                    b.dimLayout.setClickable(false);
                    b.dimArrow.setVisibility(View.GONE);
                }
            }
            return true;
        }
    }

    /**
     * Toggles a main row's spec text between one and two lines. The views are set from the old
     * flag value before it is flipped, so the arrow shows pack-up after opening and pull-down
     * after closing.
     */
    private class ProductDim implements View.OnClickListener {
        OrderCommodity commodity;
        FillOrderCommodityItemBinding binding;

        public ProductDim(OrderCommodity orderCommodity, FillOrderCommodityItemBinding viewHolder) {
            this.commodity = orderCommodity;
            this.binding = viewHolder;
        }

        @Override
        public void onClick(View v) {
            if (commodity.isDimOpen) {
                binding.dimArrow.setImageResource(R.drawable.order_fill_commodity_pull_down);
                binding.dimText.setMaxLines(1);
            } else {
                binding.dimArrow.setImageResource(R.drawable.order_fill_commodity_pack_up);
                binding.dimText.setMaxLines(2);
            }
            commodity.isDimOpen = !commodity.isDimOpen;
        }
    }

    /**
     * Same toggle as ProductDim, for a suit content view; it holds the arrow and text views
     * directly instead of the binding.
     */
    private class ProductDimitemCilck implements View.OnClickListener {
        OrderCommodity commodity;
        ImageView productDimPull;
        CommodityDimTextView productDimContent;

        public ProductDimitemCilck(OrderCommodity commodity, ImageView productDimPull, CommodityDimTextView productDimContent) {
            this.commodity = commodity;
            this.productDimContent = productDimContent;
            this.productDimPull = productDimPull;
        }

        @Override
        public void onClick(View v) {
            if (commodity.isDimOpen) {
                productDimPull.setImageResource(R.drawable.order_fill_commodity_pull_down);
                productDimContent.setMaxLines(1);
            } else {
                productDimPull.setImageResource(R.drawable.order_fill_commodity_pack_up);
                productDimContent.setMaxLines(2);
            }
            commodity.isDimOpen = !commodity.isDimOpen;
        }
    }

    /**
     * Swaps the arrow, flips isOpen, recomputes the single-icon flag and rebinds the whole icon
     * area of a main row, so the drawn state matches the flag.
     */
    private class ProductExpandCilck implements View.OnClickListener {

        OrderCommodity commodity;
        FillOrderCommodityItemBinding b;


        public ProductExpandCilck(OrderCommodity commodity, FillOrderCommodityItemBinding viewHolder) {
            this.commodity = commodity;
            this.b = viewHolder;
        }

        @Override
        public void onClick(View v) {
            if (commodity.isOpen) {
                b.pullDownIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.order_fill_commodity_pull_down));
            } else {
                b.pullDownIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.order_fill_commodity_pack_up));
            }
            commodity.isOpen = !commodity.isOpen;
            b.setSingleIcon(!hasMultipleIcons(commodity));
            bindMainIconList(b, commodity, commodity.iconList);
        }
    }

    /**
     * Suit-content version of ProductExpandCilck, rebinding through bindSuitIconList.
     */
    private class IconListItemClick implements View.OnClickListener {
        OrderCommodity commodity;
        SuitItemContentBinding b;


        public IconListItemClick(OrderCommodity commodity, SuitItemContentBinding b) {
            this.commodity = commodity;
            this.b = b;
        }

        @Override
        public void onClick(View v) {
            if (commodity.isOpen) {
                b.pullDownIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.order_fill_commodity_pull_down));
            } else {
                b.pullDownIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.order_fill_commodity_pack_up));
            }
            commodity.isOpen = !commodity.isOpen;
            b.setSingleIcon(!hasMultipleIcons(commodity));
            bindSuitIconList(b, commodity, commodity.iconList);
        }
    }

    /**
     * Holds the suit header views, looked up by id once per inflated suit row. It is stored as the
     * row's tag and read back in getView.
     */
    private static class SuitViewHolder {
        LinearLayout suitItemLayout;
        TextView suitTag;
        NewPriceTextView suitPrice;
        TextView suitNum;
        TextView suitPriceHide;

        private SuitViewHolder(View itemView) {
            this.suitItemLayout = (LinearLayout) itemView.findViewById(R.id.order_commodity_suit_item);
            this.suitTag = (TextView) itemView.findViewById(R.id.suit_tag);
            this.suitPrice = (NewPriceTextView) itemView.findViewById(R.id.suit_price);
            this.suitNum = (TextView) itemView.findViewById(R.id.suit_num);
            this.suitPriceHide = (TextView) itemView.findViewById(R.id.suit_price_hide);
        }
    }
}
