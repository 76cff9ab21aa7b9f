/*
 * Binds one promotion cell: a logo image, the promotion name and a click listener. It reloads the
 * logo only when the URL changes, using a placeholder resource both while loading and on failure.
 */
package com.weltetia.common.recommend.forlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.R;
import com.weltetia.common.recommend.entity.RecommendPromotion;
import com.weltetia.common.utils.JDImageUtils;

public class RecommendPromotionViewHolder extends RecyclerView.ViewHolder {

    ImageView logoImage;
    TextView name;
    View promotionView;
    RecommendUtil.OnRecommendClickedListener clickedListener;
    String imageUrl;

    public RecommendPromotionViewHolder(View itemView) {
        super(itemView);
        this.promotionView = itemView;
        logoImage = (ImageView) itemView.findViewById(R.id.promotion_logo);
        name = (TextView) itemView.findViewById(R.id.promotion_name);
    }

    public void bind(final RecommendPromotion promotion){
        if(promotion!=null){
            // Skips the reload when a drawable is already shown for the same URL. A null promotion
            // leaves the cell unchanged.
            if(logoImage.getDrawable() == null || imageUrl == null || !imageUrl.equals(promotion.imgUrl)){
                imageUrl = promotion.imgUrl;
                JDImageUtils.displayImage(promotion.imgUrl,logoImage,new JDDisplayImageOptions().showImageOnFail(R.drawable.recommend_promotion).showImageOnLoading(R.drawable.recommend_promotion));
            }

            name.setText(promotion.promotionName);

            // The listener receives this holder, so the click goes through whatever
            // clickedListener is set at click time.
            promotionView.setOnClickListener(new RecommendPromotionClickListener(this,promotion));
        }
    }

    public void setClickedListener(RecommendUtil.OnRecommendClickedListener clickedListener) {
        this.clickedListener = clickedListener;
    }
}
