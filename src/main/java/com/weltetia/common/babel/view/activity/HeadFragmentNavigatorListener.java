/*
 * Routes each button press of a BabelHeadFragment's navigator to a screen: the cart, the message
 * center, the main frame, the share panel, search, or back. Every override first calls the
 * superclass handler, then works through the fragment's thisActivity, headEntity and
 * mHttpGroupWithNPS fields. Most handlers end by passing a fixed event name to
 * fragment.trackClick. Each Pop-prefixed override repeats its plain counterpart, except
 * onClickPopCart, which jumps through JumpUtil. Back and the pop cart record no click, and share
 * records none when it returns early.
 */
package com.weltetia.common.babel.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MessageCenterLauncher;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.CommonNavigator;
import com.weltetia.corelib.utils.Log;

class HeadFragmentNavigatorListener extends CommonNavigator.NavigatorClickListener {
    /**
     * Owning fragment, read on every click for the activity, the header data and the HTTP group.
     */
    final BabelHeadFragment fragment;

    HeadFragmentNavigatorListener(BabelHeadFragment parent){
        super();
        fragment = parent;
    }

    @Override
    public void onClickCart() {
        super.onClickCart();
        // The cart screen is opened through fragment.startActivity with an explicit intent.
        Intent intent = new Intent(fragment.thisActivity, ShoppingCartNewActivity.class);
        fragment.startActivity(intent);
        fragment.trackClick("Babel_Cart");
    }

    @Override
    public void onClickMsg() {
        super.onClickMsg();
        // Only a logged-in user has a read marker to update; guests go straight to the message
        // center.
        if (LoginUser.hasLogin()) {
            // The returned instance is discarded, so this call runs only for its effect with the
            // current user name, before the static update below.
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            // Marks the "message" channel as read up to the current time, sent through the
            // fragment's HTTP group.
            PersonalMessageManager.updateLastReadNotice(
                    "message",
                    System.currentTimeMillis(),
                    fragment.mHttpGroupWithNPS.getHttpGroup());
        }
        MessageCenterLauncher.startMessageCenter(fragment.thisActivity);
        fragment.trackClick("Babel_News");
    }

    @Override
    public void onClickHome() {
        super.onClickHome();
        // Any Throwable from the jump is swallowed and only printed when Log.E is set, so the
        // tracking call below still runs.
        try {
            CommonUtil.getInstance().gotoMainFrameClearAllTask(fragment.thisActivity);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        fragment.trackClick("Babel_HomePage");
    }

    @Override
    public void onClickShare() {
        super.onClickShare();
        // Without share data in the header entity, no panel opens and no click is recorded.
        if (fragment.headEntity == null || fragment.headEntity.shareInfo == null) {
            return;
        }
        // Builds a fresh ShareInfo from the header's share data: avatar becomes the icon and
        // content becomes the summary.
        ShareInfo info = new ShareInfo();
        info.setUrl(fragment.headEntity.shareInfo.url);
        info.setIconUrl(fragment.headEntity.shareInfo.avatar);
        info.setTitle(fragment.headEntity.shareInfo.title);
        info.setSummary(fragment.headEntity.shareInfo.content);
        ShareUtil.panel(fragment.thisActivity, info);
        fragment.trackClick("Babel_Share");
    }

    @Override
    public void onClickSearch() {
        super.onClickSearch();
        DeepLinkProductListHelper.startSearchActivity(fragment.thisActivity, null);
        fragment.trackClick("Babel_Search");
    }

    @Override
    public void onClickPopMsg() {
        super.onClickPopMsg();
        if (LoginUser.hasLogin()) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.updateLastReadNotice(
                    "message",
                    System.currentTimeMillis(),
                    fragment.mHttpGroupWithNPS.getHttpGroup());
        }
        MessageCenterLauncher.startMessageCenter(fragment.thisActivity);
        fragment.trackClick("Babel_News");
    }

    @Override
    public void onClickPopHome() {
        super.onClickPopHome();
        try {
            CommonUtil.getInstance().gotoMainFrameClearAllTask(fragment.thisActivity);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        fragment.trackClick("Babel_HomePage");
    }

    @Override
    public void onClickPopSearch() {
        super.onClickPopSearch();
        DeepLinkProductListHelper.startSearchActivity(fragment.thisActivity, null);
        fragment.trackClick("Babel_Search");
    }

    @Override
    public void onClickPopShare() {
        super.onClickPopShare();
        if (fragment.headEntity == null || fragment.headEntity.shareInfo == null) {
            return;
        }
        ShareInfo info = new ShareInfo();
        info.setUrl(fragment.headEntity.shareInfo.url);
        info.setIconUrl(fragment.headEntity.shareInfo.avatar);
        info.setTitle(fragment.headEntity.shareInfo.title);
        info.setSummary(fragment.headEntity.shareInfo.content);
        ShareUtil.panel(fragment.thisActivity, info);
        fragment.trackClick("Babel_Share");
    }

    @Override
    public void onClickTitleBack() {
        super.onClickTitleBack();
        // Back is left entirely to the activity and is not tracked.
        fragment.thisActivity.onTitleBack();
    }

    @Override
    public void onClickMore() {
        super.onClickMore();
        // Only records the click; anything else is up to the superclass handler.
        fragment.trackClick("Babel_More");
    }

    @Override
    public void onClickPopCart() {
        super.onClickPopCart();
        // Unlike onClickCart, this opens target 109 with an empty Bundle through JumpUtil and
        // records no click.
        JumpUtil.toTargetPage(fragment.thisActivity, 109, new Bundle());
    }
}
