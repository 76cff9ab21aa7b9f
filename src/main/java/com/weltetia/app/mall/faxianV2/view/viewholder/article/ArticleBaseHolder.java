/*
 * Common base for article floor holders: it stores the page parameter and any extra parameters,
 * and each subclass fills its views in bindData.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;

import java.util.HashMap;
import java.util.Map;

public abstract class ArticleBaseHolder extends RecyclerView.ViewHolder {

    protected final String page_param;
    /**
     * Starts as an empty map and is replaced only by a non-null caller map, which is kept by
     * reference rather than copied.
     */
    protected Map<String,String> extraParams = new HashMap<String,String>();

    public ArticleBaseHolder(View itemView,String page_param){
        super(itemView);
        this.page_param = page_param;
    }

    public ArticleBaseHolder(View itemView,String page_param, Map<String,String> extraParams){
        super(itemView);
        this.page_param = page_param;
        if (extraParams != null)
            this.extraParams = extraParams;
    }

    abstract public void bindData(IFloorEntity data);
}
