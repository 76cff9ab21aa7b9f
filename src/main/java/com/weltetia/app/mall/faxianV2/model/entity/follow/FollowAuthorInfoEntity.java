/*
 * Carries one followed author's card data: author, article, counts, jump, goods and display flags.
 * Its only logic shortens a long author name for display.
 */
package com.weltetia.app.mall.faxianV2.model.entity.follow;

import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

public class FollowAuthorInfoEntity extends DiscoveryBaseEntity {
	public int isVr;//是否是视界文章
	public String indexImage;//文章题图
	public String timeText;
	//发布文章的作者
	public String authorPic; //用户头像
	public String authorName;//用户名称
	public String authorId;
	//文章相关信息
	public String id;
	public String title;
	public int releaseCount; //文章数
	public int followedCount;//粉丝数
	public int pv;//阅读数
	public int likeNum;//点赞数
	public ArrayList<String> summaryList;//文章相关标签
	public String location;//发布作者地址
	public JumpEntity jump;
	public String goodsPic;//商品图
	public int skuNum;
	public double price;
	public ArrayList<String> followAuthorPics;//关注作者的pics
	public String testID;
	public int type;
	public int subPosition;
	public int[] flags;
	public int videoFlag;
	public int status;
	public int style;

	public String getCustomAuthorName() {
		if (authorName == null) {
			return "";
		}
		// Names longer than seven characters keep their first six plus "...", so a nine-character
		// name becomes six characters and an ellipsis; the result is written back to authorName,
		// and a second call yields the same text.
		if (authorName.length() > 7) {
			authorName = String.format("%s%s", authorName.substring(0, 6), "...");
			return authorName;
		}
		return authorName;
	}
}
