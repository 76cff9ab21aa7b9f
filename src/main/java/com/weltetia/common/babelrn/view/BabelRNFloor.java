/*
 * setFloorInfo is the single entry point. It reads the ready entity from the BabelRNManager set
 * beforehand, sizes the floor, builds launch options and starts a fresh FloorReactHelper,
 * destroying any previous one. Detaching from the window destroys the helper. Without a manager,
 * the floor hides itself. The nested helper routes unconsumed back presses to the host activity
 * and makes the RN root view the floor's only child.
 */
package com.weltetia.common.babelrn.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.ReactRootView;
import com.weltetia.common.babel.common.jdreact.JDReactBabelPackage;
import com.weltetia.common.babelrn.BabelRNManager;
import com.weltetia.common.babelrn.entity.BabelRNEntity;
import com.weltetia.common.babelrn.entity.RNFloorInfoEntity;
import com.weltetia.common.jdreactFramework.JDReactPackage;
import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.common.jdreactFramework.download.ReactNativeFileManager;
import com.weltetia.common.jdreactFramework.utils.AbstractJDReactInitialHelper;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.File;

/**
 * 通天塔页面的RN楼层：占满屏宽、按楼层宽高比定高，页面的RN包就绪后在楼层里启动它的模块，
 * 楼层样式和数据作为启动参数交给RN；RN包未就绪时楼层不显示
 */
public class BabelRNFloor extends FrameLayout {
    /**
     * Source of the ready RN entity; while it is null, every setFloorInfo hides the floor.
     */
    private BabelRNManager babelRNManager;
    /**
     * Current RN host; replaced on each setFloorInfo and nulled on detach.
     */
    private AbstractJDReactInitialHelper reactHelper;

    public BabelRNFloor(Context context) {
        super(context);
    }

    public void setBabelRNManager(BabelRNManager babelRNManager) {
        this.babelRNManager = babelRNManager;
    }

    public void setFloorInfo(RNFloorInfoEntity floorInfo) {
        BabelRNEntity rnEntity = babelRNManager == null ? null : babelRNManager.getReadyEntity();
        // The helper is started with the context cast to Activity, so a floor built on another
        // context stays hidden, as does one without info or a ready bundle.
        if (floorInfo == null || rnEntity == null || !(getContext() instanceof Activity)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int width = DPIUtil.getWidth();
        // The height keeps the floor's aspect ratio at screen width. For example, info 750x300 on
        // a 1080-pixel screen gives 1080*300/750 = 432, with integer division truncating. A width
        // of 0 or less would divide by zero, so the floor wraps its content instead.
        int height = floorInfo.width > 0 ? width * floorInfo.height / floorInfo.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        Bundle launchOptions = new Bundle();
        launchOptions.putString("styleId", floorInfo.styleId);
        launchOptions.putString("subStyleId", floorInfo.subStyleId);
        launchOptions.putString("rnData", floorInfo.rnData);
        PluginVersion plugin = ReactNativeFileManager.getPluginDir(rnEntity.jsBundleName);
        // Null when no local plugin directory is found, and the helper then gets no file path.
        String bundlePath = plugin != null && plugin.pluginDir != null
                ? plugin.pluginDir + File.separator + rnEntity.jsBundleName + ".jsbundle" : null;
        // Rebinding the floor releases the previous RN host before a new one is created.
        if (reactHelper != null) {
            reactHelper.onDestroy();
        }
        reactHelper = new FloorReactHelper(this);
        reactHelper.initReactManager(null, bundlePath, "", (Activity) getContext(), rnEntity.jsBundleName, rnEntity.moduleName, launchOptions, false, 0, "");
        // Resumed right away, since the floor has no resume callback of its own to do it later.
        reactHelper.onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // No new host is started on reattach; setFloorInfo must run again to restart RN.
        if (reactHelper != null) {
            reactHelper.onDestroy();
            reactHelper = null;
        }
    }

    static final class FloorReactHelper extends AbstractJDReactInitialHelper {
        final BabelRNFloor floor;

        FloorReactHelper(BabelRNFloor floor) {
            this.floor = floor;
        }

        /** RN 未消费返回键时交给所在页面 */
        @Override
        protected void defaultOnBackPressed() {
            ((Activity) floor.getContext()).onBackPressed();
        }

        @Override
        protected JDReactPackage getDefaultReactPackage() {
            return new JDReactBabelPackage();
        }

        @Override
        protected void initRootView(ReactRootView rootView) {
            // Clearing first keeps a single root view in the floor; -1 for both sizes is
            // MATCH_PARENT.
            floor.removeAllViews();
            floor.addView(rootView, -1, -1);
        }
    }
}
