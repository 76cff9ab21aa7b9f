/*
 * The module creates its fragment once in onInit, adding navigationFlag 2 to the module bundle
 * before attaching that bundle. Each onShow switches to that same fragment with 2.
 */
package com.weltetia.app.mall.navigationbar;

import com.weltetia.app.mall.CommonMFragment;
import com.weltetia.app.mall.basic.JDTaskModule;

/**
 * 导航栏中以M页打开的tab
 */
public class JDMFragment extends CommonMFragment {

    /**
     * 打开M页tab：url 与页面开关由 bundle 给出
     */
    public static class JDMM extends JDTaskModule {
        private JDMFragment fragment;

        @Override
        protected void onInit() {
            fragment = new JDMFragment();
            getBundle().putInt("com.360buy:navigationFlag", 2);
            fragment.setArguments(getBundle());
        }

        @Override
        protected void onShow() {
            switchFragment(fragment, 2);
        }
    }
}
