/*
 * Hosts a React Native floor inside a ReactRootView built by onCreatedView(ViewGroup). The manager
 * given to setRNManager supplies the React instance manager, and its data-change callback re-runs
 * showData. The first showData starts the React application with a bundle holding the floor's
 * data, its styleId and an event name made from this holder's hashCode. Later calls only emit that
 * event name so the running JS side can refresh, and the height is scaled from the entity's
 * width/height ratio.
 */
package com.weltetia.sdk.platform.business.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.jd.framework.json.JDJSON;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.platform.base.BaseData;
import com.weltetia.sdk.platform.base.BaseEntity;
import com.weltetia.sdk.platform.base.BaseViewHolder;
import com.weltetia.sdk.platform.entity.RNFloorEntity;
import com.weltetia.sdk.platform.viewholder.rn.OnDataChangeListener;
import com.weltetia.sdk.platform.viewholder.rn.PlatformRNManager;

import java.lang.reflect.Field;

public class CommonRNViewHolder extends BaseViewHolder {

    private ReactRootView mReactRootView;
    private PlatformRNManager rnManager;

    public CommonRNViewHolder(Context context, BaseData baseData, String cellString, ViewGroup parent) {
        super(context, baseData, cellString, parent);
    }

    @Override
    public void setRNManager(PlatformRNManager rnManager) {
        this.rnManager = rnManager;
        // The listener reads getBaseEntity() at call time, so each callback binds the holder's
        // current entity rather than one captured here.
        this.rnManager.setOnDataChangeListener(new OnDataChangeListener() {
            @Override
            public void onDataChanged() {
                showData(getBaseEntity());
            }
        });
    }

    @Override
    public void showData(BaseEntity baseEntity) {

        // 使用JSON解析数据
        if (baseEntity.mData != null) {
            String jsonString = baseEntity.mData.toString();

            // 解析成对象
            RNFloorEntity rnFloorEntity = JDJSON.parseObject(jsonString, RNFloorEntity.class);
            if (rnFloorEntity != null) {

                // Without a manager or its React instance manager nothing is bound, and the view
                // keeps its current size.
                if (rnManager != null && rnManager.getReactManager() != null) {

                    // A zero width or height skips resizing, which also avoids dividing by zero.
                    // For example, a DPIUtil width of 1080 and a 750x300 floor give 1080*300/750 =
                    // 432, and the integer division truncates any fraction.
                    if(rnFloorEntity.width != 0 && rnFloorEntity.height != 0) {
                        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
                        layoutParams.height = DPIUtil.getWidth() * rnFloorEntity.height / rnFloorEntity.width;
                        mRootView.setLayoutParams(layoutParams);
                    }

                    // 绑定数据到视图
                    try {
                        // isInit turns true once the root view holds a React instance manager, so
                        // startReactApplication runs only on the first bind. The tag set here is
                        // the event name that later calls emit.
                        if (!isInit(mReactRootView)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("data", rnFloorEntity.rndata);
                            bundle.putString("styleId", rnFloorEntity.styleId);
                            bundle.putString("floor_event", String.valueOf(hashCode()));
                            mReactRootView.setTag(String.valueOf(hashCode()));
                            rnManager.startReactApplication(mReactRootView, bundle);
                        } else {
                            if (rnManager.getReactManager().getCurrentReactContext() != null) {
                                rnManager.getReactManager().getCurrentReactContext()
                                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                        .emit((String) mReactRootView.getTag(), null);
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads ReactRootView's private mReactInstanceManager field by reflection. Any failure, such
     * as the field not being found, is printed and reported as not initialised.
     */
    private boolean isInit(ReactRootView view) {
        boolean isInit = false;
        Field field;
        try {
            field = ReactRootView.class.getDeclaredField("mReactInstanceManager");
            field.setAccessible(true);
            Object object = field.get(view);
            if(null != object) {
                isInit = true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return isInit;
    }

    /**
     * view销毁时调用
     */
    @Override
    protected void onDestroyView() {
        rnManager = null;
        mReactRootView = null;
    }

    /**
     * view创建时调用
     */
    @Override
    protected void onCreatedView() {
    }

    /**
     * 创建 RN 根视图
     */
    @Override
    protected ViewGroup onCreatedView(ViewGroup group) {
        mReactRootView = new ReactRootView(mContext);
        // The height starts at 1 pixel, and showData enlarges it once the floor's size is known.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mReactRootView.setLayoutParams(layoutParams);
        return mReactRootView;
    }

    @Override
    protected void initView() {

    }

}
