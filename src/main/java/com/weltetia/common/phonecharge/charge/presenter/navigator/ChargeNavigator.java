package com.weltetia.common.phonecharge.charge.presenter.navigator;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.phonecharge.PhoneChargeFlowListActivity;
import com.weltetia.common.phonecharge.PhoneChargeOrderlistActivity;
import com.weltetia.common.phonecharge.charge.engin.entity.PczConfig;
import com.weltetia.common.phonecharge.game.QBGameOrderListActivity;

import java.util.List;

/**
 * The jumps of the charge page (ChargeActivity): the mobile hall and help pages (web), and the
 * title's more menu: help and the open tab's charge orders.
 */
public class ChargeNavigator extends BaseNavigator {
    final Activity activity;

    public ChargeNavigator(Activity activity) {
        this.activity = activity;
    }

    public void openMobileHall(String url) {
        openWeb(url);
    }

    /** The help page, at the open tab's entry (helpId, -1 for none). */
    public void openHelp(String url, int helpId) {
        openWeb(TextUtils.isEmpty(url) || helpId < 0 ? url : url + (url.contains("?") ? "&" : "?") + "id=" + helpId);
    }

    void openWeb(String url) {
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url));
        }
    }

    /** The more menu: 帮助 and 充值记录 (phone bills, data packs, or QQ and game orders). */
    public void showMorePopup(Activity activity, View anchor, String helpUrl, List<PczConfig.MoreInfoListBean> moreInfoList, int serviceType) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.getMenu().add(0, 0, 0, "帮助");
        menu.getMenu().add(0, 1, 1, "充值记录");
        Class<?> orders = serviceType == 1 ? PhoneChargeFlowListActivity.class
                : serviceType >= 2 ? QBGameOrderListActivity.class : PhoneChargeOrderlistActivity.class;
        menu.setOnMenuItemClickListener(new MoreMenuClickListener(this, helpUrl, orders));
        menu.show();
    }
}
