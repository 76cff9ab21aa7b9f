/*
 * Album link floor, reported as floor type 1805, holding an ID, the link text and its jump data.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 标题专辑链接【1805】
 */
public class ArticleLink19Entity implements IFloorEntity {
    public String id;//ID
    public JumpEntity jump;//跳转信息
    public String title;//文字内容

    @Override
    public int getFloorType() {
        return 1805;

    }
}
