/*
 * Builds the rows of a shop dynamic's detail list, where shopInfo decides both how many rows exist
 * and which branch of getView fills each one. getCount returns a single row for types 3, 11 and
 * 13, and for type 12 when productMode is not 1; otherwise it returns one row per product. getView
 * inflates or recycles a row and hides the parts that an earlier use may have shown. It then fills
 * the row for the active type and attaches listener objects from this package. Those listeners
 * read the package-visible activity and shopInfo fields back from the adapter, and
 * TopicLoginClickListener calls runAfterLogin to reach the sign-up page.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;
import com.weltetia.common.sample.jshop.Entity.ProductEntity2;
import com.weltetia.common.sample.jshop.utils.ImageUrlUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * List adapter for a shop dynamic's detail page. shopInfo.activityType picks the row layout. Every
 * layout comes from one item XML, with views switched on or off by visibility.
 */
public class DynamicDetailAdapter extends BaseAdapter {

    /**
     * Same object as context, kept with its MyActivity type because the listeners and helpers here
     * take the activity; package-visible so the listener classes can read it.
     */
    MyActivity activity;
    private Context context;
    private ArrayList<ProductEntity2> products;
    /**
     * Drives row count and branch choice, and is package-visible so listeners can read its ids,
     * URL and type for statistics and navigation.
     */
    ActivityInfo2 shopInfo;
    /**
     * When true, the last row of a type 16 list also shows the buyer-show panel for the first
     * product in shopInfo's product data.
     */
    private boolean showBuyerShowEntry = false;

    public DynamicDetailAdapter(MyActivity context, ActivityInfo2 shopInfo,
                                ArrayList<ProductEntity2> data, boolean showBuyerShowEntry) {
        this.context = context;
        this.activity = context;
        this.shopInfo = shopInfo;
        this.products = data;
        this.showBuyerShowEntry = showBuyerShowEntry;
    }

    /**
     * Swaps in a new product list and buyer-show flag, leaving shopInfo unchanged;
     * notifyDataSetChanged makes the list query getCount and getView again.
     */
    public void updateProducts(ArrayList<ProductEntity2> data,
                               boolean showBuyerShowEntry) {
        this.products = data;
        this.showBuyerShowEntry = showBuyerShowEntry;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Types 3 and 11 always render one banner or sign-up row, whatever the product list holds.
        if (shopInfo != null
                && (shopInfo.activityType == 3L || shopInfo.activityType == 11L)) {
            return 1;
        } else {
            // Must match the same expression in getView, because type 12 with productMode 1 lists
            // its products instead of showing a single image.
            boolean isSetData = (shopInfo != null && shopInfo.productMode != 1);

            // 单图类型只显示一项
            if ((shopInfo != null
                    && isSetData
                    && shopInfo.activityType == 12L) || (shopInfo != null && shopInfo.activityType == 13L)) {
                return 1;
            } else {
                // A null product list gives zero rows rather than failing.
                return products == null ? 0 : products.size();
            }
        }
    }

    @Override
    public Object getItem(int arg0) {
        return getProduct(arg0);
    }

    /**
     * Returns null for a null or empty list; any other out-of-range position still throws from
     * ArrayList.get.
     */
    public ProductEntity2 getProduct(int position) {
        return products != null && products.size() > 0 ? products.get(position) : null;
    }

