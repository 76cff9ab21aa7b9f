/*
 * Author header data with name, avatar, background, synopsis, share fields and counts; the getters
 * add a default avatar and a combined, formatted count.
 */
package com.weltetia.app.mall.faxian.model.entity.author;

import android.text.TextUtils;

import com.weltetia.app.mall.faxian.common.CountFormatter;

/**
 * 作者介绍实体对象
 */
public class AuthorIntroEntity implements IAuthorEntity {
    public String authorId = "";
    public String authorName = "";
    public String authorArticleNum = "";// 作者文章数量
    public String authorPic = "";// 作者头像
    public String authorSynopsis = "";// 作者简介
    public String backgroundPic = "";// 作者背景头像
    public String shareUrl = "";
    public String shareImage = "";
    public String goodsNums;

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so either one returns the bundled
     * default resource URI.
     */
    public String getAuthorPic() {
        // 如果没有头像，展示默认头像
        return TextUtils.isEmpty(authorPic) ? "res:///2130839031" : authorPic;
    }

    /**
     * Adds goodsNums and authorArticleNum, each parsed with 0 as fallback, so "3" and "5" give
     * "8". The sum is then formatted with 999 and 1.
     */
    public String getAuthorArticleNum() {
        // 作者文章数量处理
        String nums = String.valueOf(CountFormatter.parseInt(goodsNums,0)+CountFormatter.parseInt(authorArticleNum,0));
        return CountFormatter.formatCount(nums, 999, 1);
    }
}
