/*
 * One object is both the more button's click listener and the menu's row listener, so the popup it
 * creates reports row taps back to it. The popup is kept in the activity's badgeCallback field and
 * reused on later clicks.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MessageCenterLauncher;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * The title's "more" button opens or closes the more menu: row 0 opens the message centre after
 * login, row 1 shows the share panel. The menu is built once and keeps the message badge.
 */
final class TitleMoreClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    TitleMoreClickListener(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final void onClick(View v) {
        // The first click builds the menu and pushes the current message channel's badge into it
        // before it is shown.
        if (activity.badgeCallback == null) {
            activity.badgeCallback = new MoreMenuPopupWindow(activity);
            activity.badgeCallback.setListViewItemClickListener(this);
            activity.updateMessageBadge(activity.messageChannel);
        }
        // The menu is anchored to the button and shifted up by 15 dp, converted to pixels.
        activity.badgeCallback.showOrClose(v, 0, -DPIUtil.dip2px(15.0f));
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), activity.getHttpGroupWithNPSGroup());
            LoginUser.getInstance().executeLoginRunnable(activity, new Runnable() {
                @Override
                public void run() {
                    MessageCenterLauncher.startMessageCenter(activity);
                }
            });
        } else if (position == 1) {
            activity.setShareVisibility(View.VISIBLE);
        }
        // Any row tap closes the menu, including rows other than 0 and 1.
        activity.badgeCallback.dismiss();
    }
}
