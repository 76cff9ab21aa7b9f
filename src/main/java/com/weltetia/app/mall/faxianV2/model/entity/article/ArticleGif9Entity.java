/*
 * Animated image floor, reported as floor type 1798. Width and height default to 0 and the URL
 * defaults to an empty string.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 正文动图【1798】
 */
public class ArticleGif9Entity implements IFloorEntity {
    public int h = 0;//	图片高
    public int w = 0;//	图片宽
    public String p = "";//	图片Url

    @Override
    public int getFloorType() {

        return 1798;

    }
}
