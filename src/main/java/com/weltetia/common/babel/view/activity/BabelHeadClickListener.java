/*
 * Handles the header navigator's actions for a BabelHead: cart, messages, home, share, search,
 * back, more, and their popup-menu variants. Each handler reads head.thisActivity at click time to
 * open a screen and calls head.trackClick with a fixed event name. Message clicks update the read
 * time for a logged-in user, then pass a runnable to LoginUser that opens the message center.
 * Popup handlers mirror the plain ones, except that the popup cart goes through JumpUtil.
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
final class BabelHeadClickListener extends CommonNavigator.ClickAdapter {

    /**
     * Supplies the activity used for navigation, the header entity holding share data, and click
     * tracking. It is read on each click, so share data set after construction is still used.
     */
    final BabelHead head;


    BabelHeadClickListener(BabelHead head) {
        this.head = head;
    }

    @Override
    public final void onClickCart() {
        // Every override calls super first, so any handling in ClickAdapter still runs before this
        // class's own.
        super.onClickCart();
        Intent cartIntent = new Intent(head.thisActivity, ShoppingCartNewActivity.class);
        head.thisActivity.startActivity(cartIntent);
        head.trackClick("Babel_Cart");
    }

    @Override
    public final void onClickMsg() {
        super.onClickMsg();
        // The read time of "message" notices is set to now only for a logged-in user, using the
        // activity's HTTP group. The user-named manager instance is requested before the static
        // update.
        if(LoginUser.hasLogin()) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), head.thisActivity.getHttpGroupWithNPSGroup());
        }
        // The message center opens only when LoginUser runs this runnable, but the click is
        // tracked at once either way.
        BabelHeadLoginRunnable loginRunnable = new BabelHeadLoginRunnable(this);
        LoginUser.getInstance().executeLoginRunnable(head.thisActivity, loginRunnable);
        head.trackClick("Babel_News");
    }

    @Override
    public final void onClickHome() {
        super.onClickHome();
        // Any failure to return to the main frame is caught and printed only when Log.E is set,
        // and the click is still tracked.
        try {
            CommonUtil.getInstance().gotoMainFrameClearAllTask(head.thisActivity);
        } catch (Throwable e) {
            if(Log.E) {
                e.printStackTrace();
            }
        }
        head.trackClick("Babel_HomePage");
    }

    @Override
    public final void onClickShare() {
        super.onClickShare();
        // Without a header entity or share info the tap does nothing, not even tracking. The
        // avatar becomes the share icon url and the content becomes the summary.
        if(head.headEntity != null && head.headEntity.shareInfo != null){
            //调用分享
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setUrl(head.headEntity.shareInfo.getUrl());
            shareInfo.setIconUrl(head.headEntity.shareInfo.getAvatar());
            shareInfo.setTitle(head.headEntity.shareInfo.getTitle());
            shareInfo.setSummary(head.headEntity.shareInfo.getContent());
            ShareUtil.showShareDialog(head.thisActivity, shareInfo);
            head.trackClick("Babel_Share");
        }
    }

    @Override
    public final void onClickSearch() {
        super.onClickSearch();
        SearchLauncher.startSearch(head.thisActivity);
        head.trackClick("Babel_Search");
    }

    @Override
    public final void onClickPopMsg() {
        super.onClickPopMsg();
        // Same steps as onClickMsg, but with the popup runnable, which also opens the message
        // center.
        if(LoginUser.hasLogin()) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), head.thisActivity.getHttpGroupWithNPSGroup());
        }
        BabelHeadPopLoginRunnable popLoginRunnable = new BabelHeadPopLoginRunnable(this);
        LoginUser.getInstance().executeLoginRunnable(head.thisActivity, popLoginRunnable);
        head.trackClick("Babel_News");
    }

    @Override
    public final void onClickPopHome() {
        super.onClickPopHome();
        try {
            CommonUtil.getInstance().gotoMainFrameClearAllTask(head.thisActivity);
        } catch (Throwable e) {
            if(Log.E) {
                e.printStackTrace();
            }
        }
        head.trackClick("Babel_HomePage");
    }

    @Override
    public final void onClickPopSearch() {
        super.onClickPopSearch();
        SearchLauncher.startSearch(head.thisActivity);
        head.trackClick("Babel_Search");
    }

    @Override
    public final void onClickPopShare() {
        super.onClickPopShare();
        // Same null checks and field mapping as onClickShare, including skipping tracking when
        // there is nothing to share.
        if(head.headEntity != null && head.headEntity.shareInfo != null){
            //调用分享
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setUrl(head.headEntity.shareInfo.getUrl());
            shareInfo.setIconUrl(head.headEntity.shareInfo.getAvatar());
            shareInfo.setTitle(head.headEntity.shareInfo.getTitle());
            shareInfo.setSummary(head.headEntity.shareInfo.getContent());
            ShareUtil.showShareDialog(head.thisActivity, shareInfo);
            head.trackClick("Babel_Share");
        }
    }

    @Override
    public final void onClickTitleBack() {
        super.onClickTitleBack();
        // Back is delegated to the activity's onTitleBack and is not tracked.
        head.thisActivity.onTitleBack();
    }

    @Override
    public final void onClickMore() {
        super.onClickMore();
        // Only records the click; this class does nothing else for More.
        head.trackClick("Babel_More");
    }

    @Override
    public final void onClickPopCart() {
        super.onClickPopCart();
        // Unlike onClickCart, this goes through JumpUtil and records no click data.
        JumpUtil.toTargetPage(head.thisActivity, 109, new Bundle());
    }
}
