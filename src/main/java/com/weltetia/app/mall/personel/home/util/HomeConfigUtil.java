/*
 * Static helpers for the personal-center home configuration tree: they format counts, show or hide
 * child entries by function id, search the tree, decide whether guides and red dots appear, and
 * turn theme colors and bitmaps into display values. The visibility helpers change the passed
 * HomeConfig objects in place instead of building new ones. Red-dot checks compare a config's
 * reddotversion with the version kept in RedDotStore under some key, and marking writes that
 * version back, so a dot stays hidden until a higher version arrives. The membership helpers fetch
 * the "userimage" config from HomeConfigManager and combine its vip and plus entries.
 */
package com.weltetia.app.mall.personel.home.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.HomeConfigResponse;
import com.weltetia.common.entity.personal.UserPlusProduct;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.weltetia.app.mall.personel.util.RedDotStore;

/**
 * 个人中心-工具类
 */
public class HomeConfigUtil {

	public static final String TAG = HomeConfigUtil.class.getSimpleName();

	/**
	 * 确保显示的数字不会超过限制范围
	 */
	public static String formatCount(double number) {
		String count;
		// The cast truncates before the comparison, so 100000 and everything above it collapse to
		// the fixed "99999+" label.
		if((int)number >= 100000) {
			count = "99999+";
		} else {
			// Each '#' drops leading zeros, and the '0' keeps at least one integer digit. Values
			// from 10000 get one decimal and smaller ones get two, for example 12345.678 gives
			// "12345.7" and 3.5 gives "3.50".
			DecimalFormat decf = new DecimalFormat("######0.0");
			DecimalFormat decf2 = new DecimalFormat("######0.00");
			if((int)number >= 10000) {
				count = decf.format(number);
			} else {
				count = decf2.format(number);
			}
		}
		return count;
	}
	
	/**
	 * 特殊处理的功能
	 */
	public static boolean isSpecialFunction(HomeConfig config) {
		boolean isSpecial = false;
		if(config != null) {
			String funcId = config.functionId;
			// Matching is exact and case-sensitive. TextUtils.equals also accepts a null
			// functionId, which simply matches nothing.
			if(TextUtils.equals(funcId, "nowifi")
					|| TextUtils.equals(funcId, "wifishengji")
					|| TextUtils.equals(config.functionId, "jianchaneicunxielou")
					|| TextUtils.equals(config.functionId, "jdreactdevelop")
					|| TextUtils.equals(config.functionId, "liangdutiaojie")) {
				isSpecial = true;
			}
		}
		return isSpecial;
	}
	
	public static HomeConfig filterShowItems(HomeConfig config, ArrayList<String> idList) {
		// newConfig is the same object as config, so the caller's config has its showItem list
		// rewritten.
		HomeConfig newConfig = config;
		if(config != null && idList != null && idList.size() != 0) {
			newConfig.showItem = hideConfigs(config.showItem, idList);
		}
		return newConfig;
	}
	
	public static void applyResponseVisibility(HomeConfigResponse response, ArrayList<String> idList, boolean show) {
		if(response != null && idList != null && idList.size() != 0) {
			setConfigsVisible(response.jdHomeConfig, idList, show);
		}
	}
	
	/**
	 * Items that are null or have an empty functionId keep their flag. Every other item is set
	 * hidden if it equals the current id and visible otherwise. The one caller here passes a
	 * single id.
	 */
	public static List<HomeConfig> hideConfigs(List<HomeConfig> configs, ArrayList<String> idList) {
		if(configs == null || configs.size() == 0 || idList == null || idList.size() == 0) {
			return configs;
		}
		for(String id : idList) {
			if(!TextUtils.isEmpty(id)) {
				for(HomeConfig config : configs) {
					if(config != null && !TextUtils.isEmpty(config.functionId)) {
						if(TextUtils.equals(id, config.functionId)) {
							config.visible = false;
						} else {
							config.visible = true;
						}
					}
				}
			}
		}
		return configs;
	}
	
