/*
 * Keeps the tags as a raw JSONArray, so readers pull out each entry's fields themselves.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import org.json.JSONArray;

/**
 * 文章标签楼层：标签列表，每项 {"name": 标签名, ...}
 */
public class ArticleTagEntity implements IFloorEntity {
    public JSONArray tagList;

    @Override
    public int getFloorType() {
        return 1801;
    }
}
