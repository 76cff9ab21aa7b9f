/*
 * Holds the author info floor: avatar, name, synopsis, publish time, author id and author page
 * jump, with hasfollowed as an int follow flag. String fields start empty and the jump starts
 * null.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 作者信息楼层的数据块
 *
 */
public class AuthorEntity implements IFloorEntity {

    public String authorPic = "";         //头像
    public String authorName = "";      //名字
    public String authorSynopsis = "";      //简介
    public int hasfollowed;     //是否已经关注作者
    public String authorId = "";    //作者id
    public String articlePublishTime = "";    //发布时间
    public JumpEntity authorJump;    //作者页跳转

    @Override
    public int getFloorType() {
        return 1537;
    }
}
