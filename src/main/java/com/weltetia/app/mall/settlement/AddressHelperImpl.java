/*
 * Bridges the address select view to AddressPickerController. Each load request first stores its
 * listener, type and address on the controller, then goes to controller.loadAddress. A step-5
 * selection ends the pick, and close asks the controller to dismiss the dialog.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.ui.JDAddressSelectView;

class AddressHelperImpl implements JDAddressSelectView.AddressHelper {
	final AddressPickerController controller;

	AddressHelperImpl(AddressPickerController addressPickerController) {
		controller = addressPickerController;
	}

	@Override
	public void loadAddress(int loadType, String title,
			AddressGlobal mAddressGlobal,
			JDAddressSelectView.OnAddressLoadCompletedListener onAddressLoadComplete) {
		String functinoId;

		// Stored before the request starts, because AddressLoadCallback reads loadListener and
		// loadType when the result arrives.
		controller.loadListener = onAddressLoadComplete;
		controller.loadType = loadType;
		controller.mAddressGlobal = mAddressGlobal;

		// The id string is passed along, but controller.loadAddress acts only on types 2 to 5, so
		// types 1 and 11 start no request there.
		if (loadType == 1) {// 加载常用地址
			functinoId = "usualAddress";
		} else if (loadType == 2) {// 加载省
			functinoId = "getProvinces";
		} else if (loadType == 11) {//直接配送
			functinoId = "directStock";
		} else {// 其他
			functinoId = title;
		}
		controller.loadAddress(loadType, functinoId, mAddressGlobal,
				onAddressLoadComplete);
	}

	@Override
	public void onAddressSelected(int step, AddressGlobal address) {
		// Set for every step; AddressLoadCallback uses it to finish the pick once a level with no
		// children has loaded.
		controller.addressSelected = true;
		switch (step) {
		// Only step 5 completes here: the address is stored on jdAddress, reported with success
		// true, and the dialog closed.
		case 5:
			controller.jdAddress.setAddressGlobal(address);
			if (controller.selectedListener != null) {
				controller.selectedListener.onAddressSelected(true, address);
			}

			controller.onPickerClosed();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onThirdAddressSelected(int level, AddressBaseMode addressBaseMode) {
		return true;
	}

	@Override
	public boolean onThirdAddressHasNext(int level, AddressBaseMode addressBaseMode) {
		return true;
	}

	@Override
	public void close() {
		controller.onPickerClosed();
	}
}
