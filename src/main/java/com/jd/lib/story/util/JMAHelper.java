/*
 * Names event keys for JMA reporting of story actions such as posting, liking, commenting, viewing
 * large pictures, reporting and sharing. Each event is forwarded with a label to
 * MallHelper.onJMAEvent. Callers pass one of the KEY_ constants together with their own label
 * string.
 */
package com.jd.lib.story.util;

import com.weltetia.app.mall.framework.MallHelper;

/**
 * JMA 埋点
 */
public class JMAHelper
{
	/** 我要晒单模块-每次晒单 */
	public final static String KEY_JD_AddStory_StoryList = "JD_AddStory_StoryList";
	/** 晒单首页-我要晒单按钮（关联订单） */
	public final static String KEY_JD_AddStoryBtn_StoryList = "JD_AddStoryBtn_StoryList";
	/** 我的晒单页-发布晒单 */
	public final static String KEY_JD_MyStoryList_StoryList = "JD_MyStoryList_StoryList";
	
	/** 点击“赞”按钮 */
	public final static String KEY_JD_UpOk_StoryList = "JD_UpOk_StoryList";
	/** 点击“已赞”按钮 */
	public final static String KEY_JD_UpCancel_StoryList = "JD_UpCancel_StoryList";
	/** 点击“赞”按钮,晒单XX页 */
	public final static String KEY_JD_UpOk_UserStoryList = "JD_UpOk_UserStoryList";
	/** 点击“已赞”按钮,晒单XX页 */
	public final static String KEY_JD_UpCancel_UserStoryList = "JD_UpCancel_UserStoryList";
	/** 点击“点赞”列表图片 */
	public final static String KEY_JD_UserStoryList_LikePic = "JD_UserStoryList_LikePic";
	/** 点击“点赞”列表“点赞” */
	public final static String KEY_JD_UserStoryList_LikeUpOk = "JD_UserStoryList_LikeUpOk";
	/** 点击“点赞”列表“已赞” */
	public final static String KEY_JD_UserStoryList_LikeUpCancel = "JD_UserStoryList_LikeUpCancel";
	/** 点击“点赞”列表“评论”图标 */
	public final static String KEY_JD_UserStoryList_LikeComment = "JD_UserStoryList_LikeComment";
	/** 点击“点赞”列表“我赞过的” */
	public final static String KEY_JD_UserStoryList_MyLike = "JD_UserStoryList_MyLike";
	
	/** 晒单点击用户头像 */
	public final static String KEY_JD_StoryList_UpFace = "JD_StoryList_UpFace";
	
	/** 点击评论按钮查看Story评论 */
	public final static String KEY_JD_OneStory_CommentBtn = "JD_OneStory_CommentBtn";
	/** 点击赞按钮赞过该Story */
	public final static String KEY_JD_OneStory_LikeBtn = "JD_OneStory_LikeBtn";
	/** 评论晒单-发晒单Story评论（含回复评论） */
	public final static String KEY_JD_StoryComments_PostSuccess = "JD_StoryComments_PostSuccess";
	/** 根据自身需求，提出删除评论 */
	public final static String KEY_JD_StoryComments_DeleteSuccess = "JD_StoryComments_DeleteSuccess";
	/** 从首页进入晒单详情-查看大图/左右滑动 */
	public final static String KEY_JD_STORYLIST_VIEWBIGPICSLIDE = "JD_StoryList_ViewBigPicSlide";
	/** 从首页进入晒单详情-查看大图/单图 */
	public final static String KEY_JD_STORYLIST_VIEWBIGPIC = "JD_StoryList_ViewBigPic";
	/** 从晒单用户主页进入晒单详情-查看大图/左右滑动 */
	public final static String KEY_JD_USERSTORYLIST_VIEWBIGPICSLIDE = "JD_UserStoryList_ViewBigPicSlide";
	/** 从晒单用户主页进入晒单详情-查看大图/单图 */
	public final static String KEY_JD_USERSTORYLIST_VIEWBIGPIC = "JD_UserStoryList_ViewBigPic";
	/** 从晒单主题进入晒单详情-查看大图/左右滑动 */
	public final static String KEY_JD_THEMESTORYLIST_VIEWBIGPICSLIDE = "JD_StoryTheme_ViewBigPicSlide";
	/** 从晒单主题进入晒单详情-查看大图/单图 */
	public final static String KEY_JD_THEMESTORYLIST_VIEWBIGPIC = "JD_StoryTheme_ViewBigPic";
	/** 从其他人的晒单页点头像跳到商品详情 */
	public final static String KEY_JD_OtherStoryList_StoryList = "JD_OtherStoryList_StoryList";
	/** 点击晒单首页图片右侧导航区域，跳转到相应晒单主题 */
	public final static String KEY_JD_Story_NavigationBar = "JD_Story_NavigationBar";
	/** 点击晒单首页标题，跳转到晒单主题 */
	public final static String KEY_JD_StoryTheme_UserFace = "JD_StoryTheme_UserFace";
	/** 点击晒单首页底部指示区域，跳转到晒单详情页 */
	public final static String KEY_JD_StoryPage_Banner = "JD_StoryPage_Banner";
	/** 打开晒单主题-点击商品图片 */
	public final static String KEY_JD_StoryTheme_ProductPic = "JD_StoryTheme_ProductPic";
	/** 点击晒单图片-商品详情 */
	public final static String KEY_JD_ProductPic_StoryList = "JD_ProductPic_StoryList";
	/** 点击晒单图片-商品详情 */
	public final static String KEY_JD_ProductPic_UserStoryList = "JD_ProductPic_UserStoryList";

	/** 点击晒单举报按钮 */
	public final static String KEY_JD_SHAREPAGE_REPORT = "JD_SharePage_Report";
	/** 已举报过此晒单 */
	public final static String KEY_JD_SHAREPAGE_REPORTSUCCESS = "JD_SharePage_ReportSuccess";
	/** 晒单推荐领取优惠券成功 */
	public final static String KEY_JD_SHAREPAGE_AUTHORLOVE = "JD_SharePage_AuthorLove";
	/** 点击消息按钮 */
	public final static String KEY_JD_STORYPAGE_MESSAGEBTN = "JD_StoryPage_MessageBtn";
	/** 点击分享按钮, 晒单首页 */
	public final static String KEY_JD_STORYLIST_SHARE_BT = "JD_StoryList_ShareBtn";

	/**
	 * Thin static wrapper: nothing is checked or transformed, so null or empty keys and labels
	 * reach MallHelper.onJMAEvent unchanged.
	 */
	public static final void onJMAEvent(final String key, final String label)
	{
		MallHelper.onJMAEvent(key, label);
	}

}
