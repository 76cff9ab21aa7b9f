/*
 * Keeps one 48dp side image at the bottom right of parent for the "cebianlan" config. refresh
 * looks the config up and hides the image when the user is logged out or the config has no
 * lableImage. Otherwise it creates the view once, reloads the image only when the URL changed,
 * rebinds the click and shows the view. onResume refreshes and onPause hides. setBottomOffset
 * works before or after the view exists.
 */
package com.weltetia.app.mall.personel.home.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 侧边栏：配置项 cebianlan 的图片贴在页面右侧，点击按配置跳转；未登录或没有配置时隐藏。
 */
public class CebianlanController {

    private final BaseActivity activity;
    private final ViewGroup parent;
    /**
     * Created on the first refresh that finds a usable config and never removed from parent
     * afterwards.
     */
    private ImageView sideView;
    /**
     * Last URL loaded into sideView, used to skip reloading the same picture.
     */
    private String imageUrl;
    /**
     * Bottom margin in pixels; kept so a value set before the view exists still applies.
     */
    private int bottomOffset;

    public CebianlanController(BaseActivity activity, ViewGroup parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public void refresh() {
        HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("cebianlan");
        // Any failed condition only hides an existing view; nothing is removed or reset.
        if (!LoginUserBase.hasLogin() || config == null || TextUtils.isEmpty(config.lableImage)) {
            onLogout();
            return;
        }
        if (sideView == null) {
            sideView = new ImageView(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DPIUtil.dip2px(48), DPIUtil.dip2px(48),
                    Gravity.RIGHT | Gravity.BOTTOM);
            // Applies an offset set before creation; later changes go through setBottomOffset.
            params.bottomMargin = bottomOffset;
            parent.addView(sideView, params);
        }
        // imageUrl survives hiding, so after logout and login with the same picture no reload
        // happens.
        if (!TextUtils.equals(imageUrl, config.lableImage)) {
            imageUrl = config.lableImage;
            JDImageUtils.displayImage(imageUrl, sideView);
        }
        // A fresh listener each refresh makes clicks use the config found by this refresh, not the
        // first one.
        sideView.setOnClickListener(new SideClickListener(config));
        sideView.setVisibility(View.VISIBLE);
    }

    public void onLogout() {
        if (sideView != null) {
            sideView.setVisibility(View.GONE);
        }
    }

    public void onResume() {
        refresh();
    }

    /**
     * 离开页面时收起
     */
    public void onPause() {
        // Only hides; the view stays in parent, and the next onResume shows it again if the
        // conditions still hold.
        onLogout();
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        // Without a view the value is just stored and used when refresh creates one.
        if (sideView != null && sideView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) sideView.getLayoutParams()).bottomMargin = bottomOffset;
            sideView.requestLayout();
        }
    }

    private class SideClickListener implements View.OnClickListener {

        private final HomeConfig config;

        SideClickListener(HomeConfig config) {
            this.config = config;
        }

        @Override
        public void onClick(View v) {
            HomeJumpHelper.handleHomeConfig(activity, config);
        }
    }
}
