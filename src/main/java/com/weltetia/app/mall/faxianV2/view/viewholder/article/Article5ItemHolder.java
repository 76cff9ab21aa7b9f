/*
 * Binds a product card with a square image, a formatted price and a button label, then sets the
 * item's click according to the entity's jump. When the jump's des is "lookSimilar", the click
 * calls the jump itself. Any other jump tags the item with the SKU and a fixed label and passes
 * clicks to the listener given to the constructor. Items of another type are hidden.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.util.ArticleImageUtil;
import com.weltetia.app.mall.faxianV2.model.entity.article.Article5Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 文章ItemHolder
 *
 */

public class Article5ItemHolder extends ArticleBaseHolder {
    
    private final TextView priceView;
    private final TextView btn;
    private final SimpleDraweeView img;
    
    /**
     * Listener shared from the creator. It receives the clicked item view and can read the two
     * tags set in bindData.
     */
    private final OnClickListener clickListener;
    
    public Article5ItemHolder(View itemView, String pageId, OnClickListener listener) {
        super(itemView, pageId);
        img = itemView.findViewById(R.id.discover_article5_img);
        clickListener = listener;
        // The image is made square and as wide as the screen less 20dp. This is done once here
        // because it does not depend on the data.
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        layoutParams.width = DPIUtil.getWidth() - DPIUtil.dip2px(20);
        layoutParams.height = layoutParams.width;
        img.setLayoutParams(layoutParams);
        priceView = itemView.findViewById(R.id.discover_article5_price);
        btn = itemView.findViewById(R.id.btn);
    }
    
    @Override
    public void bindData(IFloorEntity article) {
        
        if(article instanceof Article5Entity) {
            Article5Entity data = (Article5Entity)article;
            JDImageUtils.displayImage(data.img, img);
            priceView.setText(ArticleImageUtil.getPrice(data.price));
            // Falls back to a fixed button label when the entity has no description.
            btn.setText(TextUtils.isEmpty(data.desc) ? "去购买" : data.desc);

            // A null jump clears the item's click handling and tags.
            if(data.jump != null){
                if("lookSimilar".equals(data.jump.des)){
                    // The lambda captures this bind's entity, so each rebind replaces it with one
                    // for the new data.
                    itemView.setOnClickListener(v -> {
                        Context context = v.getContext();
                        data.jump.onClick(context);
                    });
                } else {
                    // The tags are set before the listener so that the listener can read the SKU
                    // and the label "Discover_ContentBigPic" from the clicked view.
                    itemView.setTag(R.id.article_tag_1, data.skuId);
                    itemView.setTag(R.id.article_tag_2, "Discover_ContentBigPic");
                    itemView.setOnClickListener(clickListener);
                }
            } else {
                itemView.setOnClickListener(null);
                itemView.setTag(R.id.article_tag_1, null);
                itemView.setTag(R.id.article_tag_2, null);
            }
        }else{
            itemView.setVisibility(View.GONE);
        }
    }
}
