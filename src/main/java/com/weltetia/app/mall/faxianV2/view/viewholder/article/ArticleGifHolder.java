/*
 * Shows one animated image sized from the entity's pixel width and height. The size is scaled down
 * to the screen width when the image is wider and used as it is otherwise. Items of another type
 * hide the whole view.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleGif9Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 文章ItemHolder
 *
 */

public class ArticleGifHolder extends ArticleBaseHolder {

    private final SimpleDraweeView gifView;
    
    public ArticleGifHolder(View itemView, String pageId) {
        super(itemView, pageId);
        gifView = itemView.findViewById(R.id.article_gif);
        
    }
    
    @Override
    public void bindData(IFloorEntity item) {
        
        if (item instanceof ArticleGif9Entity) {
            ArticleGif9Entity data = (ArticleGif9Entity)item;
            // 图片宽高要基于屏幕宽高计算
            if (data.w > DPIUtil.getWidth()) {
                ViewGroup.LayoutParams layoutParams = gifView.getLayoutParams();
                layoutParams.width = DPIUtil.getWidth();
                layoutParams.height = DPIUtil.getWidth() * data.h / data.w;
                gifView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = gifView.getLayoutParams();
                // When no wider than the screen, the entity's width and height are used directly
                // as pixels.
                layoutParams.width = data.w;
                layoutParams.height = data.h;
                gifView.setLayoutParams(layoutParams);
            }
            
            JDImageUtils.displayImage(data.p, gifView);
            
        } else {
            itemView.setVisibility(View.GONE);
        }
        
    }
}
