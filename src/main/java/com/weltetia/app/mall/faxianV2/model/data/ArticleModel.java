/*
 * Mutable page state for one article detail, written by the loader and read afterwards.
 */
package com.weltetia.app.mall.faxianV2.model.data;

import com.weltetia.common.entity.ShareInfo;

/**
 * 文章详情的页面状态：文章和用户信息、图片域名、评论分页位置与分享内容，由加载器（ArticleDetailInteractor）写入
 */
public class ArticleModel {
    public String articleId;
    public String pin;
    public String unionId;
    public String sourceValue;
    public String imgHost;
    //评论分页的偏移，0 为第一页
    public long commentOffset;
    //评论头楼层在列表中的位置
    public int commentHeaderPosition;
    public int currentPage;
    public boolean authorFollowed;
    public boolean articleFollowed;

    /**
     * Final and created together with the model, so getShareInfo never returns null and callers
     * fill the ShareInfo in place.
     */
    private final ShareInfo shareInfo = new ShareInfo();

    public ShareInfo getShareInfo() {
        return shareInfo;
    }
}