	/**
	 * Only matching items change. The break stops at the first match for each id, so a later
	 * duplicate functionId in configs keeps its old flag.
	 */
	public static List<HomeConfig> setConfigsVisible(List<HomeConfig> configs, ArrayList<String> idList, boolean show) {
		if(configs == null || configs.size() == 0 || idList == null || idList.size() == 0) {
			return configs;
		}
		for(String id : idList) {
			if(!TextUtils.isEmpty(id)) {
				for(HomeConfig config : configs) {
					if(config != null && !TextUtils.isEmpty(config.functionId)) {
						if(TextUtils.equals(id, config.functionId)) {
							config.visible = show;
							break;
						}
					}
				}
			}
		}
		return configs;
	}
	
	/**
	 * Counts how many ids are found at least once among the direct showItem children. The count is
	 * compared with idList.size(), which includes empty ids that are skipped, so an empty id makes
	 * the result false. Example: ids [jingdongka, xiaojinku] with both present gives count 2, so
	 * the result is true.
	 */
	public static boolean containsAllFunctions(HomeConfig config, ArrayList<String> idList) {
		boolean contains = false;
		if(config != null && idList != null && idList.size() != 0) {
			List<HomeConfig> items = config.showItem;
			if(items != null && items.size() != 0) {
				int length = items.size();
				int count = 0;
				for(String id : idList) {
					if(!TextUtils.isEmpty(id)) {
						for(int i=0; i<length; i++) {
							HomeConfig item = items.get(i);
							if(item != null && TextUtils.equals(item.functionId, id)) {
								count++;
								break;
							}
						}
					}
				}
				if(count == idList.size()) {
					contains = true;
				}
				
			}
		}
		return contains;
	}

	/**
	 * 京东卡与小金库同时配置时只保留其一
	 */
	public static HomeConfig getWalletHomeConfig(ExtUserInfoResponse response) {
		// When the wallet config is null or lacks either child, it is returned unchanged, which
		// may be null.
		HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("wodeqianbao");
		ArrayList<String> withWalletList = new ArrayList<String>();
		withWalletList.add("jingdongka");
		withWalletList.add("xiaojinku");
		if(containsAllFunctions(config, withWalletList)) {
			ArrayList<String> filterList = new ArrayList<String>();
			// With no user info the xiaojinku entry is hidden. A logged-in user flagged with
			// userXiaoJinKu hides jingdongka instead, and every other case hides xiaojinku.
			if(response == null) {
				filterList.add("xiaojinku");
				config = filterShowItems(config, filterList);
			} else {
				if(LoginUser.hasLogin() && response.userXiaoJinKu) {
					filterList.add("jingdongka");
				} else {
					filterList.add("xiaojinku");
				}
				config = filterShowItems(config, filterList);
			}
		}
		return config;
	}

	public static boolean isVersion52() {
		boolean is25 = false;
		String version = PackageInfoUtil.getVersionName();
		if(TextUtils.isEmpty(version)) {
			return is25;
		} else {
			// This is a substring match, so names such as "5.2.1" or "10.5.2" also count.
			if(version.contains("5.2")) {
				is25 = true;
			}
			return is25;
		}
	}

	public static boolean shouldShowGuide(String guideId) {
		// A guide shows only for a non-empty id that CommonUtil has not marked as guided, and only
		// on a version that passes isVersion52.
		if(TextUtils.isEmpty(guideId) || CommonUtil.activityIsGuided(guideId) || !HomeConfigUtil.isVersion52()) {
			return false;
		} else {
			return true;
		}
	}

	public static void markGuided(String guideId) {
		if(!TextUtils.isEmpty(guideId)) {
			CommonUtil.setIsGuided(guideId);
		}
	}

	/**
	 * Returns 0, which is fully transparent, when the color is empty or cannot be parsed, because
	 * realColor is still 0 when parseColor throws. Alpha is scaled by 0.95, so alpha 1 gives
	 * (int)242.25 = 242.
	 */
	public static int getThemeColor(String color, float alpha) {
		String themeColor = normalizeColor(color);
		int realColor = 0;
		if(!TextUtils.isEmpty(themeColor)) {
			try {
				realColor = Color.parseColor(themeColor);
				realColor = Color.argb((int)(255 * alpha * 0.95f),
						Color.red(realColor),
						Color.green(realColor),
						Color.blue(realColor));
			} catch (IllegalArgumentException e) {
			} catch (Throwable e) {
			}
		} else {
			realColor = 0;
		}
		return realColor;
	}

