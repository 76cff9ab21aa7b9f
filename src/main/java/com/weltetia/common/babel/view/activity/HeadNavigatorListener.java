/*
 * Routes each button press of a BabelHead's navigator to the cart, the message center, the main
 * frame, the share panel, search, back, or the reminder screen. Every override first calls the
 * superclass handler, then acts through head.thisActivity and head.headEntity, and most end by
 * passing a fixed event name to head.trackClick. Each Pop-prefixed override repeats its plain
 * counterpart, except onClickPopCart, which jumps through JumpUtil. Calendar, back and the pop
 * cart record no click.
 */
package com.weltetia.common.babel.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.localreminder.LocalReminderHelper;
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

class HeadNavigatorListener extends CommonNavigator.NavigatorClickListener {
    /**
     * Owning head view, read on every click for the activity and the header data.
     */
    final BabelHead head;

    HeadNavigatorListener(BabelHead parent) {
        super();
        head = parent;
    }

    @Override
    public void onClickCart() {
        super.onClickCart();
        Intent intent = new Intent(head.thisActivity, ShoppingCartNewActivity.class);
        // Started directly on the activity, since this listener belongs to a head rather than a
        // fragment.
        head.thisActivity.startActivity(intent);
        head.trackClick("Babel_Cart");
    }

    @Override
    public void onClickMsg() {
        super.onClickMsg();
        // Only a logged-in user has a read marker to update; guests go straight to the message
        // center.
        if (LoginUser.hasLogin()) {
            // The returned instance is discarded, so the call runs only for its effect with the
            // current user name before the static update.
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            // Marks the "message" channel as read up to now, using the HTTP group that the
            // activity supplies.
            PersonalMessageManager.updateLastReadNotice(
                    "message",
                    System.currentTimeMillis(),
                    head.thisActivity.getHttpGroupWithNPSGroup());
        }
        MessageCenterLauncher.startMessageCenter(head.thisActivity);
        head.trackClick("Babel_News");
    }

    @Override
    public void onClickHome() {
        super.onClickHome();
        // Any Throwable from the jump is swallowed and printed only under Log.E, so tracking still
        // happens.
        try {
            CommonUtil.getInstance().gotoMainFrameClearAllTask(head.thisActivity);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        head.trackClick("Babel_HomePage");
    }

    @Override
    public void onClickShare() {
        super.onClickShare();
        // Without share data in the header entity, no panel opens and no click is recorded.
        if (head.headEntity == null || head.headEntity.shareInfo == null) {
            return;
        }
        // Maps the share data onto a new ShareInfo, with avatar as the icon and content as the
        // summary.
        ShareInfo info = new ShareInfo();
        info.setUrl(head.headEntity.shareInfo.url);
        info.setIconUrl(head.headEntity.shareInfo.avatar);
        info.setTitle(head.headEntity.shareInfo.title);
        info.setSummary(head.headEntity.shareInfo.content);
        ShareUtil.panel(head.thisActivity, info);
        head.trackClick("Babel_Share");
    }

    @Override
    public void onClickSearch() {
        super.onClickSearch();
        DeepLinkProductListHelper.startSearchActivity(head.thisActivity, null);
        head.trackClick("Babel_Search");
    }

    @Override
    public void onClickPopMsg() {
        super.onClickPopMsg();
        if (LoginUser.hasLogin()) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.updateLastReadNotice(
                    "message",
                    System.currentTimeMillis(),
                    head.thisActivity.getHttpGroupWithNPSGroup());
        }
        MessageCenterLauncher.startMessageCenter(head.thisActivity);
        head.trackClick("Babel_News");
    }

    @Override
    public void onClickPopHome() {
        super.onClickPopHome();
        try {
            CommonUtil.getInstance().gotoMainFrameClearAllTask(head.thisActivity);
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        head.trackClick("Babel_HomePage");
    }

    @Override
    public void onClickPopSearch() {
        super.onClickPopSearch();
        DeepLinkProductListHelper.startSearchActivity(head.thisActivity, null);
        head.trackClick("Babel_Search");
    }

    @Override
    public void onClickPopShare() {
        super.onClickPopShare();
        if (head.headEntity == null || head.headEntity.shareInfo == null) {
            return;
        }
        ShareInfo info = new ShareInfo();
        info.setUrl(head.headEntity.shareInfo.url);
        info.setIconUrl(head.headEntity.shareInfo.avatar);
        info.setTitle(head.headEntity.shareInfo.title);
        info.setSummary(head.headEntity.shareInfo.content);
        ShareUtil.panel(head.thisActivity, info);
        head.trackClick("Babel_Share");
    }

    @Override
    public void onClickTitleBack() {
        super.onClickTitleBack();
        // Back is delegated to the activity and is not tracked.
        head.thisActivity.onTitleBack();
    }

    @Override
    public void onClickMore() {
        super.onClickMore();
        // Only records the click; any other effect comes from the superclass handler.
        head.trackClick("Babel_More");
    }

    @Override
    public void onClickPopCart() {
        super.onClickPopCart();
        // Opens target 109 with an empty Bundle through JumpUtil instead of starting the cart
        // activity, and records no click.
        JumpUtil.toTargetPage(head.thisActivity, 109, new Bundle());
    }

    @Override
    public void onClickCalendar() {
        super.onClickCalendar();
        // Opens the reminder screen, passing null as the second argument.
        LocalReminderHelper.launch(head.thisActivity, null);
    }

}
