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

/**
 * Search result row: a shop header plus up to three product thumbnails. Rows are recycled, so
 * every part one shop may show has to be set or reset on each bind.
 */
public final class JshopSearchListAdapter extends MySimpleAdapter {
    public int itemWidth;
    public MyActivity mActivity;
    private JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
    public SourceEntity mSource;
    public String keyword = "";

    /**
     * The layout argument i is not used; the row layout is always jshop_searchlist_item_v50.
     */
    public JshopSearchListAdapter(IMyActivity activity, List<?> datas, int i, String[] from, int[] to) {
        super(activity, datas, R.layout.jshop_searchlist_item_v50, from, to);
        // Each thumbnail gets a third of the screen width after 40dp of margins, using integer
        // division. Example: 1080px wide at density 3 gives 40dp = 120px, so (1080 - 120) / 3 =
        // 320px.
        this.itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(40F)) / 3;
        // The host must be a MyActivity; any other IMyActivity fails this cast at construction.
        this.mActivity = ((MyActivity) activity);
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // The data list must hold SearchShopEntity. A null item leaves the row view unfilled.
        SearchShopEntity localShopItem = (SearchShopEntity) getItem(paramInt);
        if (paramView == null) {
            paramView = super.getView(paramInt, paramView, paramViewGroup);
        }
        ViewHolder2 localViewHolder;
        // The holder is built once per row view and kept as its tag, so findViewById runs only for
        // fresh views.
        if (paramView.getTag() != null) {
            localViewHolder = (ViewHolder2) paramView.getTag();
        } else {
            localViewHolder = new ViewHolder2();
            localViewHolder.logo = ((ImageView) paramView.findViewById(R.id.jshop_list_item_logo));
            localViewHolder.newFlag = ((TextView) paramView.findViewById(R.id.jshop_list_item_new));
            localViewHolder.couponFlag = ((TextView) paramView.findViewById(R.id.jshop_list_item_quan));
            localViewHolder.itemName = ((TextView) paramView.findViewById(R.id.jshop_list_item_name));
            localViewHolder.score = ((TextView) paramView.findViewById(R.id.jshop_list_item_score));
            localViewHolder.favorite = ((TextView) paramView.findViewById(R.id.jshop_list_item_favorite));
            localViewHolder.cate = ((TextView) paramView.findViewById(R.id.jshop_list_item_cate));
            localViewHolder.jdShopLabel = ((TextView) paramView.findViewById(R.id.jshop_list_item_jdshop));
            localViewHolder.ratingLay = paramView.findViewById(R.id.jshop_list_rating_lay);
            localViewHolder.icons = paramView.findViewById(R.id.jshop_list_icons);
            localViewHolder.whole = paramView.findViewById(R.id.jshop_list_whole);
            localViewHolder.productLay = paramView.findViewById(R.id.item_product_lay);
            localViewHolder.productLeft = ((SimpleDraweeView) paramView.findViewById(R.id.product_left));
            localViewHolder.productCenter = ((SimpleDraweeView) paramView.findViewById(R.id.product_center));
            localViewHolder.productRight = ((SimpleDraweeView) paramView.findViewById(R.id.product_right));
            localViewHolder.productLeftPrice = ((TextView) paramView.findViewById(R.id.product_left_price));
            localViewHolder.productCenterPrice = ((TextView) paramView.findViewById(R.id.product_center_price));
            localViewHolder.productRightPrice = ((TextView) paramView.findViewById(R.id.product_right_price));
            localViewHolder.leftTips = ((TextView) paramView.findViewById(R.id.ms_left_tips));
            localViewHolder.centerTips = ((TextView) paramView.findViewById(R.id.ms_center_tips));
            localViewHolder.rightTips = ((TextView) paramView.findViewById(R.id.ms_right_tips));
            paramView.setTag(localViewHolder);
        }

