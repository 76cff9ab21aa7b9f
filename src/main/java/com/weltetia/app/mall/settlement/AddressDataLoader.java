/*
 * Loads one level of the address hierarchy (provinces, cities, areas or towns) over HTTP and
 * stores the parsed result in the JDAddress given to the constructor. Each load call builds a
 * fresh AddressTask with a level type from 1 to 4. Its start() queues five handlers in level
 * order, and every handler except the one matching the type calls doNext, so one request is sent.
 * sendRequest posts an "orderAddress" request through the shared HttpGroup. handleResult, which
 * takes the same type codes, parses a reply, saves the list on the address, reselects the current
 * entry by id and notifies the callback with the type plus ten.
 */
package com.weltetia.app.mall.settlement;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.AddressInfo;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.common.utils.MyHandlerList;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.json.JSONObject;

/**
 * 地址信息加载器
 * 
 */
public class AddressDataLoader extends AddressRequestHelper {
	public final static String TAG = AddressDataLoader.class.getSimpleName();
	private HttpGroup mHttpGroup;
	private JDAddress address;
	/**
	 * 地址信息加载结果回调接口
	 */
	public static interface AddressResultCallback {
		/**
		 * actionType is 11 to 14 after a province, city, area or town load (the level type plus
		 * ten), or 0 from the final step; every call made here passes isSuccess as true.
		 */
		public void onFinish3(JDAddress address,int actionType, boolean isSuccess);
	}

	/**
	 * The HttpGroup is kept for sendRequest. The address is read for current ids, written with
	 * results, and passed back as the same object in each callback.
	 */
	public AddressDataLoader(HttpGroup mHttpGroup,JDAddress address) {
		super(mHttpGroup);
		this.mHttpGroup = mHttpGroup;
		this.address = address;
	}

	/**
	 * 网络加载省级数据
	 * 
	 * @param callback
	 *            加载结果回调
	 */
	public void loadProvinces(AddressResultCallback callback) {
		// Province loads leave loadMode at 0; the province step ignores it because provinces are
		// requested without a parent id.
		AddressTask task = new AddressTask();
		task.setTaskType(1);
		task.setCallback(callback);
		task.start();
	}
	
	/**
	 * 加载市级数据
	 * @param callback 加载结果回调
	 */
	public void loadCities(AddressResultCallback callback) {
		AddressTask task = new AddressTask();
		task.setTaskType(2);
		// Mode 1 takes the parent id straight from address.currProvinceId; in mode 0 the city step
		// would instead use the id of the selected province entry, and only if that id is
		// positive.
		task.setLoadMode(1);//设为单独模式
		task.setCallback(callback);
		task.start();
	}
	
	/**
	 * 加载县级数据
	 * @param callback 加载结果回调
	 */
	public void loadAreas(AddressResultCallback callback) {
		AddressTask task = new AddressTask();
		// Same as loadCities one level down: in mode 1 the area request uses address.currCityId
		// directly.
		task.setTaskType(3);
		task.setLoadMode(1);//设为单独模式
		task.setCallback(callback);
		task.start();
	}

	/**
	 * Town level, type 4; only this level's result moves the chain on to the final step, so its
	 * callback fires twice, first with 14 and then with 0.
	 */
	public void loadTowns(AddressResultCallback callback) {
		AddressTask task = new AddressTask();
		task.setTaskType(4);
		task.setLoadMode(1);// 设为单独模式
		task.setCallback(callback);
		task.start();
	}



	/**
	 * 地址信息加载任务，按任务类型请求对应级别的地址数据，其余级别直接跳过
	 */
	public class AddressTask extends MyHandlerList {
		private AddressResultCallback callback;

		/**
		 * -1 means no level was chosen; start() does nothing until setTaskType has been called.
		 */
		public int taskType = -1;
		/**
		 * 1 reads parent ids from the raw curr*Id fields of the address, 0 from the selected
		 * AddressAreas entries.
		 */
		public int loadMode = 0;

		

		public AddressTask() {
			super(true);
		}

		@Override
		public void start() {
			if (taskType != -1) {
				if (Log.D) {
					Log.d(AddressDataLoader.TAG, " PageManageMyHandlerList start... -->> "
							+ taskType);
				}
				init();
				super.start();
			}
		}

		/**
		 * @param callback
		 *            the callback to set
		 */
		public void setCallback(AddressResultCallback callback) {
			this.callback = callback;
		}

		/**
		 * The order matters: handlers run province, city, area, town, then final, and each step
		 * that is not the requested level passes control on; for type 3 the province and city
		 * steps are skipped and the area step sends the request.
		 */
		private void init() {
			add(new ProvinceTask());
			add(new CityTask());
			add(new AreaTask());
			add(new TownTask());
			add(new FinalTask());
		}

		public void setTaskType(int taskType) {
			this.taskType = taskType;
		}

