/*
 * Binds an advertisement image in the article detail page. For a non-empty img URL, it shows the
 * image and sets its height to a quarter of the screen width after a 20-unit margin on each side.
 * It then loads the picture and attaches an ad click listener. A null entity or an empty URL hides
 * the image.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.ArticleAdEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 文章详情页广告图片的实现
 */

public class ArticleAdvertisementImgHolder extends ArticleBaseHolder {

    private ImageView imageView;

    public ArticleAdvertisementImgHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_article_img);
    }

    @Override
    public final void bindEntity(IFloorEntity entity) {
        if (entity != null) {
            // The cast assumes the entity is an ArticleAdEntity; any other IFloorEntity type
            // throws ClassCastException.
            String url = ((ArticleAdEntity) entity).img;
            if (!TextUtils.isEmpty(url)) {
                imageView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();

                // This gives a 4:1 banner: if the scaled margin came to 30 px on a 1080 px screen,
                // the height is (1080 - 60) / 4 = 255 px.
                int height = (int) ((DPIUtil.getWidth() - DPIUtil.getWidthByDesignValue720(20) * 2) / 4.0f);
                // A non-positive result leaves the layout's own height in place.
                if (height > 0) {
                    lp.height = height;
                    imageView.setLayoutParams(lp);
                }
                JDImageUtils.displayImage(url, imageView);
                imageView.setOnClickListener(new ArticleAdClickListener(this, entity));
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
