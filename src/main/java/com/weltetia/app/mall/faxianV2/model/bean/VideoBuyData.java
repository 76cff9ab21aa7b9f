/*
 * Holds the parsed result of one video-buy load. VideoBuyLoader.parse fills it and adds the
 * author, product and related-video floors in that order. Fields the response lacks stay at their
 * defaults.
 */
package com.weltetia.app.mall.faxianV2.model.bean;

import com.weltetia.app.mall.faxianV2.model.entity.videobuy.BaseVideoBuyEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBPaoProductEntity;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBVideoEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频购页一次加载的内容：视频、楼层（作者、商品、相关视频）、播放中浮出的商品、分享、作者和点赞状态
 */
public class VideoBuyData {
    public VBVideoEntity videoEntity;
    /**
     * Starts empty, and parse only appends to it, so readers need no null check.
     */
    public List<BaseVideoBuyEntity> floors = new ArrayList<>();
    public List<VBPaoProductEntity> paoProduct = new ArrayList<>();
    public ShareInfo shareInfo;
    public int subPosition;
    public boolean isFollowed;
    public JumpEntity followJump;
    public String authorId;
    public int hasFond;
    public int fondNum;
    public String fondNumStr;
    /** 可举报（1）、可删除（作者本人，1） */
    public int canReport;
    public int canDelete;
}