    /**
     * Ids are not distinct, so rows cannot be told apart by id.
     */
    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 viewHolder;
        // Every row type uses the same inflated layout, so any recycled view can host any type;
        // the holder caches the child lookups in the view's tag.
        if (convertView == null) {
            // With a null parent, the root layout attributes from the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.jshop_dynamic_detail_large_item, null);

            viewHolder = new ViewHolder2();
            viewHolder.itemContainer = (RelativeLayout) convertView.findViewById(R.id.item_container);
            viewHolder.itemImage = (SimpleDraweeView) convertView.findViewById(R.id.item_img);
            viewHolder.itemMask = (TextView) convertView.findViewById(R.id.item_mask);
            viewHolder.priceView = (LinearLayout) convertView.findViewById(R.id.price_view);
            viewHolder.jdPriceView = (TextView) convertView.findViewById(R.id.jd_price);
            viewHolder.marketPriceView = (TextView) convertView.findViewById(R.id.market_price);
            viewHolder.itemDescView = (TextView) convertView.findViewById(R.id.item_des);
            viewHolder.lookDetailView = (TextView) convertView.findViewById(R.id.item_look_detail);

            // 直播
            viewHolder.aliveIcon = convertView.findViewById(R.id.alive_icon);
            viewHolder.aliveTopLayer = convertView.findViewById(R.id.alive_top_layer);
            viewHolder.aliveStatusLayout = convertView.findViewById(R.id.alive_status_ll);
            viewHolder.aliveStatusView = (ImageView) convertView.findViewById(R.id.alive_status);
            viewHolder.aliveForeshowTimeView = (TextView) convertView.findViewById(R.id.alive_foreshow_time);

            // 注册买家秀
            viewHolder.buyerShowProductView = convertView.findViewById(R.id.buyer_show_product_view);
            viewHolder.buyerShowProductImg = (SimpleDraweeView) convertView.findViewById(R.id.buyer_show_product_img);
            viewHolder.buyerShowProductName = (TextView) convertView.findViewById(R.id.buyer_show_product_name);
            viewHolder.buyerShowProductPrice = (TextView) convertView.findViewById(R.id.buyer_show_product_price);
            viewHolder.buyerShowBuyBtn = (TextView) convertView.findViewById(R.id.buyer_show_buy_btn);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // Same condition as in getCount, so the type 12 branch agrees with the row count.
        boolean isSetData = (shopInfo != null && shopInfo.productMode != 1);
        // A recycled row may have been a live row or a buyer-show row, so these parts are hidden
        // first and only the matching branch shows them again.
        viewHolder.aliveStatusView.setVisibility(View.GONE);
        viewHolder.aliveStatusLayout.setVisibility(View.GONE);

        // 注册买家秀
        viewHolder.buyerShowProductView.setVisibility(View.GONE);

        // Type 16: one full-width image per product, with no price or text.
        if (shopInfo != null && shopInfo.activityType == 16L) {
            final ProductEntity2 product = products.get(position);
            // Width is screen width minus 17dp on each side; if dip2px(17) returns 51, a 1080 px
            // screen gives 1080 - 102 = 978 px.
            int width = DPIUtil.getWidth() - DPIUtil.dip2px(17) * 2;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The last row gets a 20dp bottom margin instead of 10dp, leaving extra space at the
            // end of the list.
            if (position == products.size() - 1) {
                layoutParams.setMargins(0, 0, 0, DPIUtil.dip2px(20));
            } else {
                layoutParams.setMargins(0, 0, 0, DPIUtil.dip2px(10));
            }
            viewHolder.itemImage.setLayoutParams(layoutParams);
            if (product != null) {
                JDImageUtils.displayImage(product.imgPath, viewHolder.itemImage);
            }
            // Replaces any listener the recycled image still carries from another row type.
            viewHolder.itemImage.setOnClickListener(new NoopItemClickListener(this));

            viewHolder.priceView.setVisibility(View.GONE);
            viewHolder.itemMask.setVisibility(View.GONE);
            viewHolder.itemDescView.setVisibility(View.GONE);
            viewHolder.lookDetailView.setVisibility(View.GONE);

            // 注册买家秀
            final ArrayList<ProductEntity2> buyerProducts = ProductEntity2.toProductList(shopInfo.getProductData());
            // The buyer-show products come from shopInfo's product data, not from the adapter's
            // list, and only the first is shown; the panel appears on the final row only, and only
            // when the flag is on and that data is non-empty.
            if (showBuyerShowEntry && position >= products.size() - 1 && buyerProducts.size() > 0) {
                final ProductEntity2 buyerProduct = buyerProducts.get(0);
                viewHolder.buyerShowProductView.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(buyerProduct.imgPath, viewHolder.buyerShowProductImg);
                // The buy button forwards to the panel's click, so both open the same product
                // detail.
                viewHolder.buyerShowBuyBtn.setOnClickListener(new BuyButtonClickListener(this, viewHolder));
                viewHolder.buyerShowProductView.setOnClickListener(new WareDetailClickListener(this, buyerProduct));

                viewHolder.buyerShowProductName.setText(buyerProduct.wareName);
                // A valid price gets the label and formatting; otherwise the raw value is shown
                // unchanged.
                if (ShopUtils.isValidPrice(buyerProduct.jdPrice)) {
                    viewHolder.buyerShowProductPrice.setText(activity.getResources().getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(buyerProduct.jdPrice));
                } else {
                    viewHolder.buyerShowProductPrice.setText(buyerProduct.jdPrice);
                }
            }
        } else if (shopInfo != null && (shopInfo.activityType == 3L || (isSetData && shopInfo.activityType == 12L))) {
            int width = DPIUtil.getWidth() - DPIUtil.dip2px(17) * 2;
            // subType 1 is square; other subtypes use a 702:280 ratio with integer division, e.g.
            // width 978 gives 978 * 280 / 702 = 390.
            int height = shopInfo.subType == 1 ? width : width * 280 / 702;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            viewHolder.itemContainer.setLayoutParams(layoutParams);

            JDImageUtils.displayImage(ShopUtils.formatImageUrl(shopInfo.imageUrl), viewHolder.itemImage);

            // The image and the detail text each get their own listener instance with the same
            // position, so both open the topic link.
            viewHolder.itemImage.setOnClickListener(new TopicClickListener(this, position));

            viewHolder.priceView.setVisibility(View.GONE);

            viewHolder.itemMask.setVisibility(View.GONE);
            viewHolder.itemDescView.setVisibility(View.GONE);
            viewHolder.lookDetailView.setVisibility(View.VISIBLE);

            viewHolder.lookDetailView.setOnClickListener(new TopicClickListener(this, position));
        } else if (shopInfo != null && shopInfo.activityType == 11L) {
            int width = DPIUtil.getWidth() - DPIUtil.dip2px(17) * 2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            viewHolder.itemContainer.setLayoutParams(layoutParams);

            // Without a sign image URL, a bundled drawable is set as the background: the sign icon
            // for subType 1 and the prize icon otherwise.
            if (TextUtils.isEmpty(shopInfo.signImageUrl)) {
                if (shopInfo.subType == 1) {
                    viewHolder.itemImage.setBackgroundResource(R.drawable.jshop_dynamic_sign_icon);
                } else {
                    viewHolder.itemImage.setBackgroundResource(R.drawable.jshop_dynamic_prize_icon);
                }
            } else {
                JDImageUtils.displayImage(ShopUtils.formatImageUrl(shopInfo.signImageUrl), viewHolder.itemImage);
            }

            // Set on the whole container rather than on the image.
            viewHolder.itemContainer.setOnClickListener(new TopicLoginClickListener(this, position));

            viewHolder.priceView.setVisibility(View.GONE);
            viewHolder.itemMask.setVisibility(View.GONE);
            viewHolder.itemDescView.setVisibility(View.GONE);
            viewHolder.lookDetailView.setVisibility(View.VISIBLE);

            // 先登录，然后打开店铺报名页面
            viewHolder.lookDetailView.setOnClickListener(new TopicLoginClickListener(this, position));
        } else if (shopInfo != null && shopInfo.activityType == 13L) {
            int width = DPIUtil.getWidth() - DPIUtil.dip2px(17) * 2;
            // A liveImageType of 0 is square; other values use the same 702:280 ratio as the
            // banner branch.
            int height = shopInfo.liveImageType == 0 ? width : width * 280 / 702;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            viewHolder.itemContainer.setLayoutParams(layoutParams);
            JDImageUtils.displayImage(ShopUtils.formatImageUrl(shopInfo.imageUrl), viewHolder.itemImage);
            viewHolder.priceView.setVisibility(View.GONE);
            viewHolder.itemMask.setVisibility(View.GONE);
            viewHolder.itemDescView.setVisibility(View.GONE);
            viewHolder.lookDetailView.setVisibility(View.VISIBLE);
            viewHolder.aliveTopLayer.setVisibility(View.VISIBLE);
            viewHolder.aliveIcon.setVisibility(View.VISIBLE);
            viewHolder.aliveIcon.setBackgroundResource(R.drawable.jshop_alive_icon);
            viewHolder.aliveStatusLayout.setVisibility(View.VISIBLE);
            // Fills the status image and foreshow time from shopInfo.
            ImageUrlUtil.showLiveStatus(activity, viewHolder.aliveStatusView, viewHolder.aliveForeshowTimeView, shopInfo);
            // The detail text forwards its tap to the image, so both open the live page.
            viewHolder.lookDetailView.setOnClickListener(new PerformClickListener(this, viewHolder.itemImage));
            viewHolder.itemImage
                    .setOnClickListener(new TopicClickListener(this, position));

        } else {
            // All other types: a square product tile with a status mask, prices and name. When
            // getProduct returns null nothing is bound, so the row keeps whatever the recycled
            // view last showed.
            final ProductEntity2 product = getProduct(position);
            if (product != null) {
                int width = DPIUtil.getWidth() - DPIUtil.dip2px(17) * 2;
                int height = width;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                viewHolder.itemContainer.setLayoutParams(layoutParams);

                JDImageUtils.displayImage(ShopUtils.formatImageUrl(product.imgPath), viewHolder.itemImage);
                // The product listener goes on the whole row view, not just the image.
                convertView.setOnClickListener(new ProductDetailClickListener(this, position, product));
                // 设置商品状态遮罩
                ShopUtils.setStatusMask(viewHolder.itemMask, shopInfo.activityType, product.status);
                // Hidden first; the activityType check below decides whether prices appear.
                viewHolder.priceView.setVisibility(View.GONE);

                if (shopInfo.activityType != 3L) {
                    viewHolder.priceView.setVisibility(View.VISIBLE);
                    // 设置价格
                    String jdPrice = product.jdPrice;
                    String marketPrice = product.marketPrice;
                    // A valid JD price is labelled and formatted; otherwise the raw string is
                    // shown.
                    if (ShopUtils.isValidPrice(jdPrice)) {
                        viewHolder.jdPriceView.setText(context.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(jdPrice));
                    } else {
                        viewHolder.jdPriceView.setText(jdPrice);
                    }

                    // Type 1 never shows a market price. Other types show it struck through when
                    // it is valid, and the price row then uses default gravity instead of being
                    // centred.
                    if (shopInfo.activityType != 1L
                            && ShopUtils.isValidPrice(marketPrice)) {
                        viewHolder.marketPriceView.setVisibility(ViewGroup.VISIBLE);
                        viewHolder.priceView.setGravity(Gravity.NO_GRAVITY);
                        viewHolder.marketPriceView.setText(context.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(marketPrice));
                        // Strike-through is added to the paint's existing flags.
                        viewHolder.marketPriceView.getPaint().setFlags(viewHolder.marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        // Without a market price the JD price stands alone, so the row is centred.
                        viewHolder.marketPriceView.setVisibility(View.GONE);
                        viewHolder.marketPriceView.setText(jdPrice);
                        viewHolder.priceView.setGravity(Gravity.CENTER);
                    }
                } else {
                    viewHolder.priceView.setVisibility(View.GONE);
                }

                // The product name shows under the tile, and the detail link is hidden.
                viewHolder.itemDescView.setVisibility(View.VISIBLE);
                viewHolder.itemDescView.setText(product.wareName);
                viewHolder.lookDetailView.setVisibility(View.GONE);

            }
        }
        return convertView;
    }

    /**
     * Caches the child views of the shared item layout so recycled rows skip findViewById;
     * BuyButtonClickListener reads buyerShowProductView from it.
     */
    static class ViewHolder2 {
        View aliveIcon;
        LinearLayout priceView;
        TextView marketPriceView;
        TextView itemDescView;
        TextView lookDetailView;
        TextView itemMask;
        TextView jdPriceView;
        SimpleDraweeView itemImage;
        RelativeLayout itemContainer;
        View aliveTopLayer;
        View aliveStatusLayout;
        ImageView aliveStatusView;
        TextView aliveForeshowTimeView;

        // 注册买家秀
        View buyerShowProductView;
        SimpleDraweeView buyerShowProductImg;
        TextView buyerShowProductName;
        TextView buyerShowProductPrice;
        TextView buyerShowBuyBtn;
    }

    /**
     * Passes a SignUpRunnable and this activity to the login helper's executeLoginRunnable;
     * TopicLoginClickListener calls it after sending its statistics.
     */
    final void runAfterLogin() {
        LoginUserHelper.getInstance().executeLoginRunnable(activity, new SignUpRunnable(this));
    }
}