	/**
	 * 主题色规范化
	 */
	public static String normalizeColor(String color) {
		// Null or empty input gives "". A missing '#' is added, so "ff0000" becomes "#ff0000".
		String themeColor = null;
		if(TextUtils.isEmpty(color)) {
			themeColor = "";
		} else {
			if(!color.startsWith("#")) {
				themeColor = "#" + color;
			} else {
				themeColor = color;
			}
		}
		return themeColor;
	}

	/**
	 * 获取配置项
	 */
	public static HomeConfig findConfig(HomeConfig rootConfig, String functionId) {
		HomeConfig config = null;
		if(rootConfig == null) {
			return config;
		}
		if(TextUtils.equals(rootConfig.functionId, functionId)) {
			config = rootConfig;
		} else {
			if(rootConfig.showItem != null) {
				for (HomeConfig configItem : rootConfig.showItem) {
					config = findConfig(configItem, functionId);
					if(config != null) {
						return config;
					}
				}
			}
			if(rootConfig.chindItem != null) {
				for (HomeConfig configItem : rootConfig.chindItem) {
					config = findConfig(configItem, functionId);
					if(config != null) {
						return config;
					}
				}
			}
		}
		return config;
	}
	
	/**
	 * Searches only the top level of the list and returns the first match, or null for an empty id
	 * or an empty list.
	 */
	public static HomeConfig findConfigInList(List<HomeConfig> configs, String id) {
		if(TextUtils.isEmpty(id) || configs == null || configs.size() == 0) {
			return null;
		}
		for(HomeConfig config : configs) {
			if(config != null) {
				if(TextUtils.equals(id, config.functionId)) {
					return config;
				}
			}
		}
		return null;
	}

