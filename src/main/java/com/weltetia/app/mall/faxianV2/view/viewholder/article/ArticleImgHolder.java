/*
 * Shows an article image whose height comes from its ratio, a search badge driven by a flag, and a
 * click that follows the entity's jump. Items of another type hide the whole view.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleImgEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 文章ItemHolder
 *
 */

public class ArticleImgHolder extends ArticleBaseHolder {
    
    private final ImageView img;
    private final View searchView;
    
    public ArticleImgHolder(View itemView, String pageId) {
        super(itemView, pageId);
        
        img = itemView.findViewById(R.id.iv_article_img);
        searchView = itemView.findViewById(R.id.img_search);
    }

    @Override
    public void bindData(IFloorEntity data) {
  
        if (data instanceof ArticleImgEntity) {
            
            final ArticleImgEntity article = (ArticleImgEntity) data;
            // 由ratio计算图片尺寸
            if (article.ratio > 0) {
                ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                // The width is the screen less 20dp; for example, 1020 / 2.0 = 510 px. A ratio of
                // 0 or less, or a result truncated to 0, leaves the layout height as it was, which
                // for a reused holder is the last height it was given.
                int imageHeight = (int)((DPIUtil.getWidth() - DPIUtil.dip2px(20)) / article.ratio);
                if (imageHeight > 0) {
                    layoutParams.height = imageHeight;
                    img.setLayoutParams(layoutParams);
                }
            }
            JDImageUtils.displayImage(article.imgUrl, img);
            
            // Flag 1 shows the badge. Any other value uses INVISIBLE, which keeps the badge's
            // space in the layout.
            searchView.setVisibility((article.searchFlag == 1) ? View.VISIBLE : View.INVISIBLE);
            // A new listener on each bind captures this entity, so a reused holder always follows
            // the current item's jump.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	Context context = v.getContext();
                    article.jump.onClick(context);
                }
            });
            
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
