/*
 * Holds the state shared by the address picker. showPicker posts CreatePickerRunnable, which
 * builds the dialog and select view. The view calls addressHelper, which calls loadAddress here,
 * and loader results come back to loadCallback, which updates the view and may finish the pick.
 * Closing posts PickerDismissRunnable. Both helpers are built with this controller and read and
 * write its package fields directly.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.AddressInfo;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.common.ui.JDAddressSelectView;

import java.util.ArrayList;

public class AddressPickerController {
	private AddressDataLoader addressRequester;
	/**
	 * Replaced by AddressHelperImpl on each load and reported to selectedListener when a pick
	 * finishes.
	 */
	protected AddressGlobal mAddressGlobal = new AddressGlobal();
	boolean hasChildFlag;
	boolean addressSelected = false;
	JDAddressSelectView.AddressHelper addressHelper = new AddressHelperImpl(
			this);
	private AddressDataLoader.AddressResultCallback loadCallback = new AddressLoadCallback(this);
	int loadType;
	JDAddressSelectView.OnAddressLoadCompletedListener loadListener;

	BaseActivity activity;

	JDAddressSelectView addressSelectView;

	PopupDialog bottomDialog;

	JDAddress jdAddress;

	AddressSelectedListener selectedListener;

	public AddressPickerController(BaseActivity activity, JDAddress jdAddress,
								   AddressSelectedListener listener) {
		this.activity = activity;
		this.selectedListener = listener;
		this.jdAddress = jdAddress;
		addressRequester = new AddressDataLoader(activity.getHttpGroupaAsynPool(), jdAddress);
	}

	final void loadAddress(int loadType, String functionId,
			AddressGlobal mAddressGlobal,
			JDAddressSelectView.OnAddressLoadCompletedListener loadListener) {

		// The current address is written to jdAddress before every request; for levels 3 to 5 the
		// parent id (province, city or area) is also set on it before the loader is called.
		jdAddress.setAddressGlobal(mAddressGlobal);

		switch (loadType) {
		case 2:// 加载省
			this.addressRequester.loadProvinces(this.loadCallback);// 进行省数据加载
			break;
		case 3:// 加载城市
			jdAddress.currProvinceId = mAddressGlobal.getIdProvince();
			addressRequester.loadCities(loadCallback);// 进行市数据加载
			break;
		case 4:// 加载区县
			jdAddress.currCityId = mAddressGlobal.getIdCity();
			addressRequester.loadAreas(loadCallback);// 进行区县数据加载
			break;
		case 5:// 加载乡镇
			jdAddress.currAreaId = mAddressGlobal.getIdArea();
			addressRequester.loadTowns(loadCallback);// 进行乡镇数据加载
			break;
		default:
			break;

		}
	}

	final void resetData() {
		if (null != jdAddress) {
			jdAddress.setCurrProviceAddressAreas(null);
			jdAddress.setCurrCityAddressAreas(null);
			jdAddress.setCurrAreaAddressAreas(null);
			jdAddress.setCurrTownsAddressAreas(null);
			jdAddress.currProvinceId = 0;
			jdAddress.currCityId = 0;
			jdAddress.currAreaId = 0;
			jdAddress.currTownsId = 0;
		}
	}

	final ArrayList<AddressBaseMode> convertAreas(
			ArrayList<AddressInfo.AddressAreas> addressAreas) {
		ArrayList<AddressBaseMode> addressAreasList;
		// A null input gives an empty list and null elements are skipped, so the result is never
		// null; ids become strings, e.g. 12 becomes "12".
		if (addressAreas == null) {
			addressAreasList = new ArrayList<AddressBaseMode>();
		} else {
			addressAreasList = new ArrayList<AddressBaseMode>();
			for (AddressInfo.AddressAreas areas : addressAreas) {
				AddressBaseMode addressBaseMode = new AddressBaseMode();
				if (areas != null) {
					addressBaseMode.id = "" + areas.getId();
					addressBaseMode.name = areas.getName();
					addressAreasList.add(addressBaseMode);
				}
			}
		}
		return addressAreasList;
	}

	final void onPickerClosed() {
		// Does nothing before the dialog exists; otherwise the dismissal is deferred through
		// activity.post.
		if (bottomDialog != null) {
			activity.post(new PickerDismissRunnable(this));
		}
	}

	public View getView() {
		// Null until CreatePickerRunnable has run.
		return addressSelectView;
	}

	/**
	 * 调用显示
	 *
	 */
	public void showPicker() {
		activity.post(new CreatePickerRunnable(this));
	}
}
