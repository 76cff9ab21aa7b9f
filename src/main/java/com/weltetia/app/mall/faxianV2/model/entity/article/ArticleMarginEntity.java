/*
 * Margin row for a floor list: fixed floor type 1548 plus a margin, 0 unless given.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

public class ArticleMarginEntity implements IFloorEntity{
    @Override
    public int getFloorType(){
        return 1548;
    }


    public int margin;

    public ArticleMarginEntity() {
    }

    public ArticleMarginEntity(int margin) {
        this.margin = margin;
    }
}
