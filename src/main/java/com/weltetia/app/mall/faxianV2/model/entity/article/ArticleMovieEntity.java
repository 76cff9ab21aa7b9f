/*
 * Movie information floor, reported as floor type 1545. Every field except the two score parts
 * defaults to an empty string, and onClick turns movieId into a jump to target page 203.
 */
package com.weltetia.app.mall.faxianV2.model.entity.article;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.jump.JumpUtil;

/**
 * 影视基本信息楼层【1545】
 */
public class ArticleMovieEntity implements IFloorEntity {

    public String score_integer;//评分整数部分
    public String score_decimal;//评分小数部分
    public String movieName = "";//	电影名字
    public String movieId = "";//电影ID
    public String releaseDate = "";//	上映时间
    public String jdPicAddr = "";//	海报图片URL地址
    public String grade = "";//	评分
    public String actors = "";//	主演，多个人的话通过"/"分割
    public String director = "";//	导演

    @Override
    public int getFloorType() {

        return 1545;

    }

    /**
     * 点影视楼层：打开这部电影的页面（目标页 203，带 movieId）
     */
    public void onClick(Context context) {
        // The bundle carries movieId and the category "jump". If movieId was never set, it goes
        // through as an empty string rather than null.
        Bundle bundle = new Bundle();
        bundle.putString("movieId", movieId);
        bundle.putString("category", "jump");
        JumpUtil.toTargetPage(context, 203, bundle);
    }
}
