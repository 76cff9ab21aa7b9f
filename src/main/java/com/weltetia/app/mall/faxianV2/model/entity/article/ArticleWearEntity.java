/*
 * Outfit image floor, reported as floor type 1806. It holds the image address and a list of
 * hotspot positions that starts empty rather than null.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import java.util.ArrayList;
import java.util.List;

/**
 * 带热点穿搭楼层【1806】
 */
public class ArticleWearEntity implements IFloorEntity {
    public String img = "";//图片地址
    public List<SkusPositionEntity> skusPositionList = new ArrayList<>();//穿搭数据数组。


    @Override
    public int getFloorType() {
        return 1806;
    }
}
