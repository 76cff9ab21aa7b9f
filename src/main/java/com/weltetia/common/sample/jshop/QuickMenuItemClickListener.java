/*
 * Handles taps on the quick menu popup. Item 0 marks messages read and, after a login step, opens
 * the message center; item 1 shares the dynamic page; other positions only close the popup.
 * dismiss is called after every tap, and the login-gated step calls it again when it runs.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class QuickMenuItemClickListener implements AdapterView.OnItemClickListener {
    final QuickFunctionClickListener owner;
    final View view;

    QuickMenuItemClickListener(QuickFunctionClickListener quickFunctionClickListener, View view) {
        this.owner = quickFunctionClickListener;
        this.view = view;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (i) {
            case 0:
                // getInstance is called with the logged-in name before the static
                // updateLastReadNotice records the current time for the "message" channel.
                PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
                PersonalMessageManager.updateLastReadNotice("message", System.currentTimeMillis(), this.owner.activity.getHttpGroupWithNPSGroup());
                // access$8000 gets false before the login step, so it runs whether or not
                // DismissMenuRunnable later runs.
                JshopDynaFragmentActivity.access$8000(this.owner.activity, false);
                LoginUser.getInstance().executeLoginRunnable(this.owner.activity, new DismissMenuRunnable(this));
                break;
            case 1:
                String str;
                String str2;
                String str3;
                String str4;
                // Share text comes from the parsed shareInfo when present; otherwise all four
                // fields come from string resources, never a mix of the two.
                if (this.owner.activity.messageInfo != null) {
                    str2 = this.owner.activity.messageInfo.title;
                    str = this.owner.activity.messageInfo.desc;
                    str4 = this.owner.activity.messageInfo.image;
                    str3 = this.owner.activity.messageInfo.url;
                } else {
                    str2 = this.owner.activity.getResources().getString(R.string.jshop_dynamic_share_title);
                    str = this.owner.activity.getResources().getString(R.string.jshop_dynamic_share_content);
                    str4 = this.owner.activity.getResources().getString(R.string.jshop_dynamic_share_image);
                    str3 = this.owner.activity.getResources().getString(R.string.jshop_dynamic_share_url);
                }
                JDMtaUtils.sendCommonData(this.owner.activity, "ShopDynamicState_Share", str3, "", this.owner.activity, "", "", "", "ShopDynamicState_Main", "");
                // desc fills both text slots of ShareInfo, and the image is passed as a URL string
                // with a null bitmap.
                ShareInfo shareInfo = new ShareInfo(str2, str, str, str3, "", "shareFromShop", str4, null);
                ShareUtil.showShareDialog(this.owner.activity, shareInfo);
                // Re-enables this.view, the view from the first quick-function click, one second
                // later.
                this.view.postDelayed(new EnableMenuViewRunnable(this), 1000L);
                break;
            default:
                break;
        }
        // Runs after every position, including unknown ones, so dismiss is reached on each tap.
        if (this.owner.activity.badgeListener != null) {
            this.owner.activity.badgeListener.dismiss();
        }
    }
}
