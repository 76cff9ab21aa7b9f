/*
 * Binds one shop cell: logo, name, formatted follower count, a self-operated badge, and up to two
 * product thumbnails taken from the shop's ware list. The constructor sizes the two thumbnails as
 * squares so that both, plus their gap, fill half the screen width minus a divider. Clicks on the
 * cell go to RecommendShopClickListener with this holder.
 */
package com.weltetia.common.recommend.forlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.entity.RecommendShop;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 商店View
 */
public class RecommendShopViewHolder extends RecyclerView.ViewHolder {

    ImageView logoImage;
    TextView name;
    TextView followText;
    TextView selfOperatedText;
    ImageView productIcon1,productIcon2;
    View shopView;
    RecommendUtil.OnRecommendClickedListener clickedListener;
    private BaseActivity activity;

    public RecommendShopViewHolder(BaseActivity activity,View itemView) {
        super(itemView);
        this.activity = activity;
        this.shopView = itemView;
        logoImage = (ImageView) itemView.findViewById(R.id.shop_logo);
        name = (TextView) itemView.findViewById(R.id.shop_name);
        followText = (TextView) itemView.findViewById(R.id.shop_follow);
        selfOperatedText = (TextView) itemView.findViewById(R.id.shop_ziying);
        productIcon1 = (ImageView) itemView.findViewById(R.id.shop_product_icon1);
        productIcon2 = (ImageView) itemView.findViewById(R.id.shop_product_icon2);
        // Thumbnail side: half of the screen width minus 3dp, minus the 6dp gap, then halved. If
        // getWidth() is 1080, dip2px(3) is 9 and dip2px(6) is 18, this gives (535-18)/2 = 258px,
        // using integer division.
        int wh = ((DPIUtil.getWidth()-DPIUtil.dip2px(3))/2-DPIUtil.dip2px(6))/2;
        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(wh,wh);
        productIcon1.setLayoutParams(p1);
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(wh,wh);
        // Only the second thumbnail gets the 6dp left margin, and that margin matches the gap
        // subtracted when computing wh.
        p2.leftMargin = DPIUtil.dip2px(6);
        productIcon2.setLayoutParams(p2);
    }

    /**
     * A null shop leaves the previous content in place. Unlike the other cells, the logo is
     * requested again on every bind.
     */
    public void bind(RecommendShop shop){
        if(shop!=null){
            JDImageUtils.displayImage(shop.logoUrl,logoImage);
            name.setText(shop.shopName);
            followText.setText(String.format(activity.getString(R.string.recommend_shop_concern), shop.followCount));
            if(shop.isJdShop){
                selfOperatedText.setVisibility(View.VISIBLE);
            }else{
                selfOperatedText.setVisibility(View.GONE);
            }

            // Each slot gets the image URL of the matching product, or null when the list has
            // fewer products. For example, a one-product list sends null to productIcon2.
            String url1 = null;
            String url2 = null;
            List<RecommendProduct> products = shop.wareList;
            if(products!=null&&products.size()>0){
                if(products.size()==1){
                    url1 = products.get(0).imgUrl;
                }else if(products.size()>=2){
                    url1 = products.get(0).imgUrl;
                    url2 = products.get(1).imgUrl;
                }
            }
            JDImageUtils.displayImage(url1,productIcon1);
            JDImageUtils.displayImage(url2,productIcon2);
            shopView.setOnClickListener(new RecommendShopClickListener(this,shop));
        }
    }

    public void setClickedListener(RecommendUtil.OnRecommendClickedListener clickedListener) {
        this.clickedListener = clickedListener;
    }
}
