/*
 * Turns loader results into list updates for the address select view, and ignores a null or failed
 * result entirely. For request ids 11 to 14 it reads the province, city, area or town level and
 * records whether that level has children. It passes the converted list, or null when there are
 * none, to loadListener. Ids 13 and 14 also finish the pick when nothing lies below and a
 * selection was already made.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.JDAddress;

import java.util.ArrayList;

class AddressLoadCallback implements AddressDataLoader.AddressResultCallback {

	final AddressPickerController controller;

	AddressLoadCallback(AddressPickerController addressPickerController) {
		controller = addressPickerController;
	}

	@Override
	public void onFinish3(JDAddress jdAddress, int requestId, boolean state) {
		ArrayList<AddressBaseMode> addressAreasList = null;
		if (jdAddress != null && state) {

			switch (requestId) {
			case 11:
				controller.hasChildFlag = jdAddress.getProvices().isFlag();
				if (controller.hasChildFlag) {
					addressAreasList = controller.convertAreas(jdAddress.getProvices().getAreas());
				}

				if (controller.loadListener != null) {
					// Load type 1 is reported as 2 and any other type is reported unchanged, e.g.
					// 3 stays 3.
					controller.loadListener.onThirdAddressLoadCompleted(true, controller.loadType != 1 ? controller.loadType : 2, addressAreasList);// 2代表省级
				}
				break;
			case 12:
				controller.hasChildFlag = jdAddress.getCity().isFlag();
				if (controller.hasChildFlag) {
					addressAreasList = controller.convertAreas(jdAddress.getCity().getAreas());
				}
				if (controller.loadListener != null) {
					controller.loadListener.onThirdAddressLoadCompleted(true, controller.loadType != 1 ? controller.loadType : 2, addressAreasList);// 2代表省级
				}
				break;
			case 13:
				controller.hasChildFlag = jdAddress.getArea().isFlag();
				if (controller.hasChildFlag) {
					addressAreasList = controller.convertAreas(jdAddress.getArea().getAreas());
				}
				if (controller.loadListener != null) {
					controller.loadListener.onThirdAddressLoadCompleted(true, controller.loadType != 1 ? controller.loadType : 2, addressAreasList);// 2代表省级
				}

				// The listener is told first, then the dialog is dismissed, then resetData clears
				// the cached lists and ids on jdAddress so the next pick starts empty.
				if (!controller.hasChildFlag && controller.addressSelected) {
					if (controller.selectedListener != null) {
						controller.selectedListener.onAddressSelected(true, controller.mAddressGlobal);
					}
					controller.onPickerClosed();
					controller.resetData();
				}
				break;
			case 14://第四级
				controller.hasChildFlag = jdAddress.getTown().isFlag();
				if (controller.hasChildFlag) {
					addressAreasList = controller.convertAreas(jdAddress.getTown().getAreas());
				}
				if (controller.loadListener != null) {
					controller.loadListener.onThirdAddressLoadCompleted(true, controller.loadType != 1 ? controller.loadType : 2, addressAreasList);// 2代表省级
				}

				if (!controller.hasChildFlag && controller.addressSelected) {
					if (controller.selectedListener != null) {
						controller.selectedListener.onAddressSelected(true, controller.mAddressGlobal);
					}
					controller.onPickerClosed();
					controller.resetData();
				}

				break;
			default:
				break;
			}
		}
	}


}
