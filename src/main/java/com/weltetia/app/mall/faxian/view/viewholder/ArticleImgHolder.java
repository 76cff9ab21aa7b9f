/*
 * Binds an inline article image. A non-empty URL shows the image, sizes its height from the
 * entity's width-to-height ratio against the content width, and loads it. A null entity or an
 * empty URL hides it.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleImgEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 文章详情页帖子img的实现
 */
public class ArticleImgHolder extends ArticleBaseHolder {

    private ImageView imageView;

    public ArticleImgHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_article_img);
    }

    @Override
    public final void bindEntity(IFloorEntity entity) {
        if (entity != null) {
            // The cast assumes an ArticleImgEntity; other types throw ClassCastException.
            String url = ((ArticleImgEntity) entity).url;
            if (!TextUtils.isEmpty(url)) {
                imageView.setVisibility(View.VISIBLE);
                //根据图片的宽高比确定显示高度
                float ratio = ((ArticleImgEntity) entity).ratio;
                // A zero or negative ratio skips resizing, which avoids dividing by zero and keeps
                // the layout's height.
                if (ratio > 0) {
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    // Ratio is width over height: with a content width of 1020 px and a ratio of
                    // 1.5, the height is 1020 / 1.5 = 680 px.
                    int height = (int) ((DPIUtil.getWidth() - DPIUtil.getWidthByDesignValue720(20) * 2) / ratio);
                    if (height > 0) {
                        lp.height = height;
                        imageView.setLayoutParams(lp);
                    }
                }
                JDImageUtils.displayImage(url, imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }


}
