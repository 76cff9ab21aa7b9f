/*
 * Binds shop search results into list rows. Each row shows the shop logo, name, a service label,
 * an optional rating, new and coupon flags, a category, a favourite count and up to three product
 * thumbnails with prices and hot tips. getView reuses a cached ViewHolder2 on recycled rows and
 * resets every product slot before filling as many slots as the shop has products. A tap on the
 * whole row goes to ShopClickListener. A tap on a product goes to ProductClickListener, which
 * sends a tracking event with the keyword field and then opens the product detail page with
 * mSource.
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
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.json.SearchShopEntity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.util.SpannableStringUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.DecimalFormat;
import java.util.List;

public final class JshopSearchListAdapter extends MySimpleAdapter {
    /**
     * Side length in pixels of each square product thumbnail: a third of the screen width after
     * removing 40dp. For example, if getWidth returns 1080 and dip2px(40F) returns 120, itemWidth
     * is (1080 - 120) / 3 = 320.
     */
    public int itemWidth;
    public MyActivity mActivity;
    /**
     * One simple option set shared by every product thumbnail load; the shop logo is loaded
     * without it.
     */
    private JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
    /**
     * Passed to the product detail page on every product click; it stays null unless assigned from
     * outside.
     */
    public SourceEntity mSource;
    /**
     * Sent with each product click event; it starts empty until the caller sets it.
     */
    public String keyword = "";

    /**
     * Rows always use the jshop_searchlist_item_v50 layout. The activity must be a MyActivity, or
     * the cast below throws ClassCastException.
     */
    public JshopSearchListAdapter(IMyActivity activity, List<?> datas, int i, String[] from, int[] to) {
        super(activity, datas, R.layout.jshop_searchlist_item_v50, from, to);
        this.itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(40F)) / 3;
        this.mActivity = ((MyActivity) activity);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Items are cast to SearchShopEntity, so the data list must hold only that type.
        SearchShopEntity shopItem = (SearchShopEntity) getItem(position);
        if (convertView == null) {
            // Only a new row is built by the superclass; a recycled row keeps its views and its
            // holder.
            convertView = super.getView(position, convertView, parent);
        }
        ViewHolder2 holder;
        // The tag holds the ViewHolder2 made the first time this row view was built, so the
        // findViewById lookups run once per row view and not on every bind.
        if (convertView.getTag() != null) {
            holder = (ViewHolder2) convertView.getTag();
        } else {
            holder = new ViewHolder2();
            holder.logo = ((ImageView) convertView.findViewById(R.id.jshop_list_item_logo));
            holder.newFlag = ((TextView) convertView.findViewById(R.id.jshop_list_item_new));
            holder.couponFlag = ((TextView) convertView.findViewById(R.id.jshop_list_item_quan));
            holder.itemName = ((TextView) convertView.findViewById(R.id.jshop_list_item_name));
            holder.score = ((TextView) convertView.findViewById(R.id.jshop_list_item_score));
            holder.favorite = ((TextView) convertView.findViewById(R.id.jshop_list_item_favorite));
            holder.cate = ((TextView) convertView.findViewById(R.id.jshop_list_item_cate));
            holder.jdShopLabel = ((TextView) convertView.findViewById(R.id.jshop_list_item_jdshop));
            holder.ratingLay = convertView.findViewById(R.id.jshop_list_rating_lay);
            holder.icons = convertView.findViewById(R.id.jshop_list_icons);
            holder.whole = convertView.findViewById(R.id.jshop_list_whole);
            holder.productLay = convertView.findViewById(R.id.item_product_lay);
            holder.productLeft = ((SimpleDraweeView) convertView.findViewById(R.id.product_left));
            holder.productCenter = ((SimpleDraweeView) convertView.findViewById(R.id.product_center));
            holder.productRight = ((SimpleDraweeView) convertView.findViewById(R.id.product_right));
            holder.productLeftPrice = ((TextView) convertView.findViewById(R.id.product_left_price));
            holder.productCenterPrice = ((TextView) convertView.findViewById(R.id.product_center_price));
            holder.productRightPrice = ((TextView) convertView.findViewById(R.id.product_right_price));
            holder.leftTips = ((TextView) convertView.findViewById(R.id.ms_left_tips));
            holder.centerTips = ((TextView) convertView.findViewById(R.id.ms_center_tips));
            holder.rightTips = ((TextView) convertView.findViewById(R.id.ms_right_tips));
            convertView.setTag(holder);
        }

        // A null item leaves the row exactly as it was recycled, still showing the previous shop's
        // content.
        if (shopItem != null) {
            Log.d("JshopSearchListAdapter", "getView holder = " + holder);
            holder.itemName.setText(shopItem.shopName);
            //店招图
            holder.logo.setImageResource(com.weltetia.common.R.drawable.none);
            if (!TextUtils.isEmpty(shopItem.logo)) {
                JDImageUtils.displayImage(shopItem.logo, holder.logo);
            }else {
            	JDImageUtils.displayImage("http://",holder.logo);
            }
            //品质保障无忧购
            if (shopItem.isPop) {
            	holder.jdShopLabel.setBackgroundResource(com.weltetia.common.R.drawable.label_03);
                holder.jdShopLabel.setText(mActivity.getString(R.string.jshop_diamond_service));
            	if (shopItem.isDiamond) {
            		holder.jdShopLabel.setVisibility(View.VISIBLE);
            	} else {
            		holder.jdShopLabel.setVisibility(View.INVISIBLE);
            	}
            	//综合评分，保留一位小数
            	if (holder != null) {
            		if (shopItem.rating != null) {
            			holder.score.setVisibility(View.VISIBLE);
            			// Rounds to one decimal: a rating of 4.56 becomes 45.6, rounds to 46, then
            			// divides back to 4.6.
            			Double roundRating = Math.round(Double.valueOf(shopItem.rating.doubleValue() * 10.0).doubleValue()) / 10.0;
            			// The rounded value is appended to the overall rating label and also
            			// passed as the substring for colorSubstringRed to mark within that text.
            			holder.score.setText(SpannableStringUtils.colorSubstringRed(mActivity.getString(R.string.jshop_overall_rating)
            					+ roundRating, String.valueOf(roundRating)));
            		} else {
            			holder.score.setVisibility(View.GONE);
            		}
            	}
            } else {
            	holder.jdShopLabel.setBackgroundResource(com.weltetia.common.R.drawable.label_02);
                holder.jdShopLabel.setText(mActivity.getString(R.string.jshop_jd_self));
            	holder.jdShopLabel.setVisibility(View.VISIBLE);
            	holder.score.setVisibility(View.GONE);
            	holder.score.setVisibility(View.GONE);
            }
            //有新旧标示
            if (shopItem.hasNewWare) {
                holder.newFlag.setVisibility(View.VISIBLE);
            } else {
                holder.newFlag.setVisibility(View.GONE);
            }
            //有优惠劵标识
            if (shopItem.hasCoupon) {
            	holder.couponFlag.setVisibility(View.VISIBLE);
            } else {
            	holder.couponFlag.setVisibility(View.GONE);
            }
            // Reads the visibilities just set above, so the icons container shows when at least
            // one of the new or coupon flags shows and collapses when neither does.
            if ((holder.couponFlag.getVisibility() == View.VISIBLE) || (holder.newFlag.getVisibility() == View.VISIBLE)) {
            	holder.icons.setVisibility(View.VISIBLE);
            } else {
            	holder.icons.setVisibility(View.GONE);
            }
            // A null or empty category name hides the category view instead of showing blank text.
            if (TextUtils.isEmpty(shopItem.cateName)) {
            	holder.cate.setVisibility(View.GONE);
            } else {
            	holder.cate.setVisibility(View.VISIBLE);
            	holder.cate.setText(shopItem.cateName);
            }
            Long favorCnt = shopItem.favCount;
            if (Log.E) {
                Log.e("JshopSearchListAdapter", "fav = " + favorCnt);
            }
            String strFavNum;
            // Counts of 10000 and up use the jshop_list_favcount_wan format, in units of ten
            // thousand to one decimal. For example, 12345 / 1000F = 12.345, which rounds to 12,
            // and 12 / 10.0 = 1.2, formatted as "1.2". Smaller counts go into jshop_list_favcount
            // as the plain number.
            if (favorCnt >= 10000L) {
                String strRoundFav = new DecimalFormat("0.0").format(Math.round(favorCnt / 1000F) / 10.0);
                strFavNum = String.format(mActivity.getResources().getString(R.string.jshop_list_favcount_wan), strRoundFav);
            } else {
                String strFav = String.valueOf(favorCnt);
                if (Log.E) {
                    Log.e("JshopSearchListAdapter", "fav str = " + strFav);
                }
                strFavNum = String.format(mActivity.getResources().getString(R.string.jshop_list_favcount), strFav);
            }
            if (Log.E) {
                Log.e("JshopSearchListAdapter", "strFavNum = " + strFavNum);
            }
            holder.favorite.setText(strFavNum);
            // A new listener on each bind carries this row's shop and position, replacing the one
            // left by the row's previous use.
            holder.whole.setOnClickListener(new ShopClickListener(this, shopItem, position));
            // Hides every product image, price and hot tip first, because the row may be recycled
            // from a shop with more products. The branches below show only the slots they fill.
            holder.productLeft.setVisibility(View.GONE);
            holder.productCenter.setVisibility(View.GONE);
            holder.productRight.setVisibility(View.GONE);
            holder.productLeftPrice.setVisibility(View.GONE);
            holder.productCenterPrice.setVisibility(View.GONE);
            holder.productRightPrice.setVisibility(View.GONE);
            holder.leftTips.setVisibility(View.GONE);
            holder.centerTips.setVisibility(View.GONE);
            holder.rightTips.setVisibility(View.GONE);
            // New square layout params of itemWidth on each bind give all three thumbnails the
            // same size, replacing whatever params they had before.
            holder.productLeft.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemWidth));
            holder.productCenter.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemWidth));
            holder.productRight.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemWidth));
            // With no products the whole product strip collapses. Otherwise the list size picks
            // one, two or three slots, filled left to right.
            if ((shopItem != null) && (!shopItem.getProducts().isEmpty())) {

                holder.productLay.setVisibility(View.VISIBLE);
                if (shopItem.getProducts().size() == 1) {
                    Product product = (Product) shopItem.getProducts().get(0);
                    // The third argument is 1 for pop shops and 0 otherwise; the last is the slot
                    // index: 0 left, 1 center, 2 right.
                    holder.productLeft.setOnClickListener(new ProductClickListener(product, position, (shopItem.isPop ? 1 : 0), 0));
                    holder.productLeft.setVisibility(View.VISIBLE);
                    // Sets the plain price first, so the slot still shows a price if building the
                    // styled price below throws.
                    holder.productLeftPrice.setText(product.getJdPrice());
                    holder.productLeftPrice.setVisibility(View.VISIBLE);
                  //热卖标签
                    if (product.isHot()) {
                        holder.leftTips.setVisibility(View.VISIBLE);
                    } else {
                    	holder.leftTips.setVisibility(View.GONE);
                    }
                    try {
                        // Puts the price into the pg_home_jdpirce string and sizes it with
                        // createDipSizedSpannable at 15. On any exception the stack trace is
                        // printed and the plain price set above stays.
                        Spannable spannable = SpannableStringUtils.createDipSizedSpannable(mActivity.getString(R.string.pg_home_jdpirce, new Object[]{product.getJdPrice()}), 15.0F);
                        holder.productLeftPrice.setText(spannable);
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }
                    // Loads the thumbnail with the shared options; this runs even when the styled
                    // price failed, since the catch does not return.
                    JDImageUtils.displayImage(product.getImageUrl(), holder.productLeft, this.options);
                } else if (shopItem.getProducts().size() == 2) {
                    Product product1 = (Product) shopItem.getProducts().get(0);
                    Product product2 = (Product) shopItem.getProducts().get(1);

                    // Slot indices 0 and 1 match the left and center views, so the click event
                    // reports which slot was tapped.
                    holder.productLeft.setOnClickListener(new ProductClickListener(product1, position, shopItem.isPop ? 1 : 0, 0));
                    holder.productCenter.setOnClickListener(new ProductClickListener(product2, position, shopItem.isPop ? 1 : 0, 1));
                    holder.productLeft.setVisibility(View.VISIBLE);
                    holder.productCenter.setVisibility(View.VISIBLE);
                    holder.productLeftPrice.setText(product1.getJdPrice());
                    holder.productCenterPrice.setText(product2.getJdPrice());
                    holder.productLeftPrice.setVisibility(View.VISIBLE);
                    holder.productCenterPrice.setVisibility(View.VISIBLE);
                //热卖标签
                    if (product1.isHot()) {
                    	holder.leftTips.setVisibility(View.VISIBLE);
                    } else {
                    	holder.leftTips.setVisibility(View.GONE);
                    }

                    if (product2.isHot()) {
                    	holder.centerTips.setVisibility(View.VISIBLE);
                    } else {
                    	holder.centerTips.setVisibility(View.GONE);
                    }

                    // One try covers both styled prices: if the first throws, the second is
                    // skipped and both keep the plain prices set above.
                    try {
                        Spannable spannable = SpannableStringUtils.createDipSizedSpannable(mActivity.getString(R.string.pg_home_jdpirce, new Object[]{product1.getJdPrice()}), 15.0F);
                        holder.productLeftPrice.setText(spannable);
                        Spannable spannable2 = SpannableStringUtils.createDipSizedSpannable(mActivity.getString(R.string.pg_home_jdpirce, new Object[]{product2.getJdPrice()}), 15.0F);
                        holder.productCenterPrice.setText(spannable2);
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }

                    JDImageUtils.displayImage(product1.getImageUrl(), holder.productLeft, this.options);
                    JDImageUtils.displayImage(product2.getImageUrl(), holder.productCenter, this.options);
                } else if (shopItem.getProducts().size() >= 3) {
                    // Only the first three products are read, so a longer list still shows just
                    // these three.
                    Product product1 = (Product) shopItem.getProducts().get(0);
                    Product product2 = (Product) shopItem.getProducts().get(1);
                    Product product3 = (Product) shopItem.getProducts().get(2);

                    holder.productLeft.setOnClickListener(new ProductClickListener(product1, position, shopItem.isPop ? 1 : 0, 0));
                    holder.productCenter.setOnClickListener(new ProductClickListener(product2, position, shopItem.isPop ? 1 : 0, 1));
                    holder.productRight.setOnClickListener(new ProductClickListener(product3, position, shopItem.isPop ? 1 : 0, 2));
                    holder.productLeft.setVisibility(View.VISIBLE);
                    holder.productCenter.setVisibility(View.VISIBLE);
                    holder.productRight.setVisibility(View.VISIBLE);

                    //热卖标签
                    if (product1.isHot()) {
                    	holder.leftTips.setVisibility(View.VISIBLE);
                    } else {
                    	holder.leftTips.setVisibility(View.GONE);

                    }
                    if (product2.isHot()) {
                    	holder.centerTips.setVisibility(View.VISIBLE);
                    } else {
                    	holder.centerTips.setVisibility(View.GONE);
                    }
                    if (product3.isHot()) {
                    	holder.rightTips.setVisibility(View.VISIBLE);
                    } else {
                    	holder.rightTips.setVisibility(View.GONE);
                    }
                    try {
                        Spannable spannable = SpannableStringUtils.createDipSizedSpannable(mActivity.getString(R.string.pg_home_jdpirce, new Object[]{product1.getJdPrice()}), 15.0F);
                        holder.productLeftPrice.setText(spannable);
                        Spannable spannable2 = SpannableStringUtils.createDipSizedSpannable(mActivity.getString(R.string.pg_home_jdpirce, new Object[]{product2.getJdPrice()}), 15.0F);
                        holder.productCenterPrice.setText(spannable2);
                        Spannable spannable3 = SpannableStringUtils.createDipSizedSpannable(mActivity.getString(R.string.pg_home_jdpirce, new Object[]{product3.getJdPrice()}), 15.0F);
                        holder.productRightPrice.setText(spannable3);
                    } catch (Exception e) {
                     	e.printStackTrace();
                    }

                    // The price views are made visible after the styled text step, so they show
                    // even if that step threw.
                    holder.productLeftPrice.setVisibility(View.VISIBLE);
                    holder.productCenterPrice.setVisibility(View.VISIBLE);
                    holder.productRightPrice.setVisibility(View.VISIBLE);

                    JDImageUtils.displayImage(product1.getImageUrl(), holder.productLeft, this.options);
                    JDImageUtils.displayImage(product2.getImageUrl(), holder.productCenter, this.options);
                    JDImageUtils.displayImage(product3.getImageUrl(), holder.productRight, this.options);
                }
            } else {
                holder.productLay.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Handles a tap on one product thumbnail: it sends a tracking event and then opens that
     * product's detail page. It is an inner, non-static class, so it reads the adapter's activity,
     * keyword and mSource at click time rather than at bind time.
     */
    final class ProductClickListener implements View.OnClickListener
    {
      int hotFlag = 0;
      int index = 0;
      Product product = null;
      int popFlag = 0;
      int position = 0;
      
      public ProductClickListener(Product product, int position, int popFlag, int index)
      {
        this.product = product;
        this.position = position;
        this.popFlag = popFlag;
        this.index = index;
        // The hot flag is fixed when the listener is built. product must be non-null, or this line
        // throws NullPointerException.
        this.hotFlag = product.isHot() ? 1 : 0;
      }
      
      @Override
      public final void onClick(View view)
      {
        // The event value joins shop id, product id, slot index, pop flag, row position and hot
        // flag with underscores. For example, if getShopId returns 100 and getId returns 200, a
        // center-slot product of a pop shop at row 5 that is not hot gives "100_200_1_1_5_0".
        JDMtaUtils.sendCommonData(JshopSearchListAdapter.this.mActivity, "Searchlist_ShopProduct", this.product.getShopId() + "_" + this.product.getId() + "_" + this.index + "_" + this.popFlag + "_" + this.position + "_" + this.hotFlag, "", JshopSearchListAdapter.this.mActivity, JshopSearchListAdapter.this.keyword, JshopMainShopActivity.class.getSimpleName(), "", "SearchShop_ResultMain", this.product.getShopId() + "");
        // Navigation happens after the event is sent, with an empty third argument and whatever
        // mSource holds at that moment.
        ProductNavigator.gotoProductDetail(JshopSearchListAdapter.this.mActivity, this.product.getId(), "", JshopSearchListAdapter.this.mSource);
      }
    }

    /**
     * Caches the row's child views and is stored in the row's tag when the row is first built. It
     * is static, so it holds no reference to the adapter.
     */
    static final class ViewHolder2 {
    	  TextView cate;
    	  TextView centerTips;
    	  TextView couponFlag;
    	  TextView favorite;
    	  View icons;
    	  ImageView logo;
    	  TextView newFlag;
    	  TextView itemName;
    	  TextView jdShopLabel;
    	  TextView leftTips;
    	  TextView productCenterPrice;
    	  TextView productLeftPrice;
    	  View productLay;
    	  SimpleDraweeView productCenter;
    	  SimpleDraweeView productLeft;
    	  SimpleDraweeView productRight;
    	  TextView productRightPrice;
    	  View ratingLay;
    	  TextView rightTips;
    	  TextView score;
    	  View whole;
    }
}
