/*
 * Builds and shows the address picker when posted by showPicker. It creates the bottom dialog and
 * sizes its container to half the screen height. It then creates the select view bound to
 * addressHelper, prefills it from jdAddress, places it in the container and wires the close
 * control.
 */
package com.weltetia.app.mall.settlement;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.ui.JDAddressSelectView;
import com.weltetia.jdsdk.utils.DPIUtil;

class CreatePickerRunnable implements Runnable {
	final AddressPickerController controller;

	CreatePickerRunnable(AddressPickerController addressPickerController) {
		controller = addressPickerController;
	}

	@Override
	public void run() {
		// Stored on the controller so that onPickerClosed can find it.
		controller.bottomDialog = new PopupDialog(controller.activity, R.style.BottomViewTheme_Defalut, R.layout.address_bottom_view);
		controller.bottomDialog.setAnimation(R.style.BottomToTopAnim);
		controller.bottomDialog.show(true);
		LinearLayout addressView = (LinearLayout) controller.bottomDialog.getView().findViewById(R.id.address_select_view);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// E.g. a 1920 px screen gives a 960 px container.
		layoutParams.height = (int) (DPIUtil.getHeight() * 0.5);
		if (addressView != null) {
			addressView.setLayoutParams(layoutParams);
		}
		controller.addressSelectView = new JDAddressSelectView(controller.activity);
		controller.addressSelectView.initData(3, controller.addressHelper);

		AddressGlobal addressGlobal = null;
		if (controller.jdAddress != null) {
			addressGlobal = controller.jdAddress.getAddressGlobal();
		}

		// 没有有效省份时不回显
		if (addressGlobal != null && addressGlobal.getIdProvince() <= 0) {
			addressGlobal = null;
		}


		controller.addressSelectView.showThreeAddress(addressGlobal);
		if (addressView != null) {
			// Cleared first so only the new select view is in the container; getView returns the
			// view assigned above.
			addressView.removeAllViews();
			addressView.addView(controller.getView());
		}

		LinearLayout linearLayout = (LinearLayout) controller.bottomDialog.getView().findViewById(R.id.address_select_view_close_layout);

		if (linearLayout != null) {
			// The listener reaches the controller through this runnable.
			linearLayout.setOnClickListener(new PickerCloseListener(this));
		}
	}
}
