/*
 * Holder for a static floor: it only stores the page parameter through the base class, and
 * bindData leaves the view untouched.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;

public class ArticleHuiDivHolder extends ArticleBaseHolder {

    public ArticleHuiDivHolder(View itemView,String page_param) {
        super(itemView,page_param);
    }

    @Override
    public void bindData(IFloorEntity data) {
        // do nothing
    }
}
