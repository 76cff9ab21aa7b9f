/*
 * Holds order-level settings for the comment editor: prompt text, word and picture limits,
 * collection-campaign text and flags, and a trade-comment hint; several strings default to empty
 * rather than null.
 */
package com.weltetia.app.mall.coo.comment.entity;

public class AdJustOrder {
    public String flag;
    public String orderInfo;
    public String code;
    public String editPageWord="";
    public String wordCount;//文字字数
    public String picCount;//最多可上传图片张数
    public String storyMessage="";//征集
    public String storyFlag="";//征集flag，false 不展示
    public String storySynchronizedText="";//征集说明
    public String storySynchronizedToast="";//征集toast
    public String adjustMessage="";//有图无字判断是否展示
    public boolean tradeCommentBoolean;//交易评价提示
    public String jingBeanWordCount;
}
