/*
 * Holds at most one helper at a time. loadReact destroys any previous helper, creates a
 * FragmentReactHelper and resumes it only if the fragment is already resumed. The fragment's
 * onResume, onPause and onDestroy forward to whichever helper is current. The nested helper
 * finishes the activity on unconsumed back presses, supplies the Babel react package and puts the
 * root view into reactContainer, skipping it if that container is still null.
 */
package com.weltetia.common.babelrn.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.ReactRootView;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.babel.common.jdreact.JDReactBabelPackage;
import com.weltetia.common.jdreactFramework.JDReactPackage;
import com.weltetia.common.jdreactFramework.utils.AbstractJDReactInitialHelper;

/**
 * 承载一个RN模块的Fragment：根视图放进 reactContainer，生命周期和返回键交给 AbstractJDReactInitialHelper
 */
public abstract class RNFragment extends BaseFragment {
    /**
     * Created by subclasses; the helper adds the RN root view here.
     */
    protected FrameLayout reactContainer;
    private AbstractJDReactInitialHelper reactHelper;

    public AbstractJDReactInitialHelper getReactHelper() {
        return reactHelper;
    }

    /**
     * bundlePath 为下载目录下的 js 包文件；为空时只在RN开发开关打开时加载
     */
    protected void loadReact(String bundlePath, String bundleName, String moduleName, Bundle launchOptions) {
        if (reactHelper != null) {
            reactHelper.onDestroy();
        }
        reactHelper = new FragmentReactHelper(this);
        reactHelper.initReactManager(null, bundlePath, "", thisActivity, bundleName, moduleName, launchOptions, false, 0, "");
        // If loaded before onResume, the override below resumes the helper later; if loaded
        // afterwards, it resumes now so the host is not left paused.
        if (isResumed()) {
            reactHelper.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reactHelper != null) {
            reactHelper.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (reactHelper != null) {
            reactHelper.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reactHelper != null) {
            reactHelper.onDestroy();
            // Nulling after destroy keeps later lifecycle calls from reaching a destroyed helper.
            reactHelper = null;
        }
    }

    static final class FragmentReactHelper extends AbstractJDReactInitialHelper {
        final RNFragment fragment;

        FragmentReactHelper(RNFragment fragment) {
            this.fragment = fragment;
        }

        /** RN 未消费返回键时关闭所在页面 */
        @Override
        protected void defaultOnBackPressed() {
            if (fragment.thisActivity != null) {
                fragment.thisActivity.finish();
            }
        }

        @Override
        protected JDReactPackage getDefaultReactPackage() {
            return new JDReactBabelPackage();
        }

        @Override
        protected void initRootView(ReactRootView rootView) {
            // A root view arriving while reactContainer is null is dropped, not added.
            if (fragment.reactContainer != null) {
                fragment.reactContainer.removeAllViews();
                fragment.reactContainer.addView(rootView, -1, -1);
            }
        }
    }
}
