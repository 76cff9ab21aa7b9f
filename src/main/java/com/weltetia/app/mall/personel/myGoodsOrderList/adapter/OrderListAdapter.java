/*
 * Backs a ListView of always-buy items. Each BaseOrder's getType picks the row kind, and getView
 * inflates a holder once per new view and keeps it in the view's tag. Data is bound only for
 * purchased items (type 1) and paired recommendation rows (type 2). Binding sets visibility,
 * texts, images and promotion tags, and wires four listener instances shared across the adapter.
 * deleteItem queues an asynchronous delete request and passes the row position to
 * DeleteResultListener.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.ViewHolder.AlwaysBuyRecommendViewHolder;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.ViewHolder.AlwaysBuyViewHolder;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.ViewHolder.RecViewHolder;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.AlwaysBuyOrder;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.BaseOrder;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.RecomendProduct;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDFadeInBitmapDisplayer;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseAdapter {
    /**
     * One instance of each listener serves every row; each bound view also receives its order as
     * its tag.
     */
    private View.OnClickListener addToCartListener = new AlwaysBuyAddToCartListener(this);
    private View.OnClickListener detailClickListener = new AlwaysBuyItemClickListener(this);
    private View.OnClickListener removeClickListener = new BuyNowClickListener(this);
    private View.OnLongClickListener longClickListener = new DeleteLongClickListener(this);
    BaseActivity mActivity;
    private LayoutInflater layoutInflater;
    /**
     * Stored by reference, not copied, so changes made through the caller's list appear after
     * notifyDataSetChanged.
     */
    ArrayList<BaseOrder> orders;
    long time;

    static boolean isSpecialSkuType(OrderListAdapter adapter, AlwaysBuyOrder order) {
        return order.skuTypeId == 9 || order.skuTypeId == 91 || order.skuTypeId == 92 || order.skuTypeId == 93;
    }

    /**
     * The inflater is taken from the activity once and reused by every getView call.
     */
    public OrderListAdapter(BaseActivity activity, ArrayList<BaseOrder> orders, long time) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.mActivity = activity;
        this.orders = orders;
        this.time = time;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty instead of throwing.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Unlike getItemViewType, this has no null or bounds check, so position must index into
        // orders.
        return this.orders.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position doubles as the id, so ids do not follow an item when rows are inserted
        // or removed.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // A null list or an out-of-range position yields type 0, which getView builds with the
        // footer holder from its default branch.
        return (this.orders == null) || (this.orders.size() <= position) ? 0 : this.orders.get(position).getType();
    }

    @Override
    public final int getViewTypeCount() {
        // ListView keeps one recycle pool per type and expects types from 0 to 5, so every getType
        // value must fall in that range.
        return 6;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RecyclerView.ViewHolder holder;

        // The type is read once here to choose which holder to create.
        int itemViewType = getItemViewType(position);

        // With no recycled view, the layout for this type is inflated, wrapped in its holder and
        // stored as the view's tag. Types outside 1 to 4, including 0, take the default branch.
        if (convertView == null) {
            switch (itemViewType) {
                case 1:
                    holder = new AlwaysBuyViewHolder(layoutInflater.inflate(R.layout.my_always_purchase_warelist_item, parent, false));
                    break;
                case 2:
                    holder = new AlwaysBuyRecommendViewHolder(layoutInflater.inflate(R.layout.always_buy_recommend_item, parent, false));
                    break;
                case 3:
                    holder = new AlwaysBuyHeaderViewHolder(this, layoutInflater.inflate(R.layout.always_buy_empty_layout, parent, false));
                    break;
                case 4:
                    holder = new AlwaysBuyItemViewHolder(this, layoutInflater.inflate(R.layout.always_buy_recommend_header, parent, false));
                    break;
                default:
                    holder = new AlwaysBuyFooterViewHolder(this, layoutInflater.inflate(R.layout.always_buy_recommend_header, parent, false));
            }

            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            // ListView hands back only views of the same type, so the tag holds the holder class
            // created above for that type.
            holder = (RecyclerView.ViewHolder) convertView.getTag();
        }

        // Any exception while binding is printed and swallowed, so the row is still returned,
        // possibly only partly filled.
        try {
            // Only types 1 and 2 are bound here; rows of other types keep whatever their holder
            // set up when it was created.
            switch (getItemViewType(position)) {
                case 1:
                    AlwaysBuyViewHolder viewHolder = (AlwaysBuyViewHolder) holder;
                    AlwaysBuyOrder order = (AlwaysBuyOrder) getItem(position);

                    viewHolder.productName.setText(order.desc);
                    JDDisplayImageOptions displayImageOptions = JDDisplayImageOptions.createSimple()
                            .displayer(new JDFadeInBitmapDisplayer(300));
                    JDImageUtils.displayImage(order.image, viewHolder.productImage, displayImageOptions);
                    // The reminder icon appears only when purchaseReminder is exactly 1. Otherwise
                    // it is hidden, so a recycled row does not keep the previous item's icon.
                    if (order.purchaseReminder == 1) {
                        viewHolder.purchaseReminderImage.setVisibility(View.VISIBLE);
                        JDImageUtils.displayImage(order.purchaseReminderIcon, viewHolder.purchaseReminderImage);
                    } else {
                        viewHolder.purchaseReminderImage.setVisibility(View.GONE);
                    }

                    viewHolder.haveBuyNum.setText(String.format("已购%s次", order.buyCount));
                    // The price-difference text shows only when hasPriceDiff is -1. Its visibility
                    // also decides which width formula the promotion space uses below.
                    if (order.hasPriceDiff == -1) {
                        viewHolder.comparePriceText.setVisibility(View.VISIBLE);
                        viewHolder.comparePriceText.setText(order.priceDiffText);
                    } else {
                        viewHolder.comparePriceText.setVisibility(View.GONE);
                    }

                    viewHolder.productPrice.setText(String.format("¥%s", order.jdPrice));
                    // Clearing first is needed because rows are recycled; without it, an earlier
                    // item's tags would pile up beside the new ones.
                    viewHolder.promotionContainer.removeAllViews();
                    // The order is carried on the layout as its tag, next to the shared click and
                    // long-click listeners.
                    viewHolder.itemLayout.setTag(order);
                    viewHolder.itemLayout.setOnClickListener(detailClickListener);
                    viewHolder.itemLayout.setOnLongClickListener(longClickListener);

                    // room left for promotion tags beside the price texts
                    int promotionWidth = viewHolder.comparePriceText.getVisibility() == View.VISIBLE
                            ? DPIUtil.getWidth() - DPIUtil.dip2px(129.0F) - SearchViewHelper.getViewWidth(viewHolder.productPrice) - SearchViewHelper.getViewWidth(viewHolder.comparePriceText)
                            : DPIUtil.getWidth() - DPIUtil.dip2px(119.0F) - SearchViewHelper.getViewWidth(viewHolder.productPrice);

                    // promotionSpan counts the pixels already charged to added tags. Each tag is
                    // charged a fixed 31 dp estimate, whatever its text length, plus a 3 dp gap.
                    int promotionSpan = 0;
                    int eachPromotionWidth = DPIUtil.dip2px(31.0F);

                    if (order.warePromotionInfo != null && order.warePromotionInfo.getPromotionInfoList().size() > 0) {
                        for (int i = 0; i < order.warePromotionInfo.getPromotionInfoList().size(); i++) {
                            Product.PromotionInfo promotionInfo = (Product.PromotionInfo) order.warePromotionInfo.getPromotionInfoList().get(i);
                            // A tag is added only while estimate plus span plus gap still fits.
                            // For example, with promotionWidth 523, dip2px(31) giving 93 and
                            // dip2px(3) giving 9, the checks run 102, 204, 306, 408 and 510, which
                            // all fit, then 612, which does not, so at most five tags appear.
                            // Because span stops growing, every later tag fails too; tags with
                            // empty text are skipped without using space.
                            if (eachPromotionWidth + promotionSpan + DPIUtil.dip2px(3.0F) > promotionWidth || TextUtils.isEmpty(promotionInfo.getText())) {
                                continue;
                            }

                            TextView promotionTextView = new TextView(mActivity.getThisActivity());
                            promotionTextView.setTextSize(11.0f);
                            promotionTextView.setPadding(DPIUtil.dip2px(4.5f), 0, DPIUtil.dip2px(4.5f), 0);
                            promotionTextView.setIncludeFontPadding(false);
                            promotionTextView.setText(promotionInfo.getText());
                            promotionTextView.setTextColor(mActivity.getResources().getColor(R.color.white));
                            promotionTextView.setBackgroundColor(mActivity.getResources().getColor(R.color.c_F15353));

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin = DPIUtil.dip2px(3.0f);
                            promotionTextView.setLayoutParams(layoutParams);
                            viewHolder.promotionContainer.addView(promotionTextView);

                            // Adds the same estimate and gap that were tested above, so the check
                            // and the running total stay in step.
                            promotionSpan += eachPromotionWidth + DPIUtil.dip2px(3.0f);
                        }
                    }

                    // Action frames and the deletable flag are set after the texts and tags.
                    bindAlwaysBuy(order, viewHolder);
                    break;
                case 2:
                    // Each type-2 row holds up to two products side by side.
                    AlwaysBuyRecommendViewHolder recommendItemViewHolder = (AlwaysBuyRecommendViewHolder) holder;
                    AlwaysBuyOrder leftProduct =  ((RecomendProduct) getItem(position)).leftProduct;
                    AlwaysBuyOrder rightProduct =  ((RecomendProduct) getItem(position)).rightProduct;

                    // With no left product, the left cell is not touched and shows whatever the
                    // recycled view last held.
                    if (leftProduct != null) {
                        bindRecommend(leftProduct, recommendItemViewHolder.recommendLeft);
                    }

                    // With no right product, the placeholder is shown and the product layout
                    // hidden. Both visibilities are set each time because the holder may last have
                    // shown the other case.
                    if (rightProduct != null) {
                        recommendItemViewHolder.recommendRight.emptyView.setVisibility(View.GONE);
                        recommendItemViewHolder.recommendRight.itemLayout.setVisibility(View.VISIBLE);
                        bindRecommend(rightProduct, recommendItemViewHolder.recommendRight);
                    } else {
                        recommendItemViewHolder.recommendRight.emptyView.setVisibility(View.VISIBLE);
                        recommendItemViewHolder.recommendRight.itemLayout.setVisibility(View.GONE);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Binds one recommendation cell. The image request is issued only when the holder has no
     * drawable, no remembered URL, or a URL different from product.image, so re-binding the same
     * product leaves the loaded image alone. holder.imageUrl records the last requested URL for
     * that check.
     */
    private void bindRecommend(AlwaysBuyOrder product, RecViewHolder holder) {
        if (holder.image.getDrawable() == null || holder.imageUrl == null || !holder.imageUrl.equals(product.image)) {
            holder.imageUrl = product.image;

            JDDisplayImageOptions displayImageOptions = JDDisplayImageOptions.createSimple()
                    .displayer(new JDFadeInBitmapDisplayer(300));
            JDImageUtils.displayImage(product.image, holder.image, displayImageOptions, true);
        }

        holder.name.setText(product.desc);

        String price = product.jdPrice;
        // The fixed text compared here is shown unchanged; any other price gets the
        // R.string.yangjiao prefix and size spans.
        if (!"暂无报价".equals(price)) {
            price = mActivity.getResources().getString(R.string.yangjiao) + price;
            SpannableString spannableString = new SpannableString(price);
            // pos is the first dot in the prefixed text. For example, with a one-character prefix
            // and jdPrice 12.50, the text has six characters and pos is 3. Index 0 gets 13 dp,
            // indices 1 to 2 get 18 dp, and indices 3 to 5 get 13 dp. Without a dot no span is
            // set. The first span covers only index 0, which matches a one-character prefix.
            int pos = price.indexOf(".");

            if (pos != -1) {
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, 33);
                spannableString.setSpan(new AbsoluteSizeSpan(18, true), 1, pos, 33);
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), pos, price.length(), 33);
            }

            holder.price.setText(spannableString);
        } else {
            holder.price.setText(price);
        }

        // A GONE button is made visible again; its label, tag and listener are then reset for this
        // product.
        if (holder.button.getVisibility() == View.GONE) {
            holder.button.setVisibility(View.VISIBLE);
        }

        holder.button.setText(R.string.addtocart);
        holder.button.setTag(product);
        holder.button.setOnClickListener(addToCartListener);
        holder.itemLayout.setTag(product);
        holder.itemLayout.setOnClickListener(detailClickListener);
    }

    /**
     * Decides which action frames a purchased item shows and whether it may be deleted. Both
     * frames start hidden and canBeDelete starts false, because holders are reused and the flag is
     * recomputed on every bind. Each id in excutableButtonsList then turns one feature on: 0 shows
     * add-to-cart, 1 shows the buy-now frame wired to removeClickListener, and 2 marks the item
     * deletable. Other ids are ignored, and duplicates repeat the same setting.
     */
    private void bindAlwaysBuy(AlwaysBuyOrder product, AlwaysBuyViewHolder viewHolder) {
        viewHolder.addToCartFrame.setVisibility(View.GONE);
        viewHolder.buyNowFrame.setVisibility(View.GONE);
        product.canBeDelete = false;

        for (int i = 0; i < product.excutableButtonsList.size(); i++) {
            switch (product.excutableButtonsList.get(i).getId()) {
                case 0:
                    viewHolder.addToCartFrame.setVisibility(View.VISIBLE);
                    viewHolder.addToCartFrame.setTag(product);
                    viewHolder.addToCartFrame.setOnClickListener(addToCartListener);
                    break;
                case 1:
                    viewHolder.buyNowFrame.setVisibility(View.VISIBLE);
                    viewHolder.buyNowFrame.setTag(product);
                    viewHolder.buyNowFrame.setOnClickListener(removeClickListener);
                    break;
                case 2:
                    product.canBeDelete = true;
                    break;
            }
        }
    }

    /**
     * Sends a purchaseWareDelete request to the personal_host service with the item's id as
     * wareId; the entry at position must be an AlwaysBuyOrder. The request is queued in the
     * asynchronous pool and the call returns at once. DeleteResultListener later gets the outcome
     * with the position captured now, so the list should not shift before it answers.
     */
    public final void deleteItem(int position) {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("purchaseWareDelete");
        httpSetting.putJsonParam("wareId", String.valueOf(((AlwaysBuyOrder) this.orders.get(position)).id));
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setListener(new DeleteResultListener(this, position));
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }
}
