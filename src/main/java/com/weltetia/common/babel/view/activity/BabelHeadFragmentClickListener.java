/*
 * Handles the header navigator's actions for a BabelHeadFragment, matching BabelHeadClickListener
 * case by case but reading the fragment. Each handler uses fragment.thisActivity or the fragment
 * itself to open screens and fragment.trackClick to record the action under a fixed event name.
 * Message clicks update the read time using the fragment's HTTP group, then pass a runnable to
 * LoginUser that opens the message center. The popup cart goes through JumpUtil and is not
 * tracked.
 */
package com.weltetia.common.babel.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.searchRefactor.util.SearchLauncher;
import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.CommonNavigator;
import com.weltetia.corelib.utils.Log;

/**
 * CommonNavigator的各种点击事件监听
 */
final class BabelHeadFragmentClickListener extends CommonNavigator.ClickAdapter {

    /**
     * Supplies the activity, the header entity with share data, the HTTP group holder and click
     * tracking. It is read on every click, so later changes to headEntity are seen.
     */
    final BabelHeadFragment fragment;


    BabelHeadFragmentClickListener(BabelHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClickCart() {
        // Each override calls super first, so any handling in ClickAdapter runs before this
        // class's own.
        super.onClickCart();
        Intent cartIntent = new Intent(fragment.thisActivity, ShoppingCartNewActivity.class);
        // The cart is started through the fragment rather than through thisActivity, unlike the
        // activity header listener.
        fragment.startActivity(cartIntent);
        fragment.trackClick("Babel_Cart");
    }

    @Override
    public final void onClickMsg() {
        super.onClickMsg();
        // Only for a logged-in user is the "message" read time set to now. The HTTP group comes
        // from the fragment's mHttpGroupWithNPS, so that field must be set before the click.
        if(LoginUser.hasLogin()) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), fragment.mHttpGroupWithNPS.getHttpGroup());
        }
        // Tracking happens immediately, whether or not LoginUser ever runs this runnable to open
        // the message center.
        BabelHeadFragmentLoginRunnable loginRunnable = new BabelHeadFragmentLoginRunnable(this);
        LoginUser.getInstance().executeLoginRunnable(fragment.thisActivity, loginRunnable);
        fragment.trackClick("Babel_News");
    }

    @Override
    public final void onClickHome() {
        super.onClickHome();
        // A failure to return to the main frame is caught and printed only when Log.E is set, and
        // the click is still tracked.
        try {
            CommonUtil.getInstance().gotoMainFrameClearAllTask(fragment.thisActivity);
        } catch (Throwable e) {
            if(Log.E) {
                e.printStackTrace();
            }
        }
        fragment.trackClick("Babel_HomePage");
    }

    @Override
    public final void onClickShare() {
        super.onClickShare();
        // With no header entity or share info the tap does nothing, not even tracking. The avatar
        // maps to the icon url and the content maps to the summary.
        if(fragment.headEntity != null && fragment.headEntity.shareInfo != null){
            //调用分享
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setUrl(fragment.headEntity.shareInfo.getUrl());
            shareInfo.setIconUrl(fragment.headEntity.shareInfo.getAvatar());
            shareInfo.setTitle(fragment.headEntity.shareInfo.getTitle());
            shareInfo.setSummary(fragment.headEntity.shareInfo.getContent());
            ShareUtil.showShareDialog(fragment.thisActivity, shareInfo);
            fragment.trackClick("Babel_Share");
        }
    }

    @Override
    public final void onClickSearch() {
        super.onClickSearch();
        SearchLauncher.startSearch(fragment.thisActivity);
        fragment.trackClick("Babel_Search");
    }

    @Override
    public final void onClickPopMsg() {
        super.onClickPopMsg();
        // Same steps as onClickMsg, with the popup runnable, which also opens the message center.
        if(LoginUser.hasLogin()) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), fragment.mHttpGroupWithNPS.getHttpGroup());
        }
        BabelHeadFragmentPopLoginRunnable popLoginRunnable = new BabelHeadFragmentPopLoginRunnable(this);
        LoginUser.getInstance().executeLoginRunnable(fragment.thisActivity, popLoginRunnable);
        fragment.trackClick("Babel_News");
    }

    @Override
    public final void onClickPopHome() {
        super.onClickPopHome();
        try {
            CommonUtil.getInstance().gotoMainFrameClearAllTask(fragment.thisActivity);
        } catch (Throwable e) {
            if(Log.E) {
                e.printStackTrace();
            }
        }
        fragment.trackClick("Babel_HomePage");
    }

    @Override
    public final void onClickPopSearch() {
        super.onClickPopSearch();
        SearchLauncher.startSearch(fragment.thisActivity);
        fragment.trackClick("Babel_Search");
    }

    @Override
    public final void onClickPopShare() {
        super.onClickPopShare();
        // Same null checks and field mapping as onClickShare, so nothing is tracked when there is
        // nothing to share.
        if(fragment.headEntity != null && fragment.headEntity.shareInfo != null){
            //调用分享
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setUrl(fragment.headEntity.shareInfo.getUrl());
            shareInfo.setIconUrl(fragment.headEntity.shareInfo.getAvatar());
            shareInfo.setTitle(fragment.headEntity.shareInfo.getTitle());
            shareInfo.setSummary(fragment.headEntity.shareInfo.getContent());
            ShareUtil.showShareDialog(fragment.thisActivity, shareInfo);
            fragment.trackClick("Babel_Share");
        }
    }

    @Override
    public final void onClickTitleBack() {
        super.onClickTitleBack();
        // Back goes through the activity's onTitleBack, even though this listener belongs to a
        // fragment, and is not tracked.
        fragment.thisActivity.onTitleBack();
    }

    @Override
    public final void onClickMore() {
        super.onClickMore();
        // More is only tracked; this class does nothing else for it.
        fragment.trackClick("Babel_More");
    }

    @Override
    public final void onClickPopCart() {
        super.onClickPopCart();
        // Unlike onClickCart, this uses JumpUtil with an empty bundle and records no click.
        JumpUtil.toTargetPage(fragment.thisActivity, 109, new Bundle());
    }
}