		public void setLoadMode(int loadMode) {
			this.loadMode = loadMode;
		}

		/**
		 * Nothing happens when no callback was set; the address handed on is the loader's shared
		 * object, already updated by handleResult.
		 */
		private void notifyFinished(int ResultCode, boolean isSucceed) {

			if (callback != null) {
				if (Log.D) {
					Log.d(AddressDataLoader.TAG, " onFinish() -->>  ResultCode" + ResultCode
							+ ", isSucceed:" + isSucceed);
				}
				callback.onFinish3(address, ResultCode, isSucceed);
			}
		}

		private void requestProvinces() {
			JSONObject jsonParam = new JSONObject();
			try {
				jsonParam.put("action", "GetProvinces");
				sendRequest("orderAddress", jsonParam, 1);
			} catch (Exception e) {
				// Any exception while building the JSON or queuing the request is only printed, so
				// no request is sent and the chain stays at this step with no callback.
				e.printStackTrace();
			}
		}

		/**
		 * 请求获取市级详细地址接口
		 * 
		 * @param provinceCode
		 */
		private void requestCities(int provinceCode) {
			if (Log.V) {
				Log.v(AddressDataLoader.TAG, "getCity()-->province_code = " + provinceCode);
			}
            JSONObject jsonParam = new JSONObject();
            try {
				jsonParam.put("action", "GetCitys");
				// The parent id is sent as a string, so province 5 becomes "IdProvince":"5".
				jsonParam.put("IdProvince", String.valueOf(provinceCode));
				sendRequest("orderAddress", jsonParam, 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * 请求获取县级详细地址
		 * @param city_code
		 */
		private void requestAreas(int city_code) {
			if (Log.V) {
				Log.v(AddressDataLoader.TAG, "getArea()-->city_code = " + city_code);
			}
			
            JSONObject jsonParams = new JSONObject();
            try {
				jsonParams.put("action", "GetAreas");
				jsonParams.put("IdCity", String.valueOf(city_code));
				sendRequest("orderAddress", jsonParams, 3);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private void requestTowns(int areaId) {
            JSONObject jsonParams = new JSONObject();
            try {
				jsonParams.put("action", "GetTowns");
				jsonParams.put("IdArea", String.valueOf(areaId));
				sendRequest("orderAddress", jsonParams, 4);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 根据类型解析json得到地址数据，更新当前地址并通知结果
		 * 
		 * @param jsonData
		 * @param type
		 */
		final void handleResult(JSONObject jsonData, int type) {
			// A null reply is ignored: nothing is stored or notified.
			if (jsonData != null) {
				// All four levels share the AddressInfo shape, so one parse serves every type
				// before the switch decides where to store it.
				AddressInfo addressInfo = JDJSON.parseObject(jsonData.toString(), AddressInfo.class);
				switch (type) {
				case 1:
					address.setProvices(addressInfo);
					// The selection is recomputed right after the list is stored, because
					// updateCurrentAddress searches the list just saved on the address.
					updateCurrentAddress(type);
					// The result code is the level plus ten, so type 1 reports 11.
					notifyFinished(11, true);
					break;
				case 2:
					address.setCity(addressInfo);
					updateCurrentAddress(type);
					notifyFinished(12, true);
					break;
				case 3:
					address.setArea(addressInfo);
					updateCurrentAddress(type);
					notifyFinished(13, true);
					break;

				case 4:
					address.setTown(addressInfo);
					updateCurrentAddress(type);
					notifyFinished(14, true);
					// Only the town level continues the chain, which reaches FinalTask and sends a
					// second notification with code 0.
					doNext();
					break;

				default:
					break;
				}
			}
		}

		/**
		 * 添加参数，发出请求，注册回调listener
		 */
		private void sendRequest(String functionId,JSONObject jsonParams, final int i) {
			if (Log.D) {
				Log.d("Temp", "funcID" + functionId);
				Log.d("Temp", "param" + jsonParams.toString());
			}
			OrderHttpSetting httpSetting = new OrderHttpSetting();
			httpSetting.setFunctionId(functionId);
			httpSetting.setEffect(1);
			if("orderAddress".equals(functionId)){
				httpSetting.setAlertErrorDialogType(2);
			}
			httpSetting.setJsonParams(jsonParams);
			// The listener gets this task and the level number i, the same codes handleResult
			// switches on.
			httpSetting.setListener(new ProvinceInfoListener(this, i));
			httpSetting.setNotifyUser(true);
			httpSetting.setLocalFileCache(true);
			// 259200 seconds times 1000 gives 259,200,000 ms.
			httpSetting.setLocalFileCacheTime(259200 * 1L * 1000);// 3天
			mHttpGroup.add(httpSetting);
		}

		private class ProvinceTask implements MyHandler {
			@Override
			public void run() {
				if (taskType == 1) {
					requestProvinces();
				} else {
					doNext();
				}
			}
		}
		
		private class CityTask implements MyHandler {
			@Override
			public void run() {
				if (taskType == 2) {
					if (loadMode == 1) {
						// In mode 1 the raw id is sent even if it is 0. In mode 0, when no
						// province entry is selected, nothing is sent and doNext is not called, so
						// the chain does not advance and no callback follows.
						requestCities(address.currProvinceId);
					} else if (getCurrentProvinceId() > 0) {
						requestCities(getCurrentProvinceId());
					}
				} else {
					doNext();
				}
			}
		}
		
		private class AreaTask implements MyHandler {
			@Override
			public void run() {
				if (taskType == 3) {
					if (loadMode == 1) {
						requestAreas(address.currCityId);
					} else if (getCurrentCityId() > 0) {
						requestAreas(getCurrentCityId());
					}
				} else {
					doNext();
				}
			}
		}
		
		private class TownTask implements MyHandler {
			@Override
			public void run() {
				if (taskType == 4) {
					if (loadMode == 1) {
						requestTowns(address.currAreaId);
					} else if (getCurrentAreaId() > 0) {
						requestTowns(getCurrentAreaId());
					}
				} else {
					doNext();
				}
			}
		}

		private class FinalTask implements MyHandler {
			@Override
			public void run() {
				if (Log.D) {
					Log.d(AddressDataLoader.TAG, " FinalTask -->>  run");
				}
				// Code 0 marks the end of the chain; it comes after a town result calls doNext, or
				// straight away when taskType matches none of the four levels.
				notifyFinished(0, true);
			}
		}

		// 找到匹配对应地址的地址区域对象
		private AddressInfo.AddressAreas findAddressAreas(int id, AddressInfo areaData, int type) {
			// Returns the first entry whose id equals the given id, or null when the list is null,
			// empty or has no match, in which case the selected entry is cleared too.
			if (areaData == null || areaData.getAreas() == null
					|| areaData.getAreas().size() == 0) {
				return null;
			}
			for (AddressInfo.AddressAreas areaTemp : areaData.getAreas()) {
				if (id == areaTemp.getId()) {
					return areaTemp;
				}
			}
			return null;
		}

		/*
		 * 县级或乡镇级数据中找不到当前id，且可选项多于一个时返回true
		 */
		private boolean isAreaMissing(int areaId, AddressInfo areaData, int type) {
			if (areaData == null || areaData.getAreas() == null
					|| areaData.getAreas().size() == 0) {
				// An empty or absent list counts as not missing.
				return false;
			}
			boolean isExsit = false;

			for (AddressInfo.AddressAreas areaTemp : areaData.getAreas()) {
				if (areaId == areaTemp.getId()) {
					isExsit = true;
				}
			}
			// 查不到，并且数据多于一条
			if ((type == 3 || type == 4)
					&& !isExsit && areaData.getAreas().size() > 1) {
				return true;
			}
			return false;

		}

		// 为AddressAreas对象操作的一个封装
		private int getAreaId(AddressInfo.AddressAreas address) {
			// Null entries and ids of 0 or less both give 0, which the mode-0 steps treat as no
			// selection.
			if (address != null && address.getId() > 0) {
				return address.getId();
			}
			return 0;
		}

		private int getCurrentProvinceId() {
			return getAreaId(address.getCurrProviceAddressAreas());
		}

		private int getCurrentCityId() {
			return getAreaId(address.getCurrCityAddressAreas());
		}

		private int getCurrentAreaId() {
			return getAreaId(address.getCurrAreaAddressAreas());
		}

		/**
		 * 更新当前选中的地址区域对象
		 * 
		 * @param type
		 */
		private void updateCurrentAddress(int type) {
			AddressInfo.AddressAreas addressAreas = null;
			switch (type) {
			case 1:
				addressAreas = findAddressAreas(address.currProvinceId, address.getProvices(), type);
				address.setCurrProviceAddressAreas(addressAreas);
				break;
			case 2:
				addressAreas = findAddressAreas(address.currCityId, address.getCity(), type);
				address.setCurrCityAddressAreas(addressAreas);
				break;
			case 3:
				addressAreas = findAddressAreas(address.currAreaId, address.getArea(), type);
				address.setCurrAreaAddressAreas(addressAreas);
				// The prompt flags for areas and towns are recomputed from the same id and list,
				// so they follow each reload.
				address.isShowAreaPromptIcon = isAreaMissing(address.currAreaId, address.getArea(), type);
				break;
			case 4:
				addressAreas = findAddressAreas(address.currTownsId, address.getTown(), type);
				address.setCurrTownsAddressAreas(addressAreas);
				address.isShowTownsPromptIcon = isAreaMissing(address.currTownsId, address.getTown(), type);
				break;
			default:
				break;
			}
		}

	}
}
