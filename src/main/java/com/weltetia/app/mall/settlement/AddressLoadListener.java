/*
 * Receives address-node load results from AddressLoader and writes them into the shared
 * AddressSelectController. It sets the controller's hasNextLevel flag and converts the next
 * level's areas for the selector view. When no level follows, it reports the final address through
 * resultCallback. Each handled node type, 11 to 14, tells loadCompletedListener that loading
 * finished. For types 13 and 14, when no level follows and a selection was made, it posts a
 * dismissal of the bottom dialog and clears the current ids and area lists on the controller's
 * JDAddress.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.common.entity.JDAddress;

import java.util.ArrayList;

final class AddressLoadListener implements AddressLoader.AddressLoadCallback{
    /**
     * 持有父类
     */
    final AddressSelectController controller;

    /**
     * 构造
     */
    AddressLoadListener(AddressSelectController controller){
        // All state this callback changes lives on this controller, which creates the listener in
        // its own field initializer while it is still being built.
        this.controller = controller;
    }

    @Override
    public final void onAddressLoaded(JDAddress jdAddress, int addressNodeType, boolean success) {
        // A failed load or a null result is ignored entirely: hasNextLevel keeps its previous
        // value and neither listener hears anything.
        if ((null == jdAddress) || !success) {
            // 不处理
            return;
        }
        // Stays null when no next level exists, so loadCompletedListener then receives null rather
        // than an empty list.
        ArrayList areas = null;
        // Types outside 11 to 14 fall to the default branch and change nothing.
        switch (addressNodeType) {
            case 11:
                // 设置是否有子节点
                this.controller.hasNextLevel = jdAddress.getProvices().isFlag();
                if (this.controller.hasNextLevel) {
                    // 获取区域
                    areas = AddressSelectController.convertAreas(jdAddress.getProvices().getAreas());
                } else {
                    if (null != this.controller.resultCallback) {
                        this.controller.resultCallback.onAddressResult(true, this.controller.mAddressGlobal);
                    }
                }
                // 通知加载完成
                if (null != this.controller.loadCompletedListener) {
                    // An addressType of 1 is reported as 2, and any other value passes through
                    // unchanged, so 3 stays 3.
                    this.controller.loadCompletedListener.onThirdAddressLoadCompleted(true, this.controller.addressType == 1 ? 2 : this.controller.addressType, areas);
                }
                break;
            // Same steps as type 11, but reading the getCity node.
            case 12:
                // 设置是否有子节点
                this.controller.hasNextLevel = jdAddress.getCity().isFlag();
                if (this.controller.hasNextLevel) {
                    // 获取区域
                    areas = AddressSelectController.convertAreas(jdAddress.getCity().getAreas());
                } else {
                    if (null != this.controller.resultCallback) {
                        this.controller.resultCallback.onAddressResult(true, this.controller.mAddressGlobal);
                    }
                }
                // 通知加载完成
                if (null != this.controller.loadCompletedListener) {
                    this.controller.loadCompletedListener.onThirdAddressLoadCompleted(true, this.controller.addressType == 1 ? 2 : this.controller.addressType, areas);
                }
                break;
            // Besides the steps of the earlier types, this type can also close the dialog and
            // reset selection state.
            case 13:
                // 设置是否有子节点
                this.controller.hasNextLevel = jdAddress.getArea().isFlag();
                if (this.controller.hasNextLevel) {
                    // 获取区域
                    areas = AddressSelectController.convertAreas(jdAddress.getArea().getAreas());
                } else {
                    if (null != this.controller.resultCallback) {
                        this.controller.resultCallback.onAddressResult(true, this.controller.mAddressGlobal);
                    }
                }
                // 通知加载完成
                if (null != this.controller.loadCompletedListener) {
                    this.controller.loadCompletedListener.onThirdAddressLoadCompleted(true, this.controller.addressType == 1 ? 2 : this.controller.addressType, areas);
                }
                // 关闭选择层并重置地址状态
                if (!this.controller.hasNextLevel && this.controller.selectionMade) {
                    if (null != this.controller.bottomDialog) {
                        // The dismissal is posted rather than done inline, so it runs after this
                        // callback returns and re-reads bottomDialog when it executes.
                        this.controller.myActivity.post(new ShowBottomViewRunnable(this.controller));
                    }
                    if (null != this.controller.jdAddress) {
                        // This clears the controller's own JDAddress, not the jdAddress parameter
                        // that carried the loaded data; ids go back to 0 and area lists to null.
                        this.controller.jdAddress.setCurrProviceAddressAreas(null);
                        this.controller.jdAddress.setCurrCityAddressAreas(null);
                        this.controller.jdAddress.setCurrAreaAddressAreas(null);
                        this.controller.jdAddress.setCurrTownsAddressAreas(null);
                        this.controller.jdAddress.setCurrProvinceId(0);
                        this.controller.jdAddress.setCurrCityId(0);
                        this.controller.jdAddress.setCurrAreaId(0);
                        this.controller.jdAddress.setCurrTownsId(0);
                    }
                }
                break;
            // Follows type 13 step for step, reading the getTown node instead.
            case 14:
                // 设置是否有子节点
                this.controller.hasNextLevel = jdAddress.getTown().isFlag();
                if (this.controller.hasNextLevel) {
                    // 获取区域
                    areas = AddressSelectController.convertAreas(jdAddress.getTown().getAreas());
                }
                // Like types 11 to 13, type 14 reports a result only when no next level exists.
                if (!this.controller.hasNextLevel && null != this.controller.resultCallback) {
                    this.controller.resultCallback.onAddressResult(true, this.controller.mAddressGlobal);
                }
                // 通知加载完成
                if (null != this.controller.loadCompletedListener) {
                    this.controller.loadCompletedListener.onThirdAddressLoadCompleted(true, this.controller.addressType == 1 ? 2 : this.controller.addressType, areas);
                }
                // 关闭选择层并重置地址状态
                if (!this.controller.hasNextLevel && this.controller.selectionMade) {
                    if (null != this.controller.bottomDialog) {
                        this.controller.myActivity.post(new ShowBottomViewRunnable(this.controller));
                    }
                    if (null != this.controller.jdAddress) {
                        this.controller.jdAddress.setCurrProviceAddressAreas(null);
                        this.controller.jdAddress.setCurrCityAddressAreas(null);
                        this.controller.jdAddress.setCurrAreaAddressAreas(null);
                        this.controller.jdAddress.setCurrTownsAddressAreas(null);
                        this.controller.jdAddress.setCurrProvinceId(0);
                        this.controller.jdAddress.setCurrCityId(0);
                        this.controller.jdAddress.setCurrAreaId(0);
                        this.controller.jdAddress.setCurrTownsId(0);
                    }
                }
                break;
            default:
                break;
        }
    }
}
