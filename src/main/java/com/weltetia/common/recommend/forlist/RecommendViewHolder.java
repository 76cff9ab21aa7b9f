/*
 * Row holder for a two-column recommendation list; row n shows list items 2n and 2n+1, and each
 * may be a product, shop, DNA, promotion or coupon card. The constructor inflates only the
 * ViewStub matching each column's type, sizes it to its share of the width and wraps it in the
 * matching typed holder. bindItems later reads the same two items and binds them to those holders.
 * The row also owns an optional guide image: updateGuideState decides from a stored timestamp
 * whether it may show, bindItems shows it on row 0, and the load listener, runnable and
 * GuideHideTimer hide it five seconds after loading.
 */
package com.weltetia.common.recommend.forlist;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.recommend.ExpoDataStore;
import com.weltetia.common.recommend.entity.RecommendCoupon;
import com.weltetia.common.recommend.entity.RecommendDna;
import com.weltetia.common.recommend.entity.RecommendGuide;
import com.weltetia.common.recommend.entity.RecommendItem;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.entity.RecommendPromotion;
import com.weltetia.common.recommend.entity.RecommendShop;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class RecommendViewHolder extends RecyclerView.ViewHolder {
    /**
     * For each side, only the holder matching the type given to the constructor is created; the
     * others stay null.
     */
    RecommendProductViewHolder productLeft;
    RecommendProductViewHolder productRight;

    RecommendShopViewHolder shopLeft;
    RecommendShopViewHolder shopRight;

    RecommendDnaViewHolder dnaLeft;
    RecommendDnaViewHolder dnaRight;

    RecommendPromotionViewHolder promotionLeft;
    RecommendPromotionViewHolder promotionRight;

    RecommendCouponViewHolder couponLeft;
    RecommendCouponViewHolder couponRight;

    /**
     * Guide image address from the RecommendGuide, loaded into guideView on row 0.
     */
    private String imgUrl;
    SimpleDraweeView guideView;
    /**
     * Built on the main looper, so the guide hide timer is started on the main thread.
     */
    Handler mMainHandler;
    /**
     * True while the guide may be displayed; set in updateGuideState and cleared when
     * GuideHideTimer finishes.
     */
    boolean guideShown;

    //创建2个ViewHolder
    public RecommendViewHolder(BaseActivity mActivity,View listItemView,int leftType,int rightType,RecommendGuide recommendGuide) {
        super(listItemView);
        guideView=(SimpleDraweeView)listItemView.findViewById(R.id.guideView);
        mMainHandler=new Handler(Looper.getMainLooper());
        // Guide state is decided before any column is inflated; guideView comes from the row
        // layout itself.
        updateGuideState(recommendGuide);
        // Both columns share the width minus a 3dp gap. The left takes the floor of half and the
        // right the rest, e.g. 1077 gives 538 and 539, so no pixel is lost to rounding.
        int width=(DPIUtil.getWidth()-DPIUtil.dip2px(3.0F));//减去3dp间距
        int itemWidthLeft=width/2;
        int itemWidthRight=width-itemWidthLeft;
        ViewStub stub;
        View viewStub;
        // Types 0 to 4 pick the product, shop, DNA, promotion or coupon stub; any other value
        // inflates nothing for that side.
        switch (leftType) {
            case 0:
                stub = (ViewStub) listItemView.findViewById(R.id.recommend_product_left);
                // A layout without this stub leaves the column holder null.
                if(stub!=null) {
                    viewStub=stub.inflate();
                    // The width is written into the inflated view's layout params, and
                    // requestLayout applies it.
                    viewStub.getLayoutParams().width=itemWidthLeft;
                    viewStub.requestLayout();
                    productLeft = new RecommendProductViewHolder(mActivity,viewStub);
                }
                break;
            case 1:
                stub = (ViewStub) listItemView.findViewById(R.id.recommend_shop_left);
                if(stub!=null) {
                    viewStub=stub.inflate();
                    viewStub.getLayoutParams().width=itemWidthLeft;
                    viewStub.requestLayout();
                    shopLeft=new RecommendShopViewHolder(mActivity,viewStub);
                }
                break;
            case 2:
                stub = (ViewStub) listItemView.findViewById(R.id.recommend_dna_left);
                if(stub!=null) {
                    viewStub=stub.inflate();
                    viewStub.getLayoutParams().width=itemWidthLeft;
                    viewStub.requestLayout();
                    dnaLeft = new RecommendDnaViewHolder(viewStub);
                }
                break;
            case 3:
                stub = (ViewStub) listItemView.findViewById(R.id.recommend_promotion_left);
                if(stub!=null) {
                    viewStub=stub.inflate();
                    viewStub.getLayoutParams().width=itemWidthLeft;
                    viewStub.requestLayout();
                    promotionLeft = new RecommendPromotionViewHolder(viewStub);
                }
                break;
            case 4:
                stub = (ViewStub) listItemView.findViewById(R.id.recommend_coupon_left);
                if(stub!=null) {
                    viewStub=stub.inflate();
                    viewStub.getLayoutParams().width=itemWidthLeft;
                    viewStub.requestLayout();
                    couponLeft = new RecommendCouponViewHolder(mActivity,viewStub);
                }
                break;
        }
        // The right column repeats the same type mapping with its own stubs and the right-hand
        // width.
        switch (rightType) {
            case 0:
                stub = (ViewStub) listItemView.findViewById(R.id.recommend_product_right);
                if(stub!=null) {
                    viewStub=stub.inflate();
                    viewStub.getLayoutParams().width=itemWidthRight;
                    viewStub.requestLayout();
                    productRight = new RecommendProductViewHolder(mActivity,viewStub);
                }
                break;
            case 1:
                stub = (ViewStub) listItemView.findViewById(R.id.recommend_shop_right);
                if(stub!=null) {
                    viewStub=stub.inflate();
                    viewStub.getLayoutParams().width=itemWidthRight;
                    viewStub.requestLayout();
                    shopRight=new RecommendShopViewHolder(mActivity,viewStub);
                }
                break;
            case 2:
                stub = (ViewStub) listItemView.findViewById(R.id.recommend_dna_right);
                if(stub!=null) {
                    viewStub=stub.inflate();
                    viewStub.getLayoutParams().width=itemWidthRight;
                    viewStub.requestLayout();
                    dnaRight = new RecommendDnaViewHolder(viewStub);
                }
                break;
            case 3:
                stub = (ViewStub) listItemView.findViewById(R.id.recommend_promotion_right);
                if(stub!=null) {
                    viewStub=stub.inflate();
                    viewStub.getLayoutParams().width=itemWidthRight;
                    viewStub.requestLayout();
                    promotionRight = new RecommendPromotionViewHolder(viewStub);
                }
                break;
            case 4:
                stub = (ViewStub) listItemView.findViewById(R.id.recommend_coupon_right);
                if(stub!=null) {
                    viewStub=stub.inflate();
                    viewStub.getLayoutParams().width=itemWidthRight;
                    viewStub.requestLayout();
                    couponRight = new RecommendCouponViewHolder(mActivity,viewStub);
                }
                break;
        }
    }

    /**
     * Compares the guide timestamp with the one stored under Recommend_ShowTime and saves the new
     * one. Examples: stored -1 (never saved) and timestamp 5 saves 5 and does not show; stored 3
     * and timestamp 5 saves 5 and shows; stored 5 and timestamp 5 does not show. Because the value
     * is saved at once, only the first holder built after a change sees the difference.
     */
    private void updateGuideState(RecommendGuide recommendGuide) {
        // With no guide, imgUrl stays null and guideShown stays false.
        if (recommendGuide!=null) {
            imgUrl=recommendGuide.imgUrl;
            int timeStamp=recommendGuide.timestamp;
            int times=CommonUtil.getJdSharedPreferences().getInt("Recommend_ShowTime",-1);
            if (times!=timeStamp) {
                CommonUtil.getJdSharedPreferences().edit().putInt("Recommend_ShowTime",timeStamp).apply();
                if (times==-1) {
                    guideShown=false;
                }else{
                    guideShown=true;
                }
            }else{
                guideShown=false;
            }
        }
    }

    /**
     * Starts a 5000 ms countdown with 1000 ms ticks; called from GuideShowRunnable on the holder's
     * handler.
     */
    final void startGuideHideTimer(final SimpleDraweeView guideView) {
        new GuideHideTimer(this,5000,1000,guideView).start();
    }

    //把数据放到ViewHolder中
    public void bindItems(ArrayList<RecommendItem> recommendItemList, int posStart, ExpoDataStore expoData,int mFrom) {
        //如果有导购图,只在第一排展示第一次
        if(posStart==0&&guideShown){
            // Shown first; the five-second hide timer starts only once GuideImageLoadingListener
            // sees the load complete.
            guideView.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(imgUrl,guideView,new GuideImageLoadingListener(this));
        }else{
            // Other rows, and row 0 after the timer has cleared guideShown, hide the guide so
            // reused views do not keep showing it.
            guideView.setVisibility(View.GONE);
        }
        // posStart is the row index; a row whose left item would lie past the end binds nothing,
        // e.g. size 6 with posStart 3.
        if (recommendItemList == null || recommendItemList.size() <= posStart * 2) {
            return;
        }
        int leftType=recommendItemList.get(posStart*2).type;
        // A missing right item defaults to type 0, so an odd-length list binds null to the right
        // product holder, e.g. size 7 with posStart 3 binds item 6 on the left and null on the
        // right.
        int rightType=(recommendItemList.size()>posStart*2+1)?recommendItemList.get(posStart*2+1).type:0;
        RecommendProduct product;
        RecommendShop shop;
        RecommendDna dna;
        RecommendPromotion promotion;
        RecommendCoupon coupon;
        // Binding relies on the row having been built with the same left and right types, since
        // only those holders are non-null.
        switch (leftType){
            case 0:
                product=recommendItemList.get(posStart*2).product;
                // Products also receive their list position, the exposure store and the source
                // value.
                productLeft.bind(product, posStart * 2, expoData,mFrom);
                break;
            case 1:
                shop=recommendItemList.get(posStart*2).shop;
                shopLeft.bind(shop);
                break;
            case 2:
                dna=recommendItemList.get(posStart*2).dna;
                dnaLeft.bind(dna);
                break;
            case 3:
                promotion=recommendItemList.get(posStart*2).promotion;
                promotionLeft.bind(promotion);
                break;
            case 4:
                coupon=recommendItemList.get(posStart*2).coupon;
                couponLeft.bind(coupon);
                break;
        }
        switch (rightType){
            case 0:
                product=(recommendItemList.size()>posStart*2+1)?recommendItemList.get(posStart*2+1).product:null;
                productRight.bind(product, posStart * 2+1, expoData,mFrom);
                break;
            case 1:
                shop=recommendItemList.get(posStart*2+1).shop;
                shopRight.bind(shop);
                break;
            case 2:
                dna=recommendItemList.get(posStart*2+1).dna;
                dnaRight.bind(dna);
                break;
            case 3:
                promotion=recommendItemList.get(posStart*2+1).promotion;
                promotionRight.bind(promotion);
                break;
            case 4:
                coupon=recommendItemList.get(posStart*2+1).coupon;
                couponRight.bind(coupon);
                break;
        }

    }

    /**
     * 设置点击事件监听
     *
     * @param mClickedListener
     */
    public void setClickedListener(RecommendUtil.OnRecommendClickedListener mClickedListener) {
        // Only holders created for this row's types receive the listener; null ones are skipped.
        if (productLeft!=null) {
            productLeft.setClickedListener(mClickedListener);
        }
        if (productRight!=null) {
            productRight.setClickedListener(mClickedListener);
        }
        if (shopLeft!=null) {
            shopLeft.setClickedListener(mClickedListener);
        }
        if (shopRight!=null) {
            shopRight.setClickedListener(mClickedListener);
        }
        if (dnaLeft!=null) {
            dnaLeft.setClickedListener(mClickedListener);
        }
        if (dnaRight!=null) {
            dnaRight.setClickedListener(mClickedListener);
        }
        if (promotionLeft!=null) {
            promotionLeft.setClickedListener(mClickedListener);
        }
        if (promotionRight!=null) {
            promotionRight.setClickedListener(mClickedListener);
        }
        if (couponLeft!=null) {
            couponLeft.setClickedListener(mClickedListener);
        }
        if (couponRight!=null) {
            couponRight.setClickedListener(mClickedListener);
        }
    }


}
