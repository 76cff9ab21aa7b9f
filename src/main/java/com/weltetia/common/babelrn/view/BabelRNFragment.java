/*
 * onCreateViews builds the vertical layout and then calls init. init reads the arguments and
 * derives a per-instance fragment id. Only when "doge" parses to an entity with a module name does
 * it load that module through RNFragment.loadReact, with the full arguments plus the id as launch
 * options. The other methods are hooks with empty or null defaults, plus a padding switch for
 * transparent status bars.
 */
package com.weltetia.common.babelrn.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jd.framework.json.JDJSON;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.babelrn.entity.BabelRNEntity;
import com.weltetia.common.jdreactFramework.download.PluginVersion;
import com.weltetia.common.jdreactFramework.download.ReactNativeFileManager;

import java.io.File;

/**
 * 通天塔RN页面：参数 "doge" 中的RN实体（js包、模块名）决定加载的模块；
 * 自上而下为头部占位 headerView、tab区域 tabContainer、RN内容。
 * RN 通过 JDReactMessageEvent 的 "fragmentId"（启动参数中传入）找到本页面。
 */
public class BabelRNFragment extends RNFragment {
    /**
     * Starts at height 0, so it takes no space until a subclass sizes it.
     */
    protected View headerView;
    protected LinearLayout tabContainer;
    protected boolean isTopBarGone;
    protected String babelId;
    /**
     * For example, babelId "123" with identity hash 4567 gives "123_4567", so two fragments for
     * the same activity get different ids.
     */
    protected String reactFragmentId;
    /** 为 true 时子页面的tab切换不再上报 */
    protected boolean ignoreTabChange;
    protected BabelRNEntity rnEntity;

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(thisActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        headerView = new View(thisActivity);
        root.addView(headerView, new LinearLayout.LayoutParams(-1, 0));
        tabContainer = new LinearLayout(thisActivity);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabContainer, new LinearLayout.LayoutParams(-1, -2));
        reactContainer = new FrameLayout(thisActivity);
        // Height 0 with weight 1 gives the RN area whatever height the header and tabs leave.
        root.addView(reactContainer, new LinearLayout.LayoutParams(-1, 0, 1f));
        // init runs only after reactContainer exists, because the helper puts the RN root view
        // there.
        init();
        return root;
    }

    /**
     * 读取参数并加载RN模块；子类在 super.init() 之后布置头部
     */
    protected void init() {
        // Missing arguments become an empty bundle, so the reads below fall back to their
        // defaults.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        isTopBarGone = args.getBoolean("isTopBarGone");
        // parentActivityId wins, then activityId, then "", which still yields an id such as
        // "_4567".
        babelId = args.getString("parentActivityId", args.getString("activityId", ""));
        reactFragmentId = babelId + "_" + System.identityHashCode(this);
        String doge = args.getString("doge");
        if (!TextUtils.isEmpty(doge)) {
            try {
                rnEntity = JDJSON.parseObject(doge, BabelRNEntity.class);
            } catch (Exception e) {
                rnEntity = null;
            }
        }
        // Without a module name nothing is loaded and reactContainer stays empty.
        if (rnEntity == null || TextUtils.isEmpty(rnEntity.moduleName)) {
            return;
        }
        // Copying the arguments passes every original extra through to RN alongside fragmentId.
        Bundle launchOptions = new Bundle(args);
        launchOptions.putString("fragmentId", reactFragmentId);
        PluginVersion plugin = ReactNativeFileManager.getPluginDir(rnEntity.jsBundleName);
        String bundlePath = plugin != null && plugin.pluginDir != null
                ? plugin.pluginDir + File.separator + rnEntity.jsBundleName + ".jsbundle" : null;
        loadReact(bundlePath, rnEntity.jsBundleName, rnEntity.moduleName, launchOptions);
    }

    /**
     * 页面内嵌的子页面（H5）；普通RN页面没有子页面，沉浸式页面覆写
     */
    public BaseFragment createPageFragment(String url) {
        return null;
    }

    /**
     * 子页面tab切换的上报；普通RN页面没有上层需要知道，沉浸式页面覆写
     */
    protected void notifyParentTabChanged(int position) {
    }

    /**
     * 状态栏透明的页面里，开启着色时RN内容从状态栏下方开始，关闭时RN铺到状态栏下
     */
    protected void enableStatusBarTint(boolean enable) {
        if (reactContainer != null && thisActivity != null && thisActivity.isStatusBarTransparentEnable()) {
            // For example, a status bar height of 60 gives top padding 60 when tint is on and 0
            // when off; pages whose status bar is not transparent keep their padding.
            reactContainer.setPadding(0, enable ? thisActivity.getStatusHeight() : 0, 0, 0);
        }
    }
}
