package com.weltetia.app.mall.faxianV2.common.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的发现页状态：未发出的评论草稿（按父评论 id）和默认选中的页签 id
 */
public class CommentDraftCache {
    /** 父评论 id -> 草稿内容 */
    public static final Map<String, String> drafts = new HashMap<String, String>();
    /** 没有指定页签时默认选中的页签 id，为空时由导航栏决定 */
    public static String defaultTabId;
}
