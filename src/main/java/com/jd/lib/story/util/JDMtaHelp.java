/*
 * Defines string keys for the story feature's screen elements: home feed, topics, themes, picture
 * browsing, stock shelf, personal center, message box and comment input. Each constant's Javadoc
 * names the element its key stands for. The class holds data only and has no methods.
 */
package com.jd.lib.story.util;

/**
 * Every member is a public static final String initialized with a literal, so each is a
 * compile-time constant that the compiler inlines into callers. After changing a value, the
 * classes that use it must be recompiled to pick up the new text.
 */
public class JDMtaHelp {

    /** Story_Head 晒单首页上方的晒单轮播图 */
    public static final String JDM_STORY_HEAD = "Story_Head";
    /** Story_Name 晒单每个专题的名称 */
    public static final String JDM_STORY_NAME = "Story_Name";
    /** Story_FocusPic 晒单每个主题专题里面的图片 */
    public static final String JDM_STORY_FOCUSPIC = "Story_FocusPic";
    /** Story_CloseFocusPic 晒单-专题里的图片的关闭按钮 */
    public static final String JDM_STORY_CLOSE_FOCUSPIC = "Story_CloseFocusPic";
    /** Story_Picture 晒单每个专题里的用户上传的图片 */
    public static final String JDM_STORY_PICTURE = "Story_Picture";
    /** Story_Theme 晒单热门主题 */
    public static final String JDM_STORY_THEME = "Story_Theme";
    /** Story_Slike 晒单首页的点赞数 */
    public static final String JDM_STORY_SLIKE = "Story_Slike";
    /** Story_SReview 晒单首页的评论数 */
    public static final String JDM_STORY_SREVIEW = "Story_SReview";
    /** Story_Popmessage 晒单首页-消息盒子里的对应条目 */
    public static final String JDM_STORY_POPMESSAGE = "Story_Popmessage";
    /** Story_tellStory 晒单-【我要晒单】 */
    public static final String JDM_STORY_TELLSTORY = "Story_tellStory";
    /** Story_own 晒单首页-【我的】 */
    public static final String JDM_STORY_OWN = "Story_own";
    
    
    /**	Storyid_LikeHead	晒单每个专题里面的点赞玩家头像	*/
    public static final String JDM_STORY_TOPIC_FAVORITE_HEAD ="Storyid_LikeHead";
    /**	Storyid_Pic	晒单主题里的用户上传的图片	*/
    public static final String JDM_STORY_TOPIC_PIC ="Storyid_Pic";
    /**	Storyid_Head	晒单里面的标题	*/
    public static final String JDM_STORY_TOPIC_NAME ="Storyid_Head";
    /**	Storyid_Slike	晒单里面的点赞	*/
    public static final String JDM_STORY_TOPIC_SLIKE ="Storyid_Slike";
    /**	Storyid_Sreview	晒单里面的评论	*/
    public static final String JDM_STORY_TOPIC_SREVIEW ="Storyid_Sreview";
    /**	Storyid_Function	晒单里面的评论+点赞+转发	*/
    public static final String JDM_STORY_TOPIC_FUNCTION ="Storyid_Function";
    /**	Storyid_ShowDetail	晒单详情的点赞数	*/
    public static final String JDM_STORY_TOPIC_SHOWDETAIL ="Storyid_ShowDetail";
    /**	Storyid_Browsepic	晒单里面的图片，晒单大图自动/手动轮播	*/
    public static final String JDM_STORY_PICTURE_BROWSEPIC ="Storyid_Browsepic";
    
    
    /**	StoryTheme_Slike	晒单每个主题里的点赞	*/
    public static final String JDM_STORY_THEME_SLIKE ="StoryTheme_Slike";
    /**	StoryTheme_Sreview	晒单每个专题里的评论	*/
    public static final String JDM_STORY_THEME_SREVIEW ="StoryTheme_Sreview";
    /**	StoryTheme_LikeHead	晒单主题的点赞头像	*/
    public static final String JDM_STORY_THEME_LIKE_HEAD ="StoryTheme_LikeHead";
    /**	StoryTheme_LikeMore	晒单主题里"更多"按钮	*/
    public static final String JDM_STORY_THEME_LIKE_MORE ="StoryTheme_LikeMore";
    /**	StoryTheme_Function	晒单主题里的评论+点赞+转发	*/
    public static final String JDM_STORY_THEME_FUNCTION ="StoryTheme_Function";
    /**	StoryTheme_Head	晒单主题里面的标题	*/
    public static final String JDM_STORY_THEME_HEAD ="StoryTheme_Head";
    /**	StoryThemeMain_Theme	晒单主题里面的热门主题，主题大图可自动/手动轮播	*/
    public static final String JDM_STORY_THEME_MAIN_THEME ="StoryThemeMain_Theme";
    /**	StoryTheme_Picture	晒单主题里面的图片	*/
    public static final String JDM_STORY_THEME_PICTURE ="StoryTheme_Picture";
    