	/**
	 * 红点检查
	 */
	public static boolean hasRedDot(HomeConfig config) {
		if(config != null) {
			// The stored version is keyed by the config's own functionId. Example: reddotversion 3
			// with a stored 2 shows the dot, and once 3 is stored it no longer does.
			long hasShownVersion = RedDotStore.getRedDotTime(config.functionId);
			if(config.isRedDotFlag()
					&& config.reddotversion > hasShownVersion) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean hasRedDotFor(HomeConfig config, String guideId) {
		if (config != null && !TextUtils.isEmpty(guideId)) {
			// Same test as hasRedDot, but the stored version is read under guideId. This lets one
			// entry be tracked under a separate key.
			long hasShownVersion = RedDotStore.getRedDotTime(guideId);
			if (config.isRedDotFlag()
					&& config.reddotversion > hasShownVersion) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 图片转换接口
	 * 
	 * @param bitmap  	被转换的Bitmap
	 * @param context 	上下文
	 * @return Drawable 转换完成的Drawable 
	 */
	public static Drawable toDrawable(final Bitmap bitmap,final Context context){
		// Returns null when either argument is null or construction throws. The stack trace is
		// printed only when Log.D is set.
		Drawable drawable=null;
		try {
			if(bitmap != null && context != null){
				drawable = new BitmapDrawable(context.getResources(), bitmap);
			}
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		return drawable;
	}

	/**
	 * 检查会员中心入口的红点是否需要展示
	 * @param config 会员中心入口
	 * @return true 需要展示，否则不需要展示
	 */
	public static boolean isMembershipVisible(HomeConfig config){
		// Both keys must still be pending: the config's own functionId dot and the vip or plus
		// key. The plus entry also needs the user to have plus status.
		if(config != null && HomeConfigUtil.hasRedDot(config)){
			boolean vipRedDot = HomeConfigUtil.hasRedDotFor(config, "personal_info_has_show_user_vip_key");
			boolean plusRedDot = HomeConfigUtil.hasRedDotFor(config, "personal_info_has_show_user_plus_key");
			return	(TextUtils.equals(config.functionId,  "huiyuandengji") && vipRedDot)
					||(PersonalInfoManager.getInstance().isUserPlusStatus()
							&& TextUtils.equals(config.functionId, "huiyuanplus") && plusRedDot);
		}else {
			return  false;
		}
	}

	/**
	 * 标记会员中心入口的红点已经被展示过了
	 */
	public static void markMembershipRedDotShown(){
		HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("userimage");
		if(config!=null){
			HomeConfig vipConfig = config.getShowConfigItem("huiyuandengji");
			HomeConfig plusConfig = config.getShowConfigItem("huiyuanplus");
			// hasRedDotFor returns false for a null config. The && checks below therefore
			// short-circuit before any functionId is read on a missing entry.
			boolean vipRedDot = HomeConfigUtil.hasRedDotFor(vipConfig, "personal_info_has_show_user_vip_key");
			boolean plusRedDot = HomeConfigUtil.hasRedDotFor(plusConfig, "personal_info_has_show_user_plus_key");
			// At most one key is written per call, and vip takes precedence. A pending plus dot is
			// recorded only once no vip dot is pending.
			if(vipRedDot && TextUtils.equals(vipConfig.functionId, "huiyuandengji")){
				RedDotStore.setRedDotTime("personal_info_has_show_user_vip_key", vipConfig.reddotversion);
			} else if(PersonalInfoManager.getInstance().isUserPlusStatus()
					&& plusRedDot && TextUtils.equals(plusConfig.functionId, "huiyuanplus")){
				RedDotStore.setRedDotTime("personal_info_has_show_user_plus_key", plusConfig.reddotversion);			}
		}
	}

	/**
	 * 会员中心入口是否需要展示红点
	 * @return true 需要展示会员中心入口的红点，否则不需展示
	 */
	public static boolean hasMembershipRedDot(){
		boolean hasRedDot = false;
		HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("userimage");
		if(config!=null){
			HomeConfig vipConfig = config.getShowConfigItem("huiyuandengji");
			HomeConfig plusConfig = config.getShowConfigItem("huiyuanplus");
			// Either the vip entry or the plus entry having a visible dot is enough.
			hasRedDot = HomeConfigUtil.isMembershipVisible(vipConfig)
					|| HomeConfigUtil.isMembershipVisible(plusConfig);
		}
		return hasRedDot;
	}

	/**
	 * 检查当前配置项是否可见
	 */
	public static boolean isConfigVisible(HomeConfig config) {
		if(config==null || TextUtils.isEmpty(config.functionId)) {
			return false;
		}
		boolean temp;
		List<UserPlusProduct> list = null;
		list = PersonalInfoManager.getInstance().plusWareInfoList;
		String functionId = config.functionId;
		// Both plus sections need a logged-in user. The banner also needs the plusBannerShow flag,
		// and the product list section needs at least one product. Every other function id counts
		// as visible.
		boolean hasToShowPlusHeader = LoginUser.hasLogin() && PersonalInfoManager.getInstance().plusBannerShow;
		boolean hasToShowPlusContent = LoginUser.hasLogin() && list!=null && list.size()>0;
		if(TextUtils.equals(functionId,"plusbanner")) {
			temp = hasToShowPlusHeader;
		} else {
			if(TextUtils.equals(functionId,"shangpinliebiao")) {
				temp = hasToShowPlusContent;
			} else {
				temp = true;
			}
		}

		return temp;
	}

	public static boolean hasBetaSuffix(String url) {
		boolean hasBeta = false;
		// True when the character just before the last '-' is 'B', for example "iconB-1.png". The
		// lastIndexOf > 0 check keeps index - 1 from going below 0.
		if(!TextUtils.isEmpty(url) && url.lastIndexOf("-") > 0 && url.charAt(url.lastIndexOf("-") - 1) == 'B') {
			hasBeta = true;
		}
		return hasBeta;
	}

	/**
	 * Returns false for an empty new URL and for an unchanged ".gif" URL. An unchanged URL of any
	 * other type is still reloaded.
	 */
	public static boolean shouldReloadImage(String oldUrl, String currentUrl) {
		// 图片不能为空
		boolean should = !TextUtils.isEmpty(currentUrl);
		// Gif需要防止重复加载
		if(should && currentUrl.endsWith(".gif") && TextUtils.equals(oldUrl, currentUrl)) {
			should = false;
		}
		return should;
	}
}
