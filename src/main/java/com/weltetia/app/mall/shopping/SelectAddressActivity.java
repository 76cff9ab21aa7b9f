/*
 * Implements a screen where the user picks an address level from lists fetched over HTTP. onCreate
 * reads the "SelectAddressId" extra and queues either a towns request for a given area or a
 * provinces request, through requestAddressData. That method tags each request with a message tag
 * such as "GetCitys" and queues it on the async pool. handleResponse, given a response and the
 * same tag, stores the JSON in the matching info field, parses its "Areas" names into the shared
 * names field and shows them in a list. The lookup helpers then search those stored "Areas" arrays
 * by exact name for an Id or a COD flag.
 */
package com.weltetia.app.mall.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddressActivity extends MyActivity {

	/**
	 * Each holds the last stored "provinceInfo" object for one level; every Areas entry carries
	 * Name and Id, and the provinces entries are also read for IsSupCOD.
	 */
	JSONObject cityInfo;
	JSONObject provinceInfo;
	JSONObject areaInfo;
	JSONObject townInfo;
	private String tag = "EditOrderAddressActivity";
	int selectedProvinceId;
	int selectedCityId;
	int selectedAreaId;
	int selectedTownId;
	String provinceName;
	String cityName;
	String areaName;
	String townName;
	/**
	 * Replaced by every handled response, so it holds only the most recently parsed level.
	 */
	String[] names = null;
	int selectedIndex = -1;
	private UserAddress userAddress;
	private TextView titleView;
	private LinearLayout listContainer = null;
	int currentIndex = 0;

	ListView provinceList = null;
	ListView cityList = null;
	ListView areaList = null;
	String lastQuery = "";
	/**
	 * True on the province path of onCreate and false on the towns path.
	 */
	boolean fromProvince = false;
	boolean loaded = false;
	String pendingText = "";
	TextView hintView = null;
	LinearLayout provinceTab = null;
	LinearLayout cityTab = null;
	LinearLayout areaTab = null;

	/**
	 * The activity argument plays no part; the id comes from findIdByName, which tolerates a null
	 * JSON object.
	 */
	static int lookupId(SelectAddressActivity activity, String name, JSONObject json) {
		return findIdByName(name, json);
	}

	/**
	 * Posts the start runnable before building and queuing the GetAreas request, so the runnable
	 * is posted even if building the request then throws.
	 */
	static void requestAreas(SelectAddressActivity activity, int cityId, long time) {
		activity.post(new AreasStartRunnable(activity));
		try {
			JSONObject param = new JSONObject();
			param.put("action", "GetAreas");
			param.put("IdCity", String.valueOf(cityId));
			if( Constants.bEasyBuy || (Constants.bAddEasyBuy || Constants.bModifyEasyBuy) ){	//两种模式都使用极速抢购的接口
				activity.requestAddressData("easyBuyOrderAddress", param, "GetAreas");
			}
			else{
				activity.requestAddressData("orderAddress", param, "GetAreas");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The result code is 1, which is not Activity.RESULT_OK (-1), so the caller has to test for 1.
	 */
	static void finishWithResult(SelectAddressActivity activity, Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		activity.setResult(1, intent);
		activity.finish();
	}

	/**
	 * stores the returned level and shows its names in the matching list
	 */
	static void handleResponse(SelectAddressActivity activity, HttpGroup.HttpResponse response, String msgTag) {
		// Tags are compared exactly; an unknown tag changes nothing.
		if ("GetProvinces".equals(msgTag)) {
			try {
				// If the response has no "provinceInfo" key, getJSONObject throws before the
				// assignment, so the field keeps its earlier value.
				activity.provinceInfo = response.getJSONObject().getJSONObject("provinceInfo");
				activity.names = parseNames(activity.provinceInfo);
				activity.showNames(activity.names, activity.provinceList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("GetCitys".equals(msgTag)) {
			try {
				// City, area and town data are all read from the response's "provinceInfo" key as
				// well.
				activity.cityInfo = response.getJSONObject().getJSONObject("provinceInfo");
				activity.names = parseNames(activity.cityInfo);
				// parseNames gives null when "Areas" is absent or JSON null, so that case posts a
				// no-result runnable instead of a list.
				if (activity.names == null) {
					activity.post(new NoCitiesRunnable(activity));
				} else {
					activity.showNames(activity.names, activity.cityList);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("GetAreas".equals(msgTag)) {
			try {
				activity.areaInfo = response.getJSONObject().getJSONObject("provinceInfo");
				activity.names = parseNames(activity.areaInfo);
				if (activity.names == null) {
					activity.post(new NoAreasRunnable(activity));
				} else {
					activity.showNames(activity.names, activity.areaList);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("GetTowns".equals(msgTag)) {
			try {
				activity.townInfo = response.getJSONObject().getJSONObject("provinceInfo");
				activity.names = parseNames(activity.townInfo);
				if (activity.names == null) {
					activity.post(new NoTownsRunnable(activity));
				} else {
					// Towns are shown in provinceList, the same view used for provinces.
					activity.showNames(activity.names, activity.provinceList);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sets loaded to true and returns true whatever value is passed.
	 */
	static boolean markLoaded(SelectAddressActivity activity, boolean value) {
		activity.loaded = true;
		return true;
	}

	/**
	 * Same sequence as requestAreas, for the cities of one province.
	 */
	static void requestCitys(SelectAddressActivity activity, int provinceId) {
		System.currentTimeMillis();
		activity.post(new CitiesStartRunnable(activity));
		try {
			JSONObject param = new JSONObject();
			param.put("action", "GetCitys");
			param.put("IdProvince", String.valueOf(provinceId));
			if( Constants.bEasyBuy || (Constants.bAddEasyBuy || Constants.bModifyEasyBuy) ){	//两种模式都使用极速抢购的接口
				activity.requestAddressData("easyBuyOrderAddress", param, "GetCitys");
			}
			else{
				activity.requestAddressData("orderAddress", param, "GetCitys");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static boolean lookupSupportCod(SelectAddressActivity activity, String name, JSONObject json) {
		return isSupportCod(name, json);
	}

	static int lookupAreaId(SelectAddressActivity activity, String name) {
		return activity.findAreaId(name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_address_activity);
		userAddress = (UserAddress) getIntent().getSerializableExtra(
				"UserAddress");
		titleView = (TextView) findViewById(R.id.title);
		ImageView backBtnView = (ImageView) findViewById(R.id.TitleBar);
		setTitleBack(backBtnView);
		provinceTab = (LinearLayout) findViewById(R.id.provinceTab);
		cityTab = (LinearLayout) findViewById(R.id.cityTab);
		areaTab = (LinearLayout) findViewById(R.id.areaTab);
		provinceList = (ListView) findViewById(R.id.provinceList);
		cityList = (ListView) findViewById(R.id.cityList);
		areaList = (ListView) findViewById(R.id.areaList);
		listContainer = (LinearLayout) findViewById(R.id.listcontainer);
		titleView.setText(getString(R.string.selectaddress));
		Intent intent = getIntent();
		// Any value other than "TownsId", including a missing extra (null), takes the province
		// branch.
		String enterType = intent.getStringExtra("SelectAddressId");
		if (TextUtils.equals(enterType, "TownsId")) {
			fromProvince = false;
			// Defaults to 0 when the extra is absent, so the request then sends "0".
			int areaId = intent.getIntExtra("area_id", 0);
			try {
				JSONObject param = new JSONObject();
				param.put("action", "GetTowns");
				param.put("IdArea", String.valueOf(areaId));
				if( Constants.bEasyBuy || (Constants.bAddEasyBuy || Constants.bModifyEasyBuy) ){	//两种模式都使用极速抢购的接口
					requestAddressData(
							"easyBuyOrderAddress",
							param, "GetTowns");
				}
				else{
					requestAddressData("orderAddress", param,
							"GetTowns");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			fromProvince = true;
			// Only this branch posts a start runnable before its request.
			post(new ProvincesStartRunnable(this));
			try {
				JSONObject param = new JSONObject();
				param.put("action",
						"GetProvinces");
				if( Constants.bEasyBuy  || (Constants.bAddEasyBuy || Constants.bModifyEasyBuy) ){	//两种模式都使用极速抢购的接口
					requestAddressData(
							"easyBuyOrderAddress",
							param, "GetProvinces");
				}
				else{
					requestAddressData("orderAddress", param,
							"GetProvinces");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds one HttpSetting, attaches a listener carrying msgTag, and queues it; the response
	 * arrives later on the listener.
	 */
	final void requestAddressData(String functionId, JSONObject jsonObject,
			final String msgTag) {
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId(functionId);
		setting.setEffect(1);
		if("orderAddress".equals(functionId)) {
			// The error dialog type is changed only for the "orderAddress" function id.
			setting.setAlertErrorDialogType(2);
		}
		setting.setJsonParams(jsonObject);
		// The reporter is built from the setting and handed to the listener together with the tag.
		final ExceptionReporter exposureReporter = new ExceptionReporter(setting);
		setting.setListener(new AddressResponseListener(this, exposureReporter, msgTag));
			setting.setNotifyUser(true);
			if (!Constants.bEasyBuy) {
				boolean easyBuyApi = (Constants.bAddEasyBuy || Constants.bModifyEasyBuy);
			}
			// Only the four address-level tags turn on the local file cache with the given cache
			// time.
			if ("GetProvinces".equals(msgTag) || "GetCitys".equals(msgTag) ||
					"GetAreas".equals(msgTag) || "GetTowns".equals(msgTag)) {
				setting.setLocalFileCache(true);
				setting.setLocalFileCacheTime(259200000l);
			}
		getHttpGroupaAsynPool().add(setting);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Returns the Id of the first areaInfo entry whose Name equals areaName exactly
	 * (case-sensitive), or 0 when none does.
	 */
	private int findAreaId(String areaName) {
		int id = 0;
		JSONArray areas = new JSONArray();
		try {
			// areaInfo must already be set; a null field throws NullPointerException, which this
			// catch does not cover, while a missing "Areas" key leaves the empty array and yields
			// 0.
			areas = areaInfo.getJSONArray("Areas");
		} catch (JSONException e1) {
		}
		for (int i = 0; i < areas.length(); i++) {
			try {
				String name = areas.getJSONObject(i).getString("Name");
				if (name.compareTo(areaName) == 0) {
					return areas.getJSONObject(i).getInt("Id");
				}
			} catch (JSONException e) {
			}
		}
		return id;
	}

	/**
	 * Same search as findAreaId, over cityInfo.
	 */
	final int findCityId(String cityName) {
		int id = 0;
		JSONArray areas = new JSONArray();
		try {
			areas = cityInfo.getJSONArray("Areas");
		} catch (JSONException e1) {
		}
		for (int i = 0; i < areas.length(); i++) {
			try {
				String name = areas.getJSONObject(i).getString("Name");
				if (name.compareTo(cityName) == 0) {
					return areas.getJSONObject(i).getInt("Id");
				}
			} catch (JSONException e) {
			}
		}
		return id;
	}

	/**
	 * Returns the IsSupCOD flag of the first entry whose Name matches, or false when the JSON
	 * object is null or nothing matches.
	 */
	private static boolean isSupportCod(String areaName, JSONObject provinceInfo) {
		boolean isSupportCod = false;
		if (provinceInfo != null) {
			JSONArray provinces = new JSONArray();
			try {
				provinces = provinceInfo.getJSONArray("Areas");
			} catch (JSONException e1) {
			}
			for (int i = 0; i < provinces.length(); i++) {
				try {
					String name = provinces.getJSONObject(i).getString("Name");
					if (name.compareTo(areaName) == 0) {
						return provinces.getJSONObject(i)
								.getBoolean("IsSupCOD");
					}
				} catch (JSONException e) {
				}
			}
		}
		return isSupportCod;
	}

	/**
	 * Null-safe form of the name search; for example, Areas [{Name:"A",Id:5}] gives 5 for "A" and
	 * 0 for "B".
	 */
	static int findIdByName(String name, JSONObject json) {
		int id = 0;
		if (json != null) {
			JSONArray areas = new JSONArray();
			try {
				areas = json.getJSONArray("Areas");
			} catch (JSONException e1) {
			}
			for (int i = 0; i < areas.length(); i++) {
				try {
					String tempName = areas.getJSONObject(i).getString("Name");
					if (tempName.compareTo(name) == 0) {
						return areas.getJSONObject(i).getInt("Id");
					}
				} catch (JSONException e) {
				}
			}
		}
		return id;
	}

	/**
	 * get provinceId from provinceInfo
	 */
	final int findProvinceId(String provinceName) {
		// Same search over provinceInfo, which must be non-null before this is called.
		int id = 0;
		JSONArray areas = new JSONArray();
		try {
			areas = provinceInfo.getJSONArray("Areas");
		} catch (JSONException e1) {
		}
		for (int i = 0; i < areas.length(); i++) {
			try {
				String name = areas.getJSONObject(i).getString("Name");
				if (name.compareTo(provinceName) == 0) {
					return areas.getJSONObject(i).getInt("Id");
				}
			} catch (JSONException e) {
			}
		}
		return id;
	}

	private void showNames(final String[] names, final ListView listView) {
		// A null array shows nothing and posts nothing.
		if (names != null) {
			final LinearLayout listContainer = this.listContainer;
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.addres_select_textview, names);
			post(new NameListShowRunnable(this, listView, adapter, names, listContainer));
		}
	}

	/**
	 * Builds one name per Areas entry, in array order.
	 */
	private static String[] parseNames(JSONObject json) {
		String[] names = null;
		if (json != null) {
			try {
				if (!json.isNull("Areas")) {
					JSONArray jsonArray = json.getJSONArray("Areas");
					// An empty Areas array gives a zero-length array, not null, so callers show an
					// empty list rather than the no-result runnable.
					names = new String[jsonArray.length()];
					for (int i = 0; i < jsonArray.length(); i++) {
						names[i] = jsonArray.getJSONObject(i).getString("Name");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return names;
	}

}
