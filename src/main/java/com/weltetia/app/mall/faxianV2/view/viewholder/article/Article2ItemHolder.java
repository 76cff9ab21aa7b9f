/*
 * Shows a single article image whose height follows the entity's width-to-height ratio. The whole
 * item is hidden when the entity is of another type or has no image URL.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.Article2Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 文章ItemHolder
 *
 */

public class Article2ItemHolder extends ArticleBaseHolder {

    private final ImageView iv;
    
    /**
     * The image height is derived from this width: the screen width less 20dp, for example 1080 -
     * 60 = 1020 px at a density of 3.
     */
    private final int imageWidth = DPIUtil.getWidth() - DPIUtil.dip2px(20);
    
    private final int defaultImageHeight;
    
    public Article2ItemHolder(View itemView, String pageId) {
        super(itemView, pageId);
        iv = itemView.findViewById(R.id.article2_img);
        // Height taken from the inflated layout before any bind changes it, so that every bind can
        // start from it again.
        defaultImageHeight = iv.getLayoutParams().height;
    }
    
    @Override
    public void bindData(IFloorEntity item) {
        
        if (item instanceof Article2Entity) {
            Article2Entity data = (Article2Entity)item;
            if (!TextUtils.isEmpty(data.img)) {
                // 如果有ratio，则按图片实际宽高比例显示
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                // The height is reset first so that a reused holder does not keep the height from
                // an earlier item's ratio.
                layoutParams.height = defaultImageHeight;
                if (data.ratio > 0) {
                    // For example, 1020 / 1.5 gives 680. A very large ratio can truncate to 0,
                    // which the next check rejects, so the default height stays.
                    int imageHeight = (int)(imageWidth / data.ratio);
                    if (imageHeight > 0) {
                        layoutParams.height = imageHeight;
                    }
                }
                iv.setLayoutParams(layoutParams);
                itemView.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(data.img, iv);
                return;
            }
        }
        itemView.setVisibility(View.GONE);
    }
}
