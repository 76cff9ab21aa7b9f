/*
 * Floor entity for an article's comment header, with floor type 1550 and a chainable setter for
 * the comment count string.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

public class ArticleCommentHeaderEntity implements IFloorEntity {

    public String commentNum;


    @Override
    public int getFloorType() {
        return 1550;
    }

    public ArticleCommentHeaderEntity setCount(String count) {
        this.commentNum = count;
        return this;
    }
}
