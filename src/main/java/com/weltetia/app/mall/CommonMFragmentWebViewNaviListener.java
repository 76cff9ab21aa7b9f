/*
 * Carries out the web view's navigator actions, with a top-bar and a pop-menu variant where both
 * exist. The share and custom actions also send a click event naming the button, the share or
 * custom URL, and the web view's final URL. Custom URLs are routed by scheme: http-like ones are
 * stored under the key to in a fresh urlMap and followed by getGenTokenUrl, while open-app ones
 * are wrapped in an intent for OpenSessionConfig.
 */
package com.weltetia.app.mall;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.app.mall.open.OpenSessionConfig;
import com.weltetia.app.mall.searchRefactor.util.SearchLauncher;
import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.utils.WebViewHelper;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.common.widget.NavigatorHolder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.URLParamMap;

class CommonMFragmentWebViewNaviListener implements JDWebView.WebViewNaviListener {
    final CommonMFragment fragment;

    CommonMFragmentWebViewNaviListener(CommonMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickMsg() {
        // For a logged-in user, the notice read time is updated first; the manager instance for
        // that user is obtained before the static update call.
        if (LoginUser.hasLogin()) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), this.fragment.mHttpGroupWithNPS.getHttpGroup());
        }
        // The message center task goes through executeLoginRunnable whether or not the user was
        // logged in at this point.
        LoginUser.getInstance().executeLoginRunnable(this.fragment.thisActivity, new CommonMFragmentMessageCenterTask(this));
    }

    @Override
    public void onClickHome() {
        // Any Throwable from opening home is caught and printed only when error logging is on, so
        // a failure there does not propagate out of the click.
        try {
            CommonUtil.getInstance().gotoHomePage(this.fragment.thisActivity);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClickSearch() {
        SearchLauncher.startSearch(this.fragment.thisActivity);
    }

    @Override
    public void onClickShare() {
        // The dialog receives the fragment's share listeners, which report the chosen platform and
        // the outcome back to the page.
        ShareUtil.showShareDialog(this.fragment.thisActivity, this.fragment.shareInfo, this.fragment.shareCallbackListener, this.fragment.shareClickCallbackListener);
        // With no share info, the click event carries an empty share URL.
        String shareUrl = "";
        if (this.fragment.shareInfo != null) {
            shareUrl = this.fragment.shareInfo.getUrl();
        }
        JDMtaUtils.onClick(this.fragment.thisActivity, "MWebview_RightTopShare", this.fragment.TAG, shareUrl, this.fragment.mJdWebView.getFinalUrl());
    }

    @Override
    public void onClickPopShare() {
        // Same as onClickShare except for the event name, which marks the more menu as the source.
        ShareUtil.showShareDialog(this.fragment.thisActivity, this.fragment.shareInfo, this.fragment.shareCallbackListener, this.fragment.shareClickCallbackListener);
        String shareUrl = "";
        if (this.fragment.shareInfo != null) {
            shareUrl = this.fragment.shareInfo.getUrl();
        }
        JDMtaUtils.onClick(this.fragment.thisActivity, "MWebview_MoretoShare", this.fragment.TAG, shareUrl, this.fragment.mJdWebView.getFinalUrl());
    }

    @Override
    public void onClickMore() {
        if (this.fragment.mJdWebView != null) {
            NavigatorHolder jdWebViewHolder = this.fragment.mJdWebView.getNavigatorHolder();
            if (jdWebViewHolder != null) {
                // The menu is shown with the tip flag only while the web view has an X5 extension
                // and the tip is still due, and showedX5Tip is called right after; in every other
                // case the flag is false.
                if (this.fragment.mJdWebView.getWebView().getX5WebViewExtension() != null && WebViewHelper.needShowX5Tip()) {
                    jdWebViewHolder.showMoreMenu(true);
                    WebViewHelper.showedX5Tip();
                } else {
                    jdWebViewHolder.showMoreMenu(false);
                }
            }
        }
    }

    @Override
    public void onClickCart() {
        Intent intent = new Intent(this.fragment.thisActivity, ShoppingCartNewActivity.class);
        this.fragment.thisActivity.startActivity(intent);
    }

    @Override
    public void onClickCustom(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                // Schemes containing http, https included, replace urlMap on every click with one
                // holding the target under to. A URL without a scheme makes getScheme null, and
                // the resulting exception is caught below, so nothing opens but the click is still
                // recorded.
                if (uri.getScheme().contains("http")) {
                    this.fragment.urlMap = new URLParamMap();
                    this.fragment.urlMap.put("to", url);
                    this.fragment.getGenTokenUrl();
                } else if (uri.getScheme().contains("openApp.jdMobile") || uri.getScheme().contains("openapp.jdmobile")) {
                    Intent intent = new Intent();
                    intent.setData(uri);
                    OpenSessionConfig.handleOpenAppIntent(this.fragment.getActivity(), intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The event is sent even for empty or failed URLs.
        JDMtaUtils.onClick(this.fragment.thisActivity, "MWebview_RightTopDIY", this.fragment.TAG, url, this.fragment.mJdWebView.getFinalUrl());
    }

    @Override
    public void onClickPopCart() {
        // Same as onClickCart: both open the cart screen without extras.
        Intent intent = new Intent(this.fragment.thisActivity, ShoppingCartNewActivity.class);
        this.fragment.thisActivity.startActivity(intent);
    }

    @Override
    public void onClickPopCustom(String url) {
        // Same routing as onClickCustom; only the event name differs.
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                if (uri.getScheme().contains("http")) {
                    this.fragment.urlMap = new URLParamMap();
                    this.fragment.urlMap.put("to", url);
                    this.fragment.getGenTokenUrl();
                } else if (uri.getScheme().contains("openApp.jdMobile") || uri.getScheme().contains("openapp.jdmobile")) {
                    Intent intent = new Intent();
                    intent.setData(uri);
                    OpenSessionConfig.handleOpenAppIntent(this.fragment.getActivity(), intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JDMtaUtils.onClick(this.fragment.thisActivity, "MWebview_MoretoDIY", this.fragment.TAG, url, this.fragment.mJdWebView.getFinalUrl());
    }
}
