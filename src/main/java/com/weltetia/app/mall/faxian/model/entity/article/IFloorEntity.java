package com.weltetia.app.mall.faxian.model.entity.article;

/**
 * Every floor type code must be distinct, because getFloorType() is what tells floors apart. The
 * codes fall in two ranges, 1537 to 1554 and 1793 to 1796.
 */
public interface IFloorEntity {
	//公用：标题、间距
	int FLOOR_TEXT = 1544;//无底色
	int FLOOR_MARGIN = 1548;//间距
	//作者头像+介绍+关注
	int FLOOR_AUTHOR = 1537;
	int FLOOR_AUTHOR2 = 1538;
	//一图
	int FLOOR_IMG = 1542;
	//单列商品
	int FLOOR_PRODUCT = 1543;
	//电影
	int FLOOR_MOVIE = 1545;
	//相关
	int FLOOR_RELATED=1546;
	//热评
	int FLOOR_COMMENT=1547;
	//点赞，评论header
	int FLOOR_FOOTER = 1549;
	int FLOOR_COMMENT_HEADER = 1550;
	//三列商品、数字+图片、数字
	int FLOOR_TRIPLE_MIXED = 1552;
	//banner
	int FLOOR_BANNER = 1553;
	//原文地址
	int FLOOR_ARTICLE_AD = 1554;
	//一列商品Skc
	int FLOOR_5 = 1793;
	//三张图
	int FLOOR_6 = 1794;
	//视频
	int FLOOR_7 = 1795;
	//猜你喜欢
	int FLOOR_RECOMMEND_SKU = 1796;
	int getFloorType();
}
