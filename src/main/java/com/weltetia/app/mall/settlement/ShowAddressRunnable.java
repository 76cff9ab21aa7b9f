/*
 * Builds and shows the address bottom dialog and stores it in the controller. It sizes the
 * selector container to half the screen height, then creates the JDAddressSelectView, seeds it
 * with the saved address and mounts it. Finally it wires the close area. Each run replaces
 * controller.bottomDialog and addressSelectView with new instances.
 */
package com.weltetia.app.mall.settlement;

import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.ui.JDAddressSelectView;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 运行在主线程
 */
final class ShowAddressRunnable implements Runnable {
    /**
     * 父Controller
     */
    final AddressSelectController controller;
    ShowAddressRunnable(AddressSelectController controller){
        this.controller = controller;
    }
    @Override
    public final void run() {
        controller.bottomDialog = new AddressBottomDialog(controller.myActivity, R.style.BottomViewTheme_Defalut, R.layout.address_bottom_view);
        controller.bottomDialog.setAnimationStyle(R.style.BottomToTopAnim);
        controller.bottomDialog.show(true);
        LinearLayout addressLL = (LinearLayout) controller.bottomDialog.getView().findViewById(R.id.address_select_view);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The product is truncated to an int, so a height of 1921 gives 960.
        int height = (int) (((float) DPIUtil.getHeight()) * 0.5);
        llp.height = height;
        if (null != addressLL) {
            addressLL.setLayoutParams(llp);
        }
        // 生成对象
        controller.addressSelectView = new JDAddressSelectView(controller.myActivity);
        // 注册回调
        controller.addressSelectView.initData(3, controller.addressHelper);
        AddressGlobal addressGlobal = controller.jdAddress != null ? controller.jdAddress.getAddressGlobal() : null;
        // 未选择省份时从头展示
        AddressGlobal shownGlobal = (addressGlobal == null || addressGlobal.getIdProvince() > 0) ? addressGlobal : null;
        controller.addressSelectView.showThreeAddress(shownGlobal);
        if (null != addressLL) {
            // 移出所有内容
            addressLL.removeAllViews();
            // 重新添加
            addressLL.addView(controller.getView());
        }
        LinearLayout addressCloseLL = (LinearLayout) controller.bottomDialog.getView().findViewById(R.id.address_select_view_close_layout);
        if (null != addressCloseLL) {
            // The listener holds this runnable so it can reach the controller when clicked.
            addressCloseLL.setOnClickListener(new CloseAddressClickListener(this));
        }
    }
}
