package com.weltetia.common.sample.jshop.Entity;

import android.text.TextUtils;

import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.shop.JShopHomeIntentBean;

/**
 * 店铺会话
 */
public final class ShopHomeSession 
{
	public JshopMainShopActivity mainActivity;
	
	public String shopId; //店铺ID
	public String vendorId; //店铺VenderID
	public String shopName; //店铺名称
	/** 店铺首页分页状态 **/
	public int pageMode = 1;
	/** 标记是否需要刷新 **/
	public boolean pendingRefresh;
	/** 店铺已关闭（店铺信息 closed） **/
	public boolean shopClosed;
	/** 店铺详情入口不可用 **/
	public boolean shopDetailDisabled;
	

	/** 页面入口来源 **/
	public SourceEntity sourceEntity;
	/** 首页Intent重组对象 **/
	public JShopHomeIntentBean intentBean;
	/** 店铺基本信息 **/
	public JShopHomeShopInfoBean shopInfoBean = new JShopHomeShopInfoBean();
	/** 关注打分数据 **/
	public JShopHomeScoresBean scoresBean;
	
	/** 店铺会话单例对象 **/
	public static ShopHomeSession instance;

	/**
	 * Created lazily and without synchronization. The public field can also be replaced directly.
	 */
	public static ShopHomeSession getInstance() {
		if (instance == null) {
			instance = new ShopHomeSession();
		}
		return instance;
	}

	

	/**
	 * Ends the session when the shop home closes: the next getInstance starts a new one, and this
	 * one no longer holds the activity.
	 */
	public final void release() {
		mainActivity = null;
		if (instance == this) {
			instance = null;
		}
	}

	/** 格式：店铺ID_头部状态_来源类型 **/
	public final String generateJDMtaPageParam() {
		String homeFrom;
		if (mainActivity != null) {
			int headerState = mainActivity.isHeaderCollapsed() ? 1 : 0;
			String sourceType = "";
			// A null source type makes replace throw. The catch leaves it null, and the check
			// below turns it into 其他.
			try {
				if (sourceEntity != null) {
					sourceType = sourceEntity.getSourceType();
					sourceType = sourceType.replace('_', '-');
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(sourceType)) {
				sourceType = "其他";
			}
			homeFrom = String.format("%s_%d_%s", shopId, Integer.valueOf(headerState), sourceType);
		} else {
			homeFrom = "null_null_null";
		}
		return homeFrom;
	}
}
