/*
 * Article image floor, reported as floor type 1542. It holds the image address, aspect ratio, jump
 * data and author ID, plus a searchFlag where 1 marks photo-search support.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 用户文章详情，文章图片【1542】
 */
public class ArticleImgEntity implements IFloorEntity {
    public String imgUrl;//图片网络地址
    public float ratio;//	ratio（宽高比）
    public JumpEntity jump;//跳转信息
    public int searchFlag;//是否拍照购功能 0：不支持1：支持 其他后续提供
    public String authorId;//作者ID

    @Override
    public int getFloorType() {
        return 1542;
    }
}
