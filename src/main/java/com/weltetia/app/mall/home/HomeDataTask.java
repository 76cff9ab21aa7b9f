/*
 * Turns a home-page response into fragment state: it stores cycle counters in shared preferences,
 * copies tip settings, sets up navigation, web-view and loading views, and refreshes floors. It
 * then parses floorList into HomeFloorNewModel items. A missing array or an empty list clears the
 * floors and posts an error task. Otherwise it records the game icon entry under a shared write
 * lock and posts HomeLoadEndTask with the models. Each follow-up runs through the fragment's post
 * and reaches the controller through this task.
 */
package com.weltetia.app.mall.home;

import android.content.SharedPreferences;

import com.weltetia.app.mall.home.floor.model.entity.IconGameEntity;
import com.weltetia.app.mall.home.floor.xview.FloorLoadingHelper;
import com.weltetia.app.mall.home.floor.xview.FloorXViewGuide;
import com.weltetia.app.mall.home.floor.xview.WebViewFloorController;
import com.weltetia.app.mall.home.pulltorefresh.JDHomeLoadingView;
import com.weltetia.app.mall.navigationbar.NavigationBarManager;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据处理task
 */
class HomeDataTask implements Runnable
{
	/**
	 * The listener's fragment receives all parsed state, and the posted tasks call back into this
	 * listener.
	 */
	final HomeLoadEndListener controller;
	/**
	 * isCache() decides whether exposure data is sent, and it is also passed to the floor refresh.
	 */
	final HttpResponse response;
	final long requestTime;

	HomeDataTask(HomeLoadEndListener controller, HttpResponse response, long requestTime)
	{
		this.controller = controller;
		this.response = response;
		this.requestTime = requestTime;
	}

	@Override
	public void run()
	{
		JSONObjectProxy mainObject = response.getJSONObject();
		// Without a JSON body nothing is touched and nothing is posted, so the controller gets no
		// callback from this task.
		if (mainObject == null)
		{
			return;
		}
		JSONObjectProxy cycJSONObject = response.getJSONObject();
		if (cycJSONObject != null)
		{
			// Missing keys fall back to an empty timestamp and a count of 0, and these still
			// overwrite the stored values.
			String cycFirstTimeStamp = cycJSONObject.optString("cycFirstTimeStamp", "");
			int cycNum = cycJSONObject.optInt("cycNum", 0);
			SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
			editor.putString("HOME_CYCFIRSTTIMESTAMP", cycFirstTimeStamp);
			editor.putInt("HOME_CYCNUM", cycNum);
			editor.commit();
		}
		// -1 marks an absent value for both tip fields.
		controller.fragment.tipsIdleTime = mainObject.optInt("tipsIdleTime", -1);
		controller.fragment.tipsFunction = mainObject.optInt("tipsFunction", -1);
		// 得到楼层数组
		JSONArrayPoxy floorList = mainObject.getJSONArrayOrNull("floorList");
		long naviVer = mainObject.optLong("naviVer");
		NavigationBarManager.getInstance().updateNaviVersion(naviVer);
		// The activity is set first and then the XView layouts are bound; both happen even when
		// the floors later turn out empty.
		WebViewFloorController.getInstance().setBaseActivity(((JDHomeFragment) controller.fragment).thisActivity);
		WebViewFloorController.getInstance().initFloorXView((MonitorTouchEventRelativeLayout) controller.fragment.monitorLayout, controller.fragment.xViewLayout, controller.fragment.xViewHost);
		// The loading view bound here is passed into refreshFloors below.
		JDHomeLoadingView loadingView = FloorLoadingHelper.bindLoadingView(mainObject, controller.fragment.homeRefreshView);
		FloorXViewGuide.getInstance(controller.fragment.guideConfig.getGuideContext()).setAutoPlay(controller.fragment.guideConfig.autoPlay);
		// 刷新楼层
		FloorLoadingHelper.refreshFloors(((JDHomeFragment) controller.fragment).thisActivity, controller.fragment.homeRefreshView, mainObject, loadingView, response.isCache());
		// The fragment is notified before the floor list is checked, so it sees the payload even
		// on the empty paths.
		controller.fragment.onHomeDataLoaded(mainObject);
		// 判断楼层数组是否为空
		if (floorList == null)
		{
			// Floors are cleared right away, and the error callback is posted as a separate task.
			controller.fragment.floorManager.clearFloors();
			controller.fragment.post(new ClearFloorsTask(this));
			return;
		}
		// 解析楼层数组数据
		ArrayList<HomeFloorNewModel> models = HomeFloorNewModel.toList(floorList);
		// 判断楼层列表是否为空
		if (models == null || models.size() == 0)
		{
			// A non-null array that yields no models takes the same path but posts
			// ClearFloorsFallbackTask.
			controller.fragment.floorManager.clearFloors();
			controller.fragment.post(new ClearFloorsFallbackTask(this));
			return;
		}
		// 请求成功，设置数据
		controller.fragment.personalSourceValue = mainObject.optString("personalSourceValue");
		// 通知楼层已曝光
		if (!response.isCache())
		{
			// Exposure is reported only for non-cached data; a null source value is concatenated
			// to the text "null".
			JDMtaUtils.sendCommonData(((JDHomeFragment) controller.fragment).thisActivity, "Home_Floor_Expo", controller.fragment.personalSourceValue + "", "", this, "", "", "", "Home_Main");
		}
		// 解析游戏楼层数据
		JDHomeFragment.gameEntityLock.writeLock().lock();
		// The label lets each failed check break out early, which leaves iconGameEntity null while
		// finally still releases the lock.
		result:
		try
		{
			// Reset first, so a response without a valid game entry clears any previous one.
			controller.fragment.iconGameEntity = null;
			JSONArray gameList = mainObject.optJSONArray("gameFloorList");
			if (gameList == null || gameList.length() <= 0)
			{
				break result;
			}
			// Only the first element of gameFloorList is used.
			JSONObject gameJSONObject = gameList.optJSONObject(0);
			if (gameJSONObject == null || gameJSONObject.length() <= 0)
			{
				break result;
			}
			IconGameEntity obj = new IconGameEntity(gameJSONObject);
			// Entities whose isOK flag is false are dropped.
			if (!obj.isOK)
			{
				break result;
			}
			controller.fragment.iconGameEntity = obj;
		} finally
		{
			// Unlocking in finally releases the lock even if parsing throws.
			JDHomeFragment.gameEntityLock.writeLock().unlock();
		}
		// Reached only with a non-empty model list.
		controller.fragment.post(new HomeLoadEndTask(this, models));
	}
}