        if (localShopItem != null) {
            Log.d("JshopSearchListAdapter", "getView holder = " + localViewHolder);
            localViewHolder.itemName.setText(localShopItem.shopName);
            //店招图
            localViewHolder.logo.setImageResource(com.weltetia.common.R.drawable.none);
            if (!TextUtils.isEmpty(localShopItem.logo)) {
                JDImageUtils.displayImage(localShopItem.logo, localViewHolder.logo);
            }else {
            	JDImageUtils.displayImage("http://",localViewHolder.logo);
            }
            //品质保障无忧购
            if (localShopItem.isPop) {
            	localViewHolder.jdShopLabel.setBackgroundResource(com.weltetia.common.R.drawable.label_03);
                localViewHolder.jdShopLabel.setText(mActivity.getString(R.string.jshop_diamond_service));
            	if (localShopItem.isDiamond) {
            		localViewHolder.jdShopLabel.setVisibility(View.VISIBLE);
            	} else {
            		localViewHolder.jdShopLabel.setVisibility(View.INVISIBLE);
            	}
            	//综合评分，保留一位小数
            	if (localViewHolder != null) {
            		if (localShopItem.rating != null) {
            			localViewHolder.score.setVisibility(View.VISIBLE);
            			// Rounds to one decimal. Example: 4.86 becomes 48.6, rounds to 49, and
            			// divides back to 4.9.
            			Double roundRating = Math.round(Double.valueOf(localShopItem.rating.doubleValue() * 10.0).doubleValue()) / 10.0;
            			// The rounded value is appended and also passed as the text to highlight,
            			// so both strings match, e.g. "4.9".
            			localViewHolder.score.setText(SpannableStringUtils.colorSubstringRed(mActivity.getString(R.string.jshop_overall_rating)
            					+ roundRating, String.valueOf(roundRating)));
            		} else {
            			localViewHolder.score.setVisibility(View.GONE);
            		}
            	}
            } else {
            	// Non-pop rows always show the self-operated label and never show a score.
            	localViewHolder.jdShopLabel.setBackgroundResource(com.weltetia.common.R.drawable.label_02);
                localViewHolder.jdShopLabel.setText(mActivity.getString(R.string.jshop_jd_self));
            	localViewHolder.jdShopLabel.setVisibility(View.VISIBLE);
            	localViewHolder.score.setVisibility(View.GONE);
            	localViewHolder.score.setVisibility(View.GONE);
            }
            //有新旧标示
            if (localShopItem.hasNewWare) {
                localViewHolder.newFlag.setVisibility(View.VISIBLE);
            } else {
                localViewHolder.newFlag.setVisibility(View.GONE);
            }
            //有优惠劵标识
            if (localShopItem.hasCoupon) {
            	localViewHolder.couponFlag.setVisibility(View.VISIBLE);
            } else {
            	localViewHolder.couponFlag.setVisibility(View.GONE);
            }
            // Reads the two flags' visibility, so it must run after both are set. The container is
            // hidden only when neither flag is shown.
            if ((localViewHolder.couponFlag.getVisibility() == View.VISIBLE) || (localViewHolder.newFlag.getVisibility() == View.VISIBLE)) {
            	localViewHolder.icons.setVisibility(View.VISIBLE);
            } else {
            	localViewHolder.icons.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(localShopItem.cateName)) {
            	localViewHolder.cate.setVisibility(View.GONE);
            } else {
            	localViewHolder.cate.setVisibility(View.VISIBLE);
            	localViewHolder.cate.setText(localShopItem.cateName);
            }
            Long favorCnt = localShopItem.favCount;
            if (Log.E) {
                Log.e("JshopSearchListAdapter", "fav = " + favorCnt);
            }
            String strFavNum;
            if (favorCnt >= 10000L) {
                // From 10000 on, the count is rounded to the nearest thousand and shown in
                // ten-thousands. Example: 12345 / 1000 = 12.345, which rounds to 12 and gives
                // "1.2". 10000 gives "1.0".
                String strRoundFav = new DecimalFormat("0.0").format(Math.round(favorCnt / 1000F) / 10.0);
                strFavNum = String.format(mActivity.getResources().getString(R.string.jshop_list_favcount_wan), strRoundFav);
            } else {
                String strFav = String.valueOf(favorCnt);
                if (Log.E) {
                    Log.e("JshopSearchListAdapter", "fav str = " + strFav);
                }
                // Below 10000 the raw count is inserted unchanged.
                strFavNum = String.format(mActivity.getResources().getString(R.string.jshop_list_favcount), strFav);
            }
            if (Log.E) {
                Log.e("JshopSearchListAdapter", "strFavNum = " + strFavNum);
            }
            localViewHolder.favorite.setText(strFavNum);
            // A new listener is made on every bind so a recycled view carries this row's shop and
            // position.
            localViewHolder.whole.setOnClickListener(new ShopClickListener(this, localShopItem, paramInt));
            // Every product slot, price and hot tip is hidden first. Only the slots for the
            // products present are shown again, otherwise a recycled row could keep a slot from an
            // earlier shop.
            localViewHolder.productLeft.setVisibility(View.GONE);
            localViewHolder.productCenter.setVisibility(View.GONE);
            localViewHolder.productRight.setVisibility(View.GONE);
            localViewHolder.productLeftPrice.setVisibility(View.GONE);
            localViewHolder.productCenterPrice.setVisibility(View.GONE);
            localViewHolder.productRightPrice.setVisibility(View.GONE);
            localViewHolder.leftTips.setVisibility(View.GONE);
            localViewHolder.centerTips.setVisibility(View.GONE);
            localViewHolder.rightTips.setVisibility(View.GONE);
            // These params replace any from the XML and make each thumbnail an itemWidth square.
            // Their type requires the parent to be a RelativeLayout.
            localViewHolder.productLeft.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemWidth));
            localViewHolder.productCenter.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemWidth));
            localViewHolder.productRight.setLayoutParams(new RelativeLayout.LayoutParams(this.itemWidth, this.itemWidth));
            if ((localShopItem != null) && (!localShopItem.getProducts().isEmpty())) {

                localViewHolder.productLay.setVisibility(View.VISIBLE);
                // Slots fill left to right: one product uses the left slot, two use left and
                // center, and three or more use the first three, ignoring the rest.
                if (localShopItem.getProducts().size() == 1) {
                    Product product = (Product) localShopItem.getProducts().get(0);
                    // popFlag is 1 for pop shops, else 0. The last argument is the slot index, 0
                    // to 2, and both are sent with click tracking.
                    localViewHolder.productLeft.setOnClickListener(new ProductClickListener(product, paramInt, (localShopItem.isPop ? 1 : 0), 0));
                    localViewHolder.productLeft.setVisibility(View.VISIBLE);
                    // The plain price is set first. If building the sized spannable throws, the
                    // plain price stays visible.
                    localViewHolder.productLeftPrice.setText(product.getJdPrice());
                    localViewHolder.productLeftPrice.setVisibility(View.VISIBLE);
                  //热卖标签
                    if (product.isHot()) {
                        localViewHolder.leftTips.setVisibility(View.VISIBLE);
                    } else {
                    	localViewHolder.leftTips.setVisibility(View.GONE);
                    }
                    try {
                        Spannable spannable = SpannableStringUtils.createDipSizedSpannable(mActivity.getString(R.string.pg_home_jdpirce, new Object[]{product.getJdPrice()}), 15.0F);
                        localViewHolder.productLeftPrice.setText(spannable);
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }
                    JDImageUtils.displayImage(product.getImageUrl(), localViewHolder.productLeft, this.options);
                } else if (localShopItem.getProducts().size() == 2) {
                    Product product1 = (Product) localShopItem.getProducts().get(0);
                    Product product2 = (Product) localShopItem.getProducts().get(1);

                    localViewHolder.productLeft.setOnClickListener(new ProductClickListener(product1, paramInt, localShopItem.isPop ? 1 : 0, 0));
                    localViewHolder.productCenter.setOnClickListener(new ProductClickListener(product2, paramInt, localShopItem.isPop ? 1 : 0, 1));
                    localViewHolder.productLeft.setVisibility(View.VISIBLE);
                    localViewHolder.productCenter.setVisibility(View.VISIBLE);
                    localViewHolder.productLeftPrice.setText(product1.getJdPrice());
                    localViewHolder.productCenterPrice.setText(product2.getJdPrice());
                    localViewHolder.productLeftPrice.setVisibility(View.VISIBLE);
                    localViewHolder.productCenterPrice.setVisibility(View.VISIBLE);
                //热卖标签
                    if (product1.isHot()) {
                    	localViewHolder.leftTips.setVisibility(View.VISIBLE);
                    } else {
                    	localViewHolder.leftTips.setVisibility(View.GONE);
                    }

                    if (product2.isHot()) {
                    	localViewHolder.centerTips.setVisibility(View.VISIBLE);
                    } else {
                    	localViewHolder.centerTips.setVisibility(View.GONE);
                    }

                    try {
                        Spannable spannable = SpannableStringUtils.createDipSizedSpannable(mActivity.getString(R.string.pg_home_jdpirce, new Object[]{product1.getJdPrice()}), 15.0F);
                        localViewHolder.productLeftPrice.setText(spannable);
                        Spannable spannable2 = SpannableStringUtils.createDipSizedSpannable(mActivity.getString(R.string.pg_home_jdpirce, new Object[]{product2.getJdPrice()}), 15.0F);
                        localViewHolder.productCenterPrice.setText(spannable2);
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }

                    JDImageUtils.displayImage(product1.getImageUrl(), localViewHolder.productLeft, this.options);
                    JDImageUtils.displayImage(product2.getImageUrl(), localViewHolder.productCenter, this.options);
                } else if (localShopItem.getProducts().size() >= 3) {
                    Product product1 = (Product) localShopItem.getProducts().get(0);
                    Product product2 = (Product) localShopItem.getProducts().get(1);
                    Product product3 = (Product) localShopItem.getProducts().get(2);

                    localViewHolder.productLeft.setOnClickListener(new ProductClickListener(product1, paramInt, localShopItem.isPop ? 1 : 0, 0));
                    localViewHolder.productCenter.setOnClickListener(new ProductClickListener(product2, paramInt, localShopItem.isPop ? 1 : 0, 1));
                    localViewHolder.productRight.setOnClickListener(new ProductClickListener(product3, paramInt, localShopItem.isPop ? 1 : 0, 2));
                    localViewHolder.productLeft.setVisibility(View.VISIBLE);
                    localViewHolder.productCenter.setVisibility(View.VISIBLE);
                    localViewHolder.productRight.setVisibility(View.VISIBLE);

                    //热卖标签
                    if (product1.isHot()) {
                    	localViewHolder.leftTips.setVisibility(View.VISIBLE);
                    } else {
                    	localViewHolder.leftTips.setVisibility(View.GONE);

                    }
                    if (product2.isHot()) {
                    	localViewHolder.centerTips.setVisibility(View.VISIBLE);
                    } else {
                    	localViewHolder.centerTips.setVisibility(View.GONE);
                    }
                    if (product3.isHot()) {
                    	localViewHolder.rightTips.setVisibility(View.VISIBLE);
                    } else {
                    	localViewHolder.rightTips.setVisibility(View.GONE);
                    }
                    try {
                        Spannable spannable = SpannableStringUtils.createDipSizedSpannable(mActivity.getString(R.string.pg_home_jdpirce, new Object[]{product1.getJdPrice()}), 15.0F);
                        localViewHolder.productLeftPrice.setText(spannable);
                        Spannable spannable2 = SpannableStringUtils.createDipSizedSpannable(mActivity.getString(R.string.pg_home_jdpirce, new Object[]{product2.getJdPrice()}), 15.0F);
                        localViewHolder.productCenterPrice.setText(spannable2);
                        Spannable spannable3 = SpannableStringUtils.createDipSizedSpannable(mActivity.getString(R.string.pg_home_jdpirce, new Object[]{product3.getJdPrice()}), 15.0F);
                        localViewHolder.productRightPrice.setText(spannable3);
                    } catch (Exception e) {
                     	e.printStackTrace();
                    }

                    // Here price visibility is set after the try, with the same result as the
                    // other branches.
                    localViewHolder.productLeftPrice.setVisibility(View.VISIBLE);
                    localViewHolder.productCenterPrice.setVisibility(View.VISIBLE);
                    localViewHolder.productRightPrice.setVisibility(View.VISIBLE);

                    JDImageUtils.displayImage(product1.getImageUrl(), localViewHolder.productLeft, this.options);
                    JDImageUtils.displayImage(product2.getImageUrl(), localViewHolder.productCenter, this.options);
                    JDImageUtils.displayImage(product3.getImageUrl(), localViewHolder.productRight, this.options);
                }
            } else {
                localViewHolder.productLay.setVisibility(View.GONE);
            }
        }
        return paramView;
    }

    /**
     * Inner class: mActivity, keyword and mSource are read from the adapter at click time, not
     * when the row was bound.
     */
    final class ProductClickListener implements View.OnClickListener
    {
      int hotFlag = 0;
      int index = 0;
      Product product = null;
      int popFlag = 0;
      int position = 0;
      
      public ProductClickListener(Product paramProduct, int paramInt1, int paramInt2, int paramInt3)
      {
        this.product = paramProduct;
        this.position = paramInt1;
        this.popFlag = paramInt2;
        this.index = paramInt3;
        // hotFlag is fixed when the listener is created; later changes to the product do not
        // affect it.
        this.hotFlag = paramProduct.isHot() ? 1 : 0;
      }
      
      @Override
      public final void onClick(View paramView)
      {
        // Tracking value is shopId_productId_index_popFlag_position_hotFlag. Example: shop 100,
        // product 200, center slot, non-pop, row 5, hot gives "100_200_1_0_5_1". It is sent before
        // navigating.
        JDMtaUtils.sendCommonData(JshopSearchListAdapter.this.mActivity, "Searchlist_ShopProduct", this.product.getShopId() + "_" + this.product.getId() + "_" + this.index + "_" + this.popFlag + "_" + this.position + "_" + this.hotFlag, "", JshopSearchListAdapter.this.mActivity, JshopSearchListAdapter.this.keyword, JshopMainShopActivity.class.getSimpleName(), "", "SearchShop_ResultMain", this.product.getShopId() + "");
        ProductNavigator.gotoProductDetail(JshopSearchListAdapter.this.mActivity, this.product.getId(), "", JshopSearchListAdapter.this.mSource);
      }
    }

    /**
     * Child views of one row, cached as the row view's tag.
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
