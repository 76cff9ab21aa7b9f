/*
 * Binds each row of a shop search list: shop name, logo, status tags, rating, follower count and
 * up to three product thumbnails with prices. getView reuses the row view built by the parent
 * adapter and keeps its child views in a ViewHolder2 stored as the view's tag. It then calls
 * bindShopStatus, which calls bindRating for pop shops, and then bindProducts. A tap on the row
 * goes to ShopClickListener, and a tap on a thumbnail goes to ProductClickListener.
 * ProductClickListener reads the adapter's activity, keyword and sourceEntity fields only when the
 * tap happens.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.json.CouponEntity2;
import com.weltetia.common.sample.jshop.utils.SpannableStringUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.DecimalFormat;
import java.util.List;

public class SearchListAdapter extends MySimpleAdapter{
    /**
     * Passed to product-detail navigation when a thumbnail is tapped; since it is read at click
     * time, assigning it after rows are bound still takes effect.
     */
    public SourceEntity sourceEntity;
    public MyActivity activity;
    /**
     * Sent with every thumbnail-click analytics event; stays empty unless a caller assigns it.
     */
    public String keyword = "";

    /**
     * Image options shared by all product thumbnails; the shop logo is loaded without them.
     */
    private JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
    /** 商品缩略图宽度 */
    public int itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(40)) / 3;

    /**
     * The activity is cast to MyActivity, so passing any other IMyActivity implementation throws
     * ClassCastException here.
     */
    public SearchListAdapter(IMyActivity activity, List<?> data, int resource,
                             String[] from, int[] to) {
        super(activity, data, resource, from, to);
        this.activity = (MyActivity) activity;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Every item in the data list must be a CouponEntity2 or null, or this cast throws.
        CouponEntity2 entity = (CouponEntity2) getItem(position);

        // The parent adapter builds a new row only when none is recycled; a recycled row skips
        // this call and is rebound entirely below.
        if (convertView == null) {
            convertView = super.getView(position, convertView, parent);
        }

        ViewHolder2 holder;

        // Child views are looked up once per row view and then reused from the tag on every later
        // bind.
        if (convertView.getTag() == null) {
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // For a null item the row is returned without rebinding, so a recycled view keeps whatever
        // it last displayed.
        if (entity == null) {
            return convertView;
        }
        Log.d("JshopSearchListAdapter","getView" + " holder = " + holder);

        holder.itemName.setText(entity.shopName);
        // The placeholder is set before loading so that a recycled row does not show the previous
        // shop's logo while the new one arrives.
        holder.logo.setImageResource(com.weltetia.common.R.drawable.none);

        if (!TextUtils.isEmpty(entity.logo)){
            //logo动态获取jshop现场
            JDImageUtils.displayImage(entity.logo, holder.logo);
        }else{
            //logo默认jshop现场
            JDImageUtils.displayImage("http://", holder.logo);
        }

        bindShopStatus(holder, entity);

        Long fav = (entity.favCount);

        if (Log.E) {
            Log.e("JshopSearchListAdapter","fav = " + fav);
        }
        String strFavNum = "";

        // Counts of 10000 or more are shown in units of ten thousand with one decimal: fav is
        // divided by 1000 and rounded, then divided by 10. For example, 123456 gives 123.456,
        // which rounds to 123 and becomes 12.3, formatted as "12.3" into the ten-thousand string.
        if (fav >= 10000) {

            DecimalFormat df = new DecimalFormat("0.0");
            double f = Math.round(fav.longValue() / 1000.0F) / 10.0;
            String str = df.format(f).toString();

            strFavNum = String.format(activity.getResources().getString(R.string.jshop_list_favcount_wan), str);

        } else {
            // Counts below 10000 are shown as the plain number.
            String str = String.valueOf(fav);

            if (Log.E) {
                Log.e("JshopSearchListAdapter","fav str = " + str);
            }
            strFavNum = String.format(activity.getResources().getString(R.string.jshop_list_favcount), str);
        }

        if (Log.E) {
            Log.e("JshopSearchListAdapter","strFavNum = " + strFavNum);
        }
        holder.favorite.setText(strFavNum);

        // A new listener is attached on every bind so that it captures this row's current entity
        // and position rather than those of an earlier bind.
        holder.wholeItem.setOnClickListener(new ShopClickListener(this, entity, position));

        bindProducts(entity, holder, position);

        return convertView;
    }

    /**
     * Every id looked up here must exist in the row layout given to the constructor; a missing id
     * leaves its field null, and the later bind calls on it throw.
     */
    private ViewHolder2 createViewHolder(View convertView) {
        ViewHolder2 holder = new ViewHolder2();

        holder.logo = (ImageView) convertView.findViewById(R.id.jshop_list_item_logo);
        holder.newTag = (TextView) convertView.findViewById(R.id.jshop_list_item_new);
        holder.couponTag = (TextView) convertView.findViewById(R.id.jshop_list_item_quan);
        holder.itemName = (TextView) convertView.findViewById(R.id.jshop_list_item_name);
        holder.score = (TextView) convertView.findViewById(R.id.jshop_list_item_score);
        holder.favorite = (TextView) convertView.findViewById(R.id.jshop_list_item_favorite);
        holder.cate = (TextView) convertView.findViewById(R.id.jshop_list_item_cate);
        holder.jdShopTag = (TextView) convertView.findViewById(R.id.jshop_list_item_jdshop);
        holder.ratingLayout = convertView.findViewById(R.id.jshop_list_rating_lay);
        holder.icons = convertView.findViewById(R.id.jshop_list_icons);
        holder.wholeItem = convertView.findViewById(R.id.jshop_list_whole);
        holder.productLayout = convertView.findViewById(R.id.item_product_lay);
        holder.leftImage = (SimpleDraweeView) convertView.findViewById(R.id.product_left);
        holder.centerImage = (SimpleDraweeView) convertView.findViewById(R.id.product_center);
        holder.rightImage = (SimpleDraweeView) convertView.findViewById(R.id.product_right);
        holder.leftPrice = (TextView) convertView.findViewById(R.id.product_left_price);
        holder.centerPrice = (TextView) convertView.findViewById(R.id.product_center_price);
        holder.rightPrice = (TextView) convertView.findViewById(R.id.product_right_price);
        holder.leftTips = (TextView) convertView.findViewById(R.id.ms_left_tips);
        holder.centerTips = (TextView) convertView.findViewById(R.id.ms_center_tips);
        holder.rightTips = (TextView) convertView.findViewById(R.id.ms_right_tips);

        return holder;
    }

    /**
     * Per-row cache of child views: shop header views, three thumbnail slots (left, center,
     * right), and the price and tip label under each slot.
     */
    static class ViewHolder2 {
        ImageView logo;
        TextView newTag;
        TextView couponTag;
        TextView itemName;
        TextView score;
        TextView favorite;
        TextView cate;
        TextView jdShopTag;
        View ratingLayout;
        View icons;
        View wholeItem;
        View productLayout;

        SimpleDraweeView leftImage;
        SimpleDraweeView centerImage;
        SimpleDraweeView rightImage;
        TextView leftPrice;
        TextView centerPrice;
        TextView rightPrice;
        TextView leftTips;
        TextView centerTips;
        TextView rightTips;
    }

    /**
     * Pop shops get the diamond-service label, shown only for diamond shops, and their rating is
     * bound. Other shops always show the self-run label and hide the score. The new and coupon
     * tags, the icons strip and the category label are then set for both kinds.
     */
    public void bindShopStatus(ViewHolder2 holder, CouponEntity2 entity) {
        if (entity.isPop) {
            holder.jdShopTag.setBackgroundResource(com.weltetia.common.R.drawable.label_03);
            holder.jdShopTag.setText(activity.getString(R.string.jshop_diamond_service));
            if (entity.isDiamond) {
                holder.jdShopTag.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the row layout does not
                // shift between diamond and non-diamond pop shops.
                holder.jdShopTag.setVisibility(View.INVISIBLE);
            }
            bindRating(holder, entity);
        } else {
            holder.jdShopTag.setBackgroundResource(com.weltetia.common.R.drawable.label_02);
            holder.jdShopTag.setText(activity.getString(R.string.jshop_jd_self));
            holder.jdShopTag.setVisibility(View.VISIBLE);
            holder.score.setVisibility(View.GONE);
            holder.score.setVisibility(View.GONE);
        }

        if (entity.hasNewWare) {
            holder.newTag.setVisibility(View.VISIBLE);
        } else {
            holder.newTag.setVisibility(View.GONE);
        }

        if (entity.hasCoupon) {
            holder.couponTag.setVisibility(View.VISIBLE);
        } else {
            holder.couponTag.setVisibility(View.GONE);
        }

        // This reads the visibilities set just above, so it must stay after both tag updates; the
        // icons strip is hidden only when both tags are hidden.
        if (holder.couponTag.getVisibility() == View.VISIBLE
                || holder.newTag.getVisibility() == View.VISIBLE) {
            holder.icons.setVisibility(View.VISIBLE);
        } else {
            holder.icons.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(entity.categoryName)) {
            holder.cate.setVisibility(View.GONE);
        } else {
            holder.cate.setText(entity.categoryName);
            holder.cate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rounds the rating to one decimal and shows it after the rating label, passing the number's
     * text as the part to highlight. For example, 4.86 becomes 48.6, rounds to 49 and shows as
     * 4.9. A null rating hides the score.
     */
    public void bindRating(ViewHolder2 holder ,CouponEntity2 shopEntity) {
        if(holder != null){
            if (null != shopEntity.rating) {
                holder.score.setVisibility(View.VISIBLE);
                Double rating = Math.round(shopEntity.rating * 10) / 10.0;
                holder.score.setText(SpannableStringUtils.highlightInRed(
                        activity.getString(R.string.jshop_overall_rating) + rating,
                        String.valueOf(rating)));
            } else {
                holder.score.setVisibility(View.GONE);
            }

        }
    }

    /**
     * First hides all nine product views and resets each image to an itemWidth square, so that a
     * recycled row which showed more products does not keep stale slots. Then fills slots from
     * left to right for one, two, or three or more products; only the first three are ever shown.
     * mFlag is 1 for pop shops and 0 otherwise, and is reported in the click event.
     */
    public void bindProducts(CouponEntity2 entity, ViewHolder2 holder, final int position) {
        holder.leftImage.setVisibility(View.GONE);
        holder.centerImage.setVisibility(View.GONE);
        holder.rightImage.setVisibility(View.GONE);
        holder.leftPrice.setVisibility(View.GONE);
        holder.centerPrice.setVisibility(View.GONE);
        holder.rightPrice.setVisibility(View.GONE);
        holder.leftTips.setVisibility(View.GONE);
        holder.centerTips.setVisibility(View.GONE);
        holder.rightTips.setVisibility(View.GONE);
        //重设大小
        holder.leftImage.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
        // The new params replace any existing ones, so the image's parent must be a RelativeLayout
        // and any rules from the layout file are dropped.
        holder.centerImage.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
        holder.rightImage.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));

        // getProductList() must not return null for a non-null entity, since isEmpty is called on
        // it directly.
        if (entity != null && !entity.getProductList().isEmpty()) {
            int mFlag = entity.isPop?1:0;

            holder.productLayout.setVisibility(View.VISIBLE);
            if (entity.getProductList().size() == 1) {
                Product product = (Product) entity.getProductList().get(0);
                holder.leftImage.setOnClickListener(new ProductClickListener(product, position, mFlag, 0));
                holder.leftImage.setVisibility(View.VISIBLE);
                // The plain price is set first so that it stays shown if building the styled price
                // below throws.
                holder.leftPrice.setText(product.getJdPrice());
                holder.leftPrice.setVisibility(View.VISIBLE);
                if(product.isHot()){
                	holder.leftTips.setVisibility(View.VISIBLE);
                }else{
                	holder.leftTips.setVisibility(View.GONE);
                }
                try {
                    // Formats the price into the price string resource and sizes it at 15 dip; any
                    // exception is only printed, leaving the plain price.
                    Spannable spannablePrice = SpannableStringUtils.createDipSpannableNoColor(activity.getString(R.string.pg_home_jdpirce, product.getJdPrice()), 15f);
                    holder.leftPrice.setText(spannablePrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JDImageUtils.displayImage(product.getImageUrl(), holder.leftImage, options);

            } else if (entity.getProductList().size() == 2) {
                Product product1 = (Product) entity.getProductList().get(0);
                Product product2 = (Product) entity.getProductList().get(1);
                holder.leftImage.setOnClickListener(new ProductClickListener(product1, position, mFlag, 0));
                holder.centerImage.setOnClickListener(new ProductClickListener(product2, position, mFlag, 1));
                holder.leftImage.setVisibility(View.VISIBLE);
                holder.centerImage.setVisibility(View.VISIBLE);
                holder.leftPrice.setText(product1.getJdPrice());
                holder.centerPrice.setText(product2.getJdPrice());
                holder.leftPrice.setVisibility(View.VISIBLE);
                holder.centerPrice.setVisibility(View.VISIBLE);
                if(product1.isHot()){
                	holder.leftTips.setVisibility(View.VISIBLE);
                }else{
                	holder.leftTips.setVisibility(View.GONE);
                }
                if(product2.isHot()){
                	holder.centerTips.setVisibility(View.VISIBLE);
                }else{
                	holder.centerTips.setVisibility(View.GONE);
                }
                try {
                    Spannable spannablePrice1 = SpannableStringUtils.createDipSpannableNoColor(activity.getString(R.string.pg_home_jdpirce, product1.getJdPrice()), 15f);
                    holder.leftPrice.setText(spannablePrice1);

                    Spannable spannablePrice2 = SpannableStringUtils.createDipSpannableNoColor(activity.getString(R.string.pg_home_jdpirce, product2.getJdPrice()), 15f);
                    holder.centerPrice.setText(spannablePrice2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JDImageUtils.displayImage(product1.getImageUrl(), holder.leftImage, options);
                JDImageUtils.displayImage(product2.getImageUrl(), holder.centerImage, options);

            } else if (entity.getProductList().size() >= 3) {
                Product product1 = (Product) entity.getProductList().get(0);
                Product product2 = (Product) entity.getProductList().get(1);
                Product product3 = (Product) entity.getProductList().get(2);
                holder.leftImage.setOnClickListener(new ProductClickListener(product1, position, mFlag, 0));
                holder.centerImage.setOnClickListener(new ProductClickListener(product2, position, mFlag, 1));
                holder.rightImage.setOnClickListener(new ProductClickListener(product3, position, mFlag, 2));
                holder.leftImage.setVisibility(View.VISIBLE);
                holder.centerImage.setVisibility(View.VISIBLE);
                holder.rightImage.setVisibility(View.VISIBLE);
                holder.leftPrice.setText(product1.getJdPrice());
                holder.centerPrice.setText(product2.getJdPrice());
                holder.rightPrice.setText(product3.getJdPrice());
                if(product1.isHot()){
                	holder.leftTips.setVisibility(View.VISIBLE);
                }else{
                	holder.leftTips.setVisibility(View.GONE);
                }
                if(product2.isHot()){
                	holder.centerTips.setVisibility(View.VISIBLE);
                }else{
                	holder.centerTips.setVisibility(View.GONE);
                }
                if(product3.isHot()){
                	holder.rightTips.setVisibility(View.VISIBLE);
                }else{
                	holder.rightTips.setVisibility(View.GONE);
                }
                try {
                    Spannable spannablePrice1 = SpannableStringUtils.createDipSpannableNoColor(activity.getString(R.string.pg_home_jdpirce, product1.getJdPrice()), 15f);
                    holder.leftPrice.setText(spannablePrice1);

                    Spannable spannablePrice2 = SpannableStringUtils.createDipSpannableNoColor(activity.getString(R.string.pg_home_jdpirce, product2.getJdPrice()), 15f);
                    holder.centerPrice.setText(spannablePrice2);

                    Spannable spannablePrice3 = SpannableStringUtils.createDipSpannableNoColor(activity.getString(R.string.pg_home_jdpirce, product3.getJdPrice()), 15f);
                    holder.rightPrice.setText(spannablePrice3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Here the price labels are made visible after the styled text is set; the end
                // result matches the smaller branches.
                holder.leftPrice.setVisibility(View.VISIBLE);
                holder.centerPrice.setVisibility(View.VISIBLE);
                holder.rightPrice.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(product1.getImageUrl(), holder.leftImage, options);
                JDImageUtils.displayImage(product2.getImageUrl(), holder.centerImage, options);
                JDImageUtils.displayImage(product3.getImageUrl(), holder.rightImage, options);

            }
        } else {
            // With no products, or no entity, the whole product strip is hidden.
            holder.productLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Captures the product, row position, pop flag and slot index (0 left, 1 center, 2 right) at
     * bind time. The hot flag is computed once from isHot when the listener is built.
     */
    class ProductClickListener implements View.OnClickListener {
        int position = 0;
        int mFlag = 0;
        int slot = 0;
        int hotFlag = 0;
        Product product = null;

        /**
         * product must be non-null, because isHot is called on it here.
         */
        public ProductClickListener(Product product, int position, int mFlag, int slot) {
            this.product = product;
            this.position = position;
            this.mFlag = mFlag;
            this.slot = slot;
            this.hotFlag = product.isHot() ? 1 : 0;
        }

        /**
         * Sends an analytics event whose value is shopId_productId_slot_mFlag_position_hotFlag.
         * For example, shop 100, product 200 in the center slot of a pop shop at row 4 that is hot
         * gives "100_200_1_1_4_1". It then opens that product's detail page, passing the current
         * sourceEntity.
         */
        @Override
        public void onClick(View v) {
            JDMtaUtils.sendCommonData(activity,"Searchlist_ShopProduct", product.getShopId() + "_" + product.getId()
                    + "_" + slot + "_" + mFlag + "_" + position + "_" + hotFlag, "", activity, keyword, "JshopMainShopActivity", "", "SearchShop_ResultMain",product.getShopId()+"");

            ProductNavigator.toProductDetail(activity, product.getId(), "", sourceEntity);
        }
    }
}
