package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 富文本楼层：description 为 JSON 文本，由 richTextUrl 的页面渲染
 */
public class ArticleWebViewEntity implements IFloorEntity {
    public String description;
    public String richTextUrl;

    @Override
    public int getFloorType() {
        return 1810;
    }
}
