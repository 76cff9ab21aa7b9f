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

/**
 * Handles the title bar and pop menu buttons of the web view.
 */
class CommonMFragmentWebViewNaviListener implements JDWebView.WebViewNaviListener {
    final CommonMFragment this$0;

    CommonMFragmentWebViewNaviListener(CommonMFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onClickMsg() {
        // Notices are marked read only for a logged-in user. The message center goes through the
        // login runnable either way.
        if (LoginUser.hasLogin()) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), this.this$0.mHttpGroupWithNPS.getHttpGroup());
        }
        LoginUser.getInstance().executeLoginRunnable(this.this$0.thisActivity, new CommonMFragmentMessageCenterTask(this));
    }

    @Override
    public void onClickHome() {
        try {
            CommonUtil.getInstance().gotoHomePage(this.this$0.thisActivity);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClickSearch() {
        SearchLauncher.startSearch(this.this$0.thisActivity);
    }

    @Override
    public void onClickShare() {
        // shareInfo may be null here, and the tracked URL then stays "".
        ShareUtil.showShareDialog(this.this$0.thisActivity, this.this$0.shareInfo, this.this$0.shareCallbackListener, this.this$0.shareClickCallbackListener);
        String shareUrl = "";
        if (this.this$0.shareInfo != null) {
            shareUrl = this.this$0.shareInfo.getUrl();
        }
        // Top-right share and pop-menu share differ only in the event id.
        JDMtaUtils.onClick(this.this$0.thisActivity, "MWebview_RightTopShare", this.this$0.TAG, shareUrl, this.this$0.mJdWebView.getFinalUrl());
    }

    @Override
    public void onClickPopShare() {
        ShareUtil.showShareDialog(this.this$0.thisActivity, this.this$0.shareInfo, this.this$0.shareCallbackListener, this.this$0.shareClickCallbackListener);
        String shareUrl = "";
        if (this.this$0.shareInfo != null) {
            shareUrl = this.this$0.shareInfo.getUrl();
        }
        JDMtaUtils.onClick(this.this$0.thisActivity, "MWebview_MoretoShare", this.this$0.TAG, shareUrl, this.this$0.mJdWebView.getFinalUrl());
    }

    @Override
    public void onClickMore() {
        if (this.this$0.mJdWebView != null) {
            NavigatorHolder jdWebViewHolder = this.this$0.mJdWebView.getNavigatorHolder();
            if (jdWebViewHolder != null) {
                // The tip variant of the menu shows only with the X5 extension present and the tip
                // due. showedX5Tip records that it was shown.
                if (this.this$0.mJdWebView.getWebView().getX5WebViewExtension() != null && WebViewHelper.needShowX5Tip()) {
                    jdWebViewHolder.showMoreMenu(true);
                    WebViewHelper.showedX5Tip();
                } else {
                    jdWebViewHolder.showMoreMenu(false);
                }
            }
        }
    }

    /**
     * Both cart buttons start the cart activity from the host activity.
     */
    @Override
    public void onClickCart() {
        Intent intent = new Intent(this.this$0.thisActivity, ShoppingCartNewActivity.class);
        this.this$0.thisActivity.startActivity(intent);
    }

    @Override
    public void onClickCustom(String url) {
        // Empty URLs open nothing, but the click is still tracked below.
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                // A substring match, so "https" counts too. A URL with no scheme throws here and
                // is caught. Open-app schemes are checked in both spellings because contains is
                // case-sensitive.
                if (uri.getScheme().contains("http")) {
                    // A new map holding only the target under "to" replaces the old one before
                    // getGenTokenUrl is called.
                    this.this$0.urlMap = new URLParamMap();
                    this.this$0.urlMap.put("to", url);
                    this.this$0.getGenTokenUrl();
                } else if (uri.getScheme().contains("openApp.jdMobile") || uri.getScheme().contains("openapp.jdmobile")) {
                    Intent intent = new Intent();
                    intent.setData(uri);
                    OpenSessionConfig.handleOpenAppIntent(this.this$0.getActivity(), intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JDMtaUtils.onClick(this.this$0.thisActivity, "MWebview_RightTopDIY", this.this$0.TAG, url, this.this$0.mJdWebView.getFinalUrl());
    }

    @Override
    public void onClickPopCart() {
        Intent intent = new Intent(this.this$0.thisActivity, ShoppingCartNewActivity.class);
        this.this$0.thisActivity.startActivity(intent);
    }

    /**
     * Same as onClickCustom except for the tracked event id.
     */
    @Override
    public void onClickPopCustom(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                if (uri.getScheme().contains("http")) {
                    this.this$0.urlMap = new URLParamMap();
                    this.this$0.urlMap.put("to", url);
                    this.this$0.getGenTokenUrl();
                } else if (uri.getScheme().contains("openApp.jdMobile") || uri.getScheme().contains("openapp.jdmobile")) {
                    Intent intent = new Intent();
                    intent.setData(uri);
                    OpenSessionConfig.handleOpenAppIntent(this.this$0.getActivity(), intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JDMtaUtils.onClick(this.this$0.thisActivity, "MWebview_MoretoDIY", this.this$0.TAG, url, this.this$0.mJdWebView.getFinalUrl());
    }
}
