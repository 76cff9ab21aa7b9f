/*
 * Binds an ArticlePinDaoEntity into a row with an image, a name line and an introduction line, and
 * sends clicks on the inner layout to a PinDaoClickListener. Other data, including null, hides the
 * whole item.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticlePinDaoEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

import java.util.Map;

/**
 * 频道
 */
public class ArticlePinDaoHolder extends ArticleBaseHolder {

    private final SimpleDraweeView channelImg;
    /**
     * The click target. Taps on the item view outside this layout are not handled here.
     */
    private final LinearLayout channelLayout;
    private final TextView nameText;
    private final TextView introText;


    public ArticlePinDaoHolder(View itemView, String page_param, Map<String, String> extraParams) {
        super(itemView,page_param,extraParams);
        channelImg = (SimpleDraweeView)itemView.findViewById(R.id.channel_img);
        channelLayout = (LinearLayout)itemView.findViewById(R.id.ll_channel);
        nameText = (TextView)itemView.findViewById(R.id.pindao_name);
        introText = (TextView)itemView.findViewById(R.id.pindao_name2);
    }

    @Override
    public void bindData(IFloorEntity data) {
        if(data instanceof ArticlePinDaoEntity) {
            ArticlePinDaoEntity entity = (ArticlePinDaoEntity) data;
            // Visibility is restored here because the else branch hides the item and holders are
            // reused for other positions.
            itemView.setVisibility(View.VISIBLE);
            //名称
            nameText.setText(entity.tabName);
            //简介
            introText.setText(entity.introduce);
            // The same placeholder drawable is used for an empty URL, a failed load and the
            // loading state, so the slot shows one image in all three cases.
            JDDisplayImageOptions options = new JDDisplayImageOptions();
            options.showImageForEmptyUri(R.drawable.fx_article_channel_img_placeholder);
            options.showImageOnFail(R.drawable.fx_article_channel_img_placeholder);
            options.showImageOnLoading(R.drawable.fx_article_channel_img_placeholder);
            JDImageUtils.displayImage(entity.image, channelImg, options);
            channelLayout.setOnClickListener(new PinDaoClickListener(this,entity));
        }else{
            itemView.setVisibility(View.GONE);
        }
    }
}
