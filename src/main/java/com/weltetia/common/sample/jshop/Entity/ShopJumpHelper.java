/*
 * Starts the shop's search, new-member and topic-ware screens from the shop home activity held by
 * a ShopHomeSession. Each method packs its arguments into Intent extras and acts only while the
 * session's mainActivity is non-null; otherwise it does nothing. Exceptions, including those from
 * a null session, are caught and only printed.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.JshopSearchActivity;
import com.weltetia.corelib.utils.Log;

public final class ShopJumpHelper 
{
	/** 持有ShopHomeSession的引用 **/
	private ShopHomeSession shopHolder;
	
	public ShopJumpHelper(ShopHomeSession shopHolder) {
		this.shopHolder = shopHolder;
	}

	/**
	 * 店铺搜索
	 */
	public final void openSearch(String shopId, String vendorId, String hotword, String keyword) 
	{
		try 
		{
			if (shopHolder.mainActivity != null) 
			{
				Intent intent = new Intent(shopHolder.mainActivity, JshopSearchActivity.class);
				if(!TextUtils.isEmpty(null)&&!TextUtils.isEmpty(null)){
					intent.putExtra((String) null, (String) null);
				}
				// isFromHome is always true here. hotword and keyword are added only when
				// non-empty, so the search screen finds them absent rather than empty.
				intent.putExtra("isFromHome", true);
				if(!TextUtils.isEmpty(hotword)){
					intent.putExtra("hotword", hotword);
				}
				if(!TextUtils.isEmpty(keyword)){
					intent.putExtra("keyword", keyword);
				}
				// 店铺搜索请求码
				shopHolder.mainActivity.startActivityForResult(intent, 1027);
			}
		} catch (Exception e) {
			// Stack traces are printed only when Log.D is true, unlike the other two methods,
			// which always print them.
			if(Log.D){
				e.printStackTrace();
			}
		}

	}

	/**
	 * 店铺新会员专享
	 */
	public final void openMember(String shopId, String vendorId,
			String shopName, String wareId) {
		try {
			if (shopHolder.mainActivity != null) {
				// Extras are gathered on a throwaway Intent and passed on as its Bundle through
				// getExtras.
				Intent intent = new Intent();
				intent.putExtra("shopId", shopId);
				intent.putExtra("vendorId", vendorId);
				intent.putExtra("shopName", shopName);
				intent.putExtra("wareId", wareId);
				DeepLinkJShopHomeHelper.gotoJShopMember(shopHolder.mainActivity, intent.getExtras());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 跳转至店铺主题商品页面
	 */
	public final void openTopicWare(String type, String caption, String shopId,
			String args, SourceEntity sourceEntity) {
		try {
			if (shopHolder.mainActivity != null) {
				Intent intent = new Intent();
				intent.putExtra("type", type);
				intent.putExtra("name", caption);
				intent.putExtra("shopId", shopId);
				intent.putExtra("id", args);
				// The source entity goes in as a Serializable under "source" and is merged into
				// the same extras before they are passed on.
				Bundle bundle = new Bundle();
				bundle.putSerializable("source", sourceEntity);
				intent.putExtras(bundle);
				DeepLinkJShopHomeHelper.gotoJShopTopicWare(shopHolder.mainActivity, intent.getExtras());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
