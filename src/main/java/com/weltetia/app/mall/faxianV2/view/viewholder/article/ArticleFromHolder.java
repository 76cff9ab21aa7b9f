/*
 * Binds an ArticleFromEntity's text into one TextView and makes the whole item clickable through a
 * FromClickListener. Any other data hides the item.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFromEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;

import java.util.Map;

/**
 *
 * 发帖人楼层holder
 */
public class ArticleFromHolder extends ArticleBaseHolder {

    private final TextView text;

    public ArticleFromHolder(View itemView, String page_param, Map<String, String> extraParams) {
        super(itemView,page_param,extraParams);
        text = (TextView)itemView.findViewById(R.id.text);
    }

    @Override
    public void bindData(IFloorEntity data) {
        if(data instanceof ArticleFromEntity) {
            ArticleFromEntity ArticleFromEntity = (ArticleFromEntity) data;
            text.setText(ArticleFromEntity.text);
            // The listener goes on itemView, so a tap anywhere in the floor triggers it.
            itemView.setOnClickListener(new FromClickListener(this,ArticleFromEntity));
        } else {
            // Null also lands here, because instanceof is false for null.
            itemView.setVisibility(View.GONE);
        }
    }
}
