/*
 * Fills a banner floor with its slogan text and attaches a click listener built from the holder
 * and the banner entity.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleBannerEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;

public class ArticleBannerHolder extends ArticleBaseHolder {

    /**
     * The whole item view, used as the click target for the banner.
     */
    private View rootView;
    private TextView sloganText;

    public ArticleBannerHolder(View itemView,String page_param) {
        super(itemView,page_param);
        rootView = itemView;
        sloganText = (TextView) itemView.findViewById(R.id.slogan_text);
    }

    @Override
    public void bindData(IFloorEntity data) {
        // Null or any other entity type is ignored, and neither the text nor the listener is
        // touched.
        if (data != null && data instanceof ArticleBannerEntity){
            ArticleBannerEntity banner = (ArticleBannerEntity) data;
            //加载标语
            sloganText.setText(banner.slogan);
            //设置跳转监听
            rootView.setOnClickListener(new ArticleBannerClickListener(this,banner));
        }
    }
}
