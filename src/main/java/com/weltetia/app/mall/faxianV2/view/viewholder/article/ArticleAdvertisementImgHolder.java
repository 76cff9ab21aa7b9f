/*
 * Binds an ad floor to one image. When the entity has an image URL, the image is shown, sized as a
 * 4:1 strip across the screen, loaded and made clickable. Otherwise it is hidden.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleAdEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Map;

public class ArticleAdvertisementImgHolder extends ArticleBaseHolder {

    private ImageView imageView;

    public ArticleAdvertisementImgHolder(View itemView, String page_param, Map<String,String> extraParams) {
        super(itemView,page_param,extraParams);
        imageView = (ImageView) itemView.findViewById(R.id.iv_article_img);
    }

    @Override
    public void bindData(IFloorEntity data) {
        if (data != null){
            // Non-null data is expected to be an ArticleAdEntity. The early return below is the
            // only way to skip the hide at the end, so null data or an empty URL both leave the
            // image hidden.
            ArticleAdEntity entity = (ArticleAdEntity) data;
            String url = entity.img;
            if (!TextUtils.isEmpty(url)){
                imageView.setVisibility(View.VISIBLE);
                float ratio = 4.0f;
                if (ratio > 0) {
                    //宽度根据分辨率 减去左右边距
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    // Screen width less two margins, divided by the ratio. Example: a 1080-pixel
                    // screen with a margin value of 30 gives (1080 - 60) / 4 = 255 pixels tall.
                    int height = (int) ((DPIUtil.getWidth() - DPIUtil.getWidthByDesignValue720(20)*2) / ratio);
                    if (height > 0) {
                        lp.height = height;
                        imageView.setLayoutParams(lp);
                    }
                }
                JDImageUtils.displayImage(url,imageView);
                //点击事件监听
                imageView.setOnClickListener(new ArticleAdClickListener(this,entity));
                return;
            }
        }
        imageView.setVisibility(View.GONE);
    }

}
