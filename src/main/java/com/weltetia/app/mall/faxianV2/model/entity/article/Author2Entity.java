/*
 * Holds an alternative author floor: avatar, name, synopsis, level, role tag and author id as
 * strings, the follow flag as an int, and an author page jump.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

/**
 * 另一版本的作者楼层
 *
 */
public class Author2Entity implements IFloorEntity {

    public String authorPic = "";         //头像
    public String authorName = "";      //名字
    /**
     * Kept as a string here, while AuthorIntroEntity holds followNums as an int; it has no
     * default, so it starts null.
     */
    public String followNums;      //关注量
    public int hasfollowed;     //是否已经关注作者
    public String authorArticleNum;    //文章数量
    public String authorId = "";    //作者id
    public String authorLevel = "";    //作者等级 "1"-"4"
    public String roleTag = "";    //角色标签
    public String authorSynopsis = "";    //简介
    public JumpEntity authorJump;    //作者页跳转

    @Override
    public int getFloorType() {
        return 1538;
    }
}
