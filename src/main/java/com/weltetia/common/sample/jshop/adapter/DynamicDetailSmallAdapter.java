/*
 * Lays out an activity's products two per list row. The incoming ProductItem list is grouped by
 * ProductPair.toList, and each row fills a left and a right slot from one pair. Rows reuse their
 * inflated view through a ProductViewHolder2 kept as the view's tag. A slot shows only when its
 * ware id is non-empty, and which prices it shows depends on shopActivity.activityType.
 * setProductList swaps in new products and calls notifyDataSetChanged so the list redraws.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.fragment.ShopDynamicInfo;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public final class DynamicDetailSmallAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * One entry per displayed row, not per product: 5 products become 3 ProductPair rows.
     */
    private ArrayList<ProductPair> mProductList;
    MyActivity mActivity;
    /**
     * getView reads activityType from this for every filled slot, so it must be non-null once a
     * row with a product is drawn.
     */
    ShopDynamicInfo.ShopActivity shopActivity;

    /**
     * Re-pairs the new products; a null list gives an empty row list, so getCount becomes 0.
     */
    public void setProductList(ArrayList<ShopDynamicInfo.ShopActivity.ProductItem> productList) {
        mProductList = ProductPair.toList(productList);
        notifyDataSetChanged();
    }

    /**
     * The same activity serves as the Context for inflating and string lookup and as the
     * MyActivity kept in mActivity.
     */
    public DynamicDetailSmallAdapter(MyActivity activity, ShopDynamicInfo.ShopActivity shopActivity,
            ArrayList<ShopDynamicInfo.ShopActivity.ProductItem> mProductList) {
        this.mContext = activity;
        this.mActivity = activity;
        this.shopActivity = shopActivity;
        this.mProductList = ProductPair.toList(mProductList);
    }

    @Override
    public int getCount() {
        return mProductList == null ? 0 : mProductList.size();
    }

    /**
     * Null only for a null or empty row list; otherwise pos goes straight to ArrayList.get.
     */
    private ProductPair getProduct(int pos) {
        return mProductList != null && mProductList.size() > 0 ? mProductList
                .get(pos) : null;
    }

    @Override
    public Object getItem(int pos) {
        return getProduct(pos);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder2 holder;
        // The layout is inflated and its fourteen child views looked up once per new view; a
        // recycled view hands them back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.jshop_dynamic_detail_small_item, null);
            holder = new ProductViewHolder2();
            holder.itemLayout1 = convertView.findViewById(R.id.item_pd_1);
            holder.img1 = (ImageView) convertView.findViewById(R.id.item_img_1);
            holder.mask1 = (TextView) convertView.findViewById(R.id.item_mask_1);
            holder.pricePanel1 = convertView.findViewById(R.id.item_price_view_1);
            holder.jdPrice1 = (TextView) convertView.findViewById(R.id.jd_price_1);
            holder.marketPrice1 = (TextView) convertView.findViewById(R.id.market_price_1);
            holder.desc1 = (TextView) convertView.findViewById(R.id.item_des_1);
            holder.itemLayout2 = convertView.findViewById(R.id.item_pd_2);
            holder.img2 = (ImageView) convertView.findViewById(R.id.item_img_2);
            holder.mask2 = (TextView) convertView.findViewById(R.id.item_mask_2);
            holder.pricePanel2 = convertView.findViewById(R.id.item_price_view_2);
            holder.jdPrice2 = (TextView) convertView.findViewById(R.id.jd_price_2);
            holder.marketPrice2 = (TextView) convertView.findViewById(R.id.market_price_2);
            holder.desc2 = (TextView) convertView.findViewById(R.id.item_des_2);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder2) convertView.getTag();
        }

        ProductPair product = getProduct(position);
        if (product != null) {
            // Each image side is half of the screen width less 25 dp: if DPIUtil.getWidth() gave
            // 1080 and dip2px(25) gave 75, the side is (1080 - 75) / 2 = 502 by integer division.
            int width = (DPIUtil.getWidth() - DPIUtil.dip2px(25)) / 2;
            // One params object is shared by both images, so each is a square of that side.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    width, width);
            holder.img1.setLayoutParams(layoutParams);
            holder.img2.setLayoutParams(layoutParams);
            // Visibility is set in both branches because a recycled row may still carry the
            // previous row's state.
            if (!TextUtils.isEmpty(product.firstWareId)) {
                holder.itemLayout1.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(ShopUtils
                        .getImageUrl(product.firstImgPath), holder.img1);
                holder.itemLayout1
                        .setOnClickListener(new FooterClickListener(this,
                                position, product));

                // The status mask is set from the activity type and this slot's status before any
                // price handling.
                ShopUtils.setStatusMask(holder.mask1, shopActivity.activityType, product.firstStatus);
                holder.pricePanel1.setVisibility(View.GONE);
                // activityType 3 leaves the price panel hidden; any other type shows it.
                if (shopActivity.activityType != 3L) {
                    holder.pricePanel1.setVisibility(View.VISIBLE);
                    String jdPrice = product.firstJdPrice;
                    String mPrice = product.firstMPrice;
                    // A price that ShopUtils.isValidPrice accepts is shown as the label string
                    // plus ShopUtils.formatPrice; otherwise the raw string is shown as is.
                    if (ShopUtils.isValidPrice(jdPrice)) {
                        holder.jdPrice1.setText(mContext.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(jdPrice));
                    } else {
                        holder.jdPrice1.setText(jdPrice);
                    }
                    // The market price shows only when activityType is not 1 and the price is
                    // valid, and it is then drawn struck through.
                    if (shopActivity.activityType != 1L
                            && ShopUtils.isValidPrice(mPrice)) {
                        holder.marketPrice1.setVisibility(View.VISIBLE);
                        holder.marketPrice1.setText(mContext.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(mPrice));
                        // Adds strike-through to the existing flag set of this TextView's
                        // paint.
                        holder.marketPrice1.getPaint().setFlags(holder.marketPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        holder.marketPrice1.setVisibility(View.GONE);
                        holder.marketPrice1.setText(jdPrice);
                    }
                } else {
                    holder.pricePanel1.setVisibility(View.GONE);
                }
                holder.desc1.setVisibility(View.VISIBLE);
                holder.desc1.setText(product.firstWareName);
            } else {
                holder.itemLayout1.setVisibility(View.GONE);
            }

            // The right slot repeats the left slot's steps with the second* fields, but its click
            // goes to a CpaModeMap listener.
            if (!TextUtils.isEmpty(product.secondWareId)) {
                holder.itemLayout2.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(ShopUtils
                        .getImageUrl(product.secondImgPath), holder.img2);
                holder.itemLayout2
                        .setOnClickListener(new CpaModeMap(this, position,
                                product));

                ShopUtils.setStatusMask(holder.mask2, shopActivity.activityType, product.secondStatus);
                holder.pricePanel2.setVisibility(View.GONE);
                if (shopActivity.activityType != 3L) {
                    holder.pricePanel2.setVisibility(View.VISIBLE);
                    String jdPrice = product.secondJdPrice;
                    String mPrice = product.secondMPrice;
                    if (ShopUtils.isValidPrice(jdPrice)) {
                        holder.jdPrice2.setText(mContext.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(jdPrice));
                    } else {
                        holder.jdPrice2.setText(jdPrice);
                    }
                    if (shopActivity.activityType != 1L
                            && ShopUtils.isValidPrice(mPrice)) {
                        holder.marketPrice2.setVisibility(View.VISIBLE);
                        holder.marketPrice2.setText(mContext.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(mPrice));
                        // Same strike-through as the left slot: the flag is OR-ed into the paint's
                        // current flags.
                        holder.marketPrice2.getPaint().setFlags(holder.marketPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        holder.marketPrice2.setVisibility(View.GONE);
                        holder.marketPrice2.setText(jdPrice);
                    }
                } else {
                    holder.pricePanel2.setVisibility(View.GONE);
                }
                holder.desc2.setVisibility(View.VISIBLE);
                holder.desc2.setText(product.secondWareName);
            } else {
                // A missing second product hides the right slot with INVISIBLE, which keeps its
                // layout space, where the left slot uses GONE; the lone product of an odd list
                // thus fills the left slot with a blank right slot.
                holder.itemLayout2.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Caches one row's child views, suffix 1 for the left slot and 2 for the right.
     */
    final static class ProductViewHolder2 {
        TextView jdPrice1;
        TextView marketPrice1;
        TextView desc1;
        TextView jdPrice2;
        TextView marketPrice2;
        TextView desc2;
        View pricePanel1;
        View pricePanel2;
        View itemLayout1;
        ImageView img1;
        TextView mask1;
        View itemLayout2;
        ImageView img2;
        TextView mask2;
    }

    /**
     * Flat copy of up to two ProductItems that fills one row.
     */
    final static class ProductPair {
        public String firstWareId;
        public String firstWareName;
        public String firstImgPath;
        public String firstJdPrice;
        public String firstMPrice;
        public JSONObject firstPromotionFlag;
        public int firstStatus;
        public String secondWareId;
        public String secondWareName;
        public String secondImgPath;
        public String secondJdPrice;
        public String secondMPrice;
        public JSONObject secondPromotionFlag;
        public int secondStatus;


        /**
         * Either argument may be null; that side's fields then keep Java defaults, null strings
         * and status 0, so its ware id reads as empty in getView.
         */
        private ProductPair(ShopDynamicInfo.ShopActivity.ProductItem first, ShopDynamicInfo.ShopActivity.ProductItem second) {
            if (first != null) {
                this.firstMPrice = first.mPrice;
                this.firstJdPrice = first.jdPrice;
                this.firstWareName = first.wareName;
                this.firstImgPath = first.imgPath;
                this.firstWareId = first.wareId;
                this.firstStatus = first.status;
                this.firstPromotionFlag = first.getPromotionFlag();
            }

            if (second != null) {
                this.secondMPrice = second.mPrice;
                this.secondJdPrice = second.jdPrice;
                this.secondWareName = second.wareName;
                this.secondImgPath = second.imgPath;
                this.secondWareId = second.wareId;
                this.secondStatus = second.status;
                this.secondPromotionFlag = second.getPromotionFlag();
            }
        }

        // groups the products two per row; an odd last product gets a row of its own
        public static ArrayList<ProductPair> toList(ArrayList<ShopDynamicInfo.ShopActivity.ProductItem> products) {
            ArrayList<ProductPair> productPairs = new ArrayList<ProductPair>();
            // A null or empty input returns an empty list, never null.
            if (products != null && products.size() > 0) {
                // Steps through the indices by 2: with 5 products, i = 0 and 2 give pairs (0,1)
                // and (2,3), then i = 4 equals size - 1 and gives a row of its own; with 4
                // products, i = 2 still passes i < 3, so no lone row is made.
                for (int i = 0; i < products.size(); i += 2) {
                    if (i < products.size() - 1) {
                        ProductPair productPair = new ProductPair(products.get(i), products.get(i + 1));
                        productPairs.add(productPair);
                    }
                    if (i == products.size() - 1) {
                        ProductPair productPair = new ProductPair(products.get(i), null);
                        productPairs.add(productPair);
                    }
                }
            }
            Log.d("JShopDynamicDetailSmallAdapter", "   === two product list size ==> :  " + productPairs.size());
            return productPairs;
        }
    }
}
