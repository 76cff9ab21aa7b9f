/*
 * Holds the shared state for picking an address in a bottom dialog: the activity, loader, selector
 * view, dialog, callbacks and progress flags. AddressLoadListener and the runnables read and write
 * these package-private fields directly. showAddressDialog posts the dialog build to the activity.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.AddressBaseMode;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.AddressInfo;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.common.ui.JDAddressSelectView;

import java.util.ArrayList;

public final class AddressSelectController {
    /**
     * MyActivity
     */
    MyActivity myActivity;
    /**
     * 选择器对象
     */
    JDAddressSelectView addressSelectView;
    /**
     * 选择结果回调
     */
    AddressResultListener resultCallback;
    /**
     * Address实体
     */
    JDAddress jdAddress;
    /**
     * 加载器
     */
    AddressLoader addressLoader;
    /**
     * 加载完毕回调
     */
    JDAddressSelectView.OnAddressLoadCompletedListener loadCompletedListener;
    /**
     * 底部选择Dialog
     */
    AddressBottomDialog bottomDialog;
    /**
     * 是否做了选择
     */
    boolean selectionMade = false;
    /**
     * 是否继续加载下一级
     */
    boolean hasNextLevel;
    /**
     * 请求Type
     */
    int addressType;
    /**
     * 地址
     */
    protected AddressGlobal mAddressGlobal = new AddressGlobal();
    /**
     * 回调处理
     */
    JDAddressSelectView.AddressHelper addressHelper = new AddressHelperImpl(this);
    /**
     * Address加载回调
     */
    AddressLoader.AddressLoadCallback loadCallback = new AddressLoadListener(this);

    /**
     * 构造
     */
    public AddressSelectController(MyActivity myActivity, JDAddress address, AddressResultListener resultCallback) {
        this.myActivity = myActivity;
        this.resultCallback = resultCallback;
        this.jdAddress = address;
        // The activity must be non-null here, because its request pool is read to build the
        // loader.
        this.addressLoader = new AddressLoader(myActivity, myActivity.getHttpGroupaAsynPool(), address);
    }

    public final View getView() {
        // Returns null until the selector view has been created.
        return addressSelectView;
    }

    public final void showAddressDialog() {
        // Posting defers the build to the activity's queue, so the dialog does not exist yet when
        // this method returns.
        myActivity.post(new ShowAddressRunnable(this));
    }

    /**
     * 类型转换
     */
    static ArrayList convertAreas(ArrayList oldAreas) {
        // A null source yields a fresh empty list rather than null.
        if (null == oldAreas) {
            return new ArrayList();
        }
        final ArrayList newAreas = new ArrayList();
        AddressInfo.AddressAreas area;
        AddressBaseMode mode;
        for (Object item : oldAreas) {
            // Items are cast without a check, and null entries are skipped. Each id becomes its
            // decimal string, so 110 becomes "110".
            area = (AddressInfo.AddressAreas) item;
            mode = new AddressBaseMode();
            if (null != area) {
                mode.id = area.getId() + "";
                mode.name = area.getName();
                newAreas.add(mode);
            }
        }
        return newAreas;
    }
}
