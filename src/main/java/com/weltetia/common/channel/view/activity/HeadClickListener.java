/*
 * Handles clicks in the channel head fragment by view id. Title taps post a "channel_head_to_top"
 * event carrying the fragment's bid. Cart taps open the shopping cart screen, and the share button
 * opens a share panel built from the head entity. The search icon starts the channel-to-search
 * deep link. The analytics calls after the cart and share actions sit in try blocks, so a failure
 * there cannot undo the action already taken.
 */
package com.weltetia.common.channel.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;
import com.weltetia.app.pay.R;
import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

class HeadClickListener implements View.OnClickListener {

    final HeadFragment fragment;

    HeadClickListener(HeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleText:
            // The title text and the title image act the same, since either one may be the visible
            // title.
            case com.weltetia.app.mall.R.id.title_img: {// 回到顶部
                EventBus.getDefault().post(new HeadEvent("channel_head_to_top", fragment.getBid()));
                break;
            }
            case R.id.shopping_cart:// 购物车
            case R.id.shopping_car_count: {
                // The cart screen opens before the report. A failure while reading the cart srv
                // from the head entity is caught below.
                Intent it = new Intent(fragment.thisActivity, ShoppingCartNewActivity.class);
                fragment.thisActivity.startActivity(it);
                try {
                    JDMtaUtils.sendCommonData(fragment.thisActivity, "GeneralChannel_GotoShopcart",
                            "", "", fragment, fragment.headEntity.getCartSrv(), ShoppingCartNewActivity.class.getName(), "", fragment.page_id, null);
                } catch (Throwable e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case R.id.titleRightButton: {//分享
                // Without share data on the head entity, the click does nothing at all.
                if (fragment.headEntity != null && fragment.headEntity.share != null) {
                    ShareInfo shareInfo = new ShareInfo(fragment.headEntity.share.url, fragment.headEntity.share.title, fragment.headEntity.share.content, fragment.headEntity.share.avatar,
                            TextUtils.isEmpty(fragment.page_id) ? "" : fragment.page_id);
                    ShareUtil.panel(fragment.thisActivity, shareInfo);

                    try {
                        JDMtaUtils.sendCommonData(fragment.thisActivity, "GeneralChannel_Share",
                                "", "", fragment, fragment.headEntity.share.getSrv(), "", "", fragment.page_id, null);
                    } catch (Throwable e) {
                        if (Log.E) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case com.weltetia.app.mall.R.id.id_channel_title_search_iv://搜索
                // The search report sends the search parameter's srv, or "" when there is no
                // parameter.
                JDMtaUtils.sendCommonData(fragment.thisActivity, "GeneralChannel_Search",
                        "", "", fragment, fragment.headEntity.searchParam != null ? fragment.headEntity.searchParam.srv : "", "", "", fragment.page_id, null);
                boolean filter = false;
                // The global purchase filter is passed as true only when search is enabled
                // (ynSearch is 1) and the parameter's globalPurchaseFilter is 1. Otherwise false
                // is passed.
                if (fragment.headEntity != null && fragment.headEntity.ynSearch == 1 && fragment.headEntity.searchParam != null) {
                    filter = fragment.headEntity.searchParam.globalPurchaseFilter == 1;
                }
                DeepLinkProductListHelper.isChannelToSearch(fragment.thisActivity, filter);
                break;
            default:
                break;
        }
    }
}