    /**	Story_LikeHead	晒单首页-专题-最后三个点赞头像	*/
    public static final String JDM_STORY_FAVORITE_HEAD ="Story_LikeHead";
    /**	Story_LikeMore	晒单首页-专题-"更多"	*/
    public static final String JDM_STORY_FAVORIITE_MORE ="Story_LikeMore";
    
    /**	SReview_Head	晒单评论界面的顶部代表晒单的标题	*/
    public static final String JDM_STORY_SREVIEW_HEAD ="SReview_Head";
    
	
    /**	StockShelf_Head	添加库存界面的顶部按钮 */
    public static final String JDM_STORY_SHELF_HEAD ="StockShelf_Head";
    /**	StockShelf_Like	库存列表中的列表*/
    public static final String JDM_STORY_SHELF_FAVORITE ="StockShelf_Like";
    /**	StockShelf_Productid	库存列表中条目拿到商品详情*/
    public static final String JDM_STORY_SHELF_TO_DETAIL ="StockShelf_Productid";
    /**	Story_StockShelf	添加库存*/
    public static final String JDM_STORY_SHELF ="Story_StockShelf";
    /**	Picture_Productid	专题内点击商品图片商品详情*/
    public static final String JDM_PICTURE_PRODUCTID ="Picture_Productid";
    
    
    
    /**	Own_Head	个人中心-用户头像*/
    public static final String JDM_STORY_OWN_HEAD ="Own_Head";
    /**	Own_Function	个人中心-消息+编辑资料*/
    public static final String JDM_STORY_OWN_FUNCTION ="Own_Function";
    /**	Own_BigHead	个人中心-背景大图*/
    public static final String JDM_STORY_OWN_BIG_HEAD ="Own_BigHead";
    /**	Own_Originaltab	个人中心-晒单-我的晒单*/
    public static final String JDM_STORY_OWN_ORIGINAL_TAB ="Own_Originaltab";
    /**	Own_Liketab	个人中心-晒单-我赞过的*/
    public static final String JDM_STORY_OWN_LIKE_TAB ="Own_Liketab";
    /**	Own_Pic	个人中心-晒单列表-晒单的name/图片/评论+点赞+转发+删除*/
    public static final String JDM_STORY_OWN_PIC ="Own_Pic";
    /**	Own_Like	个人中心-点赞列表-晒单的name/图片/点赞*/
    public static final String JDM_STORY_OWN_LIKE ="Own_Like";
    /**	Own_Comment	个人中心-评论列表-评论和晒单的图片*/
    public static final String JDM_STORY_OWN_COMMENT ="Own_Comment";
    /**	Own_LikeHead	个人中心-点赞列表-最后三个点赞头像*/
    public static final String JDM_STORY_OWN_FAVORITE_HEAD ="Own_LikeHead";
    /**	Own_Delete	个人中心-编辑-删除晒单*/
    public static final String JDM_STORY_OWN_DELETE ="Own_Delete";
    /**	Own_Edit	个人中心-编辑-点击编辑按钮*/
    public static final String JDM_STORY_OWN_EDIT ="Own_Edit";
    
    /**	TellStory_Publish	晒单-【我要晒单】-添加商品/发表*/
    public static final String JDM_STORY_TELL_STORY_PUBLISH ="TellStory_Publish";
    
    /**	Storymsg_NotifitionTab	消息盒子-通知里面	*/
    public static final String JDM_STORY_MESSAGE_TAB2 ="Storymsg_NotifitionTab";
    /**	Storymsg_MessageTab	消息盒子-消息选项卡*/
    public static final String JDM_STORY_MESSAGE_TAB1 ="Storymsg_MessageTab";
    /**	Storymsg_OldMessage	消息盒子-消息-查看历史消息 */
    public static final String JDM_STORY_MESSAGE_OLD ="Storymsg_OldMessage";
    /**	Storymsg_OpenMessage	消息盒子-消息-点开未读的消息*/
    public static final String JDM_STORY_MESSAGE_ONITEMCLICK ="Storymsg_OpenMessage";
    
    /**	Comment_Input	点击文本输入框*/
    public static final String JDM_STORY_COMMENT_INPUT ="Comment_Input";
    /**	Comment_Switchkey	点击切换键盘*/
    public static final String JDM_STORY_COMMENT_SWITCHKEY ="Comment_Switchkey";
    /**	Comment_Send	评论回复*/
    public static final String JDM_STORY_COMMENT_SENT ="Comment_Send";
    /**	Comment_Othercomment	查看其他评论*/
    public static final String JDM_STORY_COMMENT_OTHER_COMMENT ="Comment_Othercomment";
    /**	Comment_Delete	评论删除*/
    public static final String JDM_STORY_COMMENT_DELETE ="Comment_Delete";
    
    /**	Story_Function	晒单点赞+评论+转发*/
    public static final String JDM_STORY_FUNCTION_REPORT ="Story_Function";
}
