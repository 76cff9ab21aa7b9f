/*
 * Floor data for an article image slice, reported as floor type 1807, holding the image address
 * and its ratio.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

/**
 * 用户文章详情，文章切图。【1807】
 */
public class Article2Entity implements IFloorEntity {
    public float ratio;
    public String img;//图片网络地址

    @Override
    public int getFloorType() {
        return 1807;
    }
}
