/*
 * Shows an ArticleTagEntity's tag list in a CustomTagList, with item clicks going to a listener
 * supplied by the caller. Other data, including null, hides the item.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleTagEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.widget.custom.CustomTagList;

public class ArticleTagHolder extends ArticleBaseHolder {

    private CustomTagList tagList;
    private View.OnClickListener clickListener;

    public ArticleTagHolder(View itemView,String page_param, View.OnClickListener clickListener) {
        super(itemView,page_param);
        tagList = (CustomTagList)itemView.findViewById(R.id.tag_view);
        this.clickListener = clickListener;
    }

    @Override
    public void bindData(IFloorEntity data) {
        if(data instanceof ArticleTagEntity) {
            ArticleTagEntity entity = (ArticleTagEntity)data;

            // The caller's listener is handed to the tag list on each bind, before the tags are
            // set.
            tagList.setOnItemClick(clickListener);
            tagList.setData(entity.tagList, 5);
        }else{
            itemView.setVisibility(View.GONE);
        }
    }
}
