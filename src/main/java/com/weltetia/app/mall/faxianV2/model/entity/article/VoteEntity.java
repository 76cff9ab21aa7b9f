/*
 * Vote floor data: title, slogan, icon, deadline, participant avatars and jump. The class itself
 * only holds these values and reports a fixed floor type.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

/**
 * 文章投票楼层：只展示 type 为 1、有跳转、id 和名称的投票
 */
public class VoteEntity implements IFloorEntity {
    public int type;
    public String id;
    public String name;
    public String slogan;
    public String icon;
    /** 截止时间，毫秒 */
    public long endTime;
    /** 参与者头像 */
    public ArrayList<String> profileUrls;
    public JumpEntity jump;

    @Override
    public int getFloorType() {
        return 1811;
    }
}
