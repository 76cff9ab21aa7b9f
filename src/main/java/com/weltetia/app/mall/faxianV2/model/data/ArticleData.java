package com.weltetia.app.mall.faxianV2.model.data;

import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.ShareInfo;

/**
 * What one page of the article pager knows of its article once loaded: the comment area's keys,
 * the author, the style, the share and report links and where the comment header floor lies.
 */
public class ArticleData {
    public String bId = "discoveryArticle";
    public String channelId = "";
    public String authorId = "";
    public int style;
    public int subPosition;
    public JumpEntity reportUrl;
    public ShareInfo shareInfo;
    public boolean lottery;
    public boolean followed;
    public int commentPosition;
}
