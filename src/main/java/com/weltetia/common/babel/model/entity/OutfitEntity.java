/*
 * Plain holder for an outfit article: its text, cover picture, tagged labels, exposure string,
 * jump target and author details.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class OutfitEntity {
    //穿搭文章标题
    public String title;
    //穿搭文章摘要
    public String summary;
    //穿搭文章封面
    public String pictureUrl;
    //穿搭标签列表
    public List<OutfitLabelEntity> labelList;
    //文章id
    public String articleId;
    //曝光
    public String expoSrv;
    //查看大图跳转
    public JumpEntity jump;
    /**
     * Position, style, view count and privacy are all kept as strings, not numbers.
     */
    public String position;
    public String subPosition;
    public String style;
    public String pageView;
    public String isPrivate;
    public String authorPic;
    public String authorName;
}
