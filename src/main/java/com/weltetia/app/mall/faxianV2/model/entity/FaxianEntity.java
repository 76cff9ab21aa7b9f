/*
 * Plain data holder for the discovery home response, with nested types for pit groups, article
 * categories, top tabs and popup layers. Only getObject has logic: it hands back the category
 * list.
 */
package com.weltetia.app.mall.faxianV2.model.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

/**
 * 发现页首页接口（jdDiscoveryFloorWithList）的返回：楼层入口、推荐坑位、文章分类、顶部页签和弹层
 */
public class FaxianEntity {
	/** 顶部楼层入口 */
	public ArrayList<FloorEntity> floorList;
	public String floorMoodImg;
	public String floorFontColor;
	/** 推荐坑位及其标题 */
	public ArrayList<HomePit> homePits;
	public ArrayList<HomePit> homePit;
	public String homePitTitle;
	/** 文章分类 */
	public ArrayList<ArticleType> articleType;
	/** 弹层（flipwebview / xview） */
	public ArrayList<FXWebView> webViews;
	public WebView webView;

	/** 这次请求带回的分类列表 */
	public Object getObject() {
		// Returns the articleType list typed as Object, so callers must cast it back to
		// ArrayList<ArticleType>; it is null until that field is set.
		return articleType;
	}

	/** 一组坑位：type 为 banner / trisection / sliding / halves */
	public static class HomePit {
		public String id;
		public String type;
		public String fontColor;
		public String moodImg;
		public ArrayList<Pit> content;
		/** sliding 时每页一组坑位 */
		public ArrayList<ArrayList<Pit>> slidcontent;
	}

	/** 文章分类 */
	public static class ArticleType {
		public int id;
		public String name;
		public int categoryId;
		public String categoryName;
		public String testId;
	}

	/** 顶部页签 */
	public static class Banner {
		public String id;
		public String title;
		public String slogan;
		public String sloganImg;
		public String indexImage;
		/** 自定义页签中的顺序，0 为未选 */
		public int customIndex;
	}

	/** 弹层配置：type 为 flipwebview 或 xview */
	public static class FXWebView {
		public String type;
		public ArrayList<WebViewContent> content;
	}

	public static class WebViewContent {
		public String imgUrl;
		public JumpEntity jump;
		/** 每天最多展示次数 */
		public int showTimes;
		/** 展示秒数 */
		public int showSeconds;
		/** 1 为不拦截触摸 */
		public int passThrough;
		public long startTime;
		public long endTime;
	}

	/** 单个弹层页面：地址和展示秒数 */
	public static class WebView {
		public String mUrl;
		/**
		 * Display time is kept as a String here, unlike showSeconds in WebViewContent, which is an
		 * int.
		 */
		public String showTime;
	}
}
