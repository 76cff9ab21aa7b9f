/*
 * Text floor, reported as floor type 1544, whose content defaults to an empty string.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 用户文章详情，文章文字楼层。【1544】
 */
public class ArticleTextEntity implements IFloorEntity {
    public String content = "";//文本内容

    @Override
    public int getFloorType() {
        return 1544;
    }
}
