/*
 * Handles clicks on entries of the personal home list, whose data is either a HomeConfig or a
 * ChannelEntity. For a HomeConfig it hides the item's red dot and records the config's red-dot
 * version. It then reports a click event chosen by functionId, with a parameter taken from the
 * adapter's extUserInfoResponse, and navigates; browse history goes through its own handler. For a
 * ChannelEntity it reports the position and label and jumps to the entity's protocol. Every click
 * must first pass CommonUtil's isCanClick check, and every accepted click hides the adapter's
 * arrow shade.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.view.MoreItem;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.entity.personal.ChannelEntity;
import com.weltetia.common.entity.personal.ExtUserInfo;
import com.weltetia.common.entity.personal.HomeConfig;

/**
 * @Description: PersonalHomeAdapter内部点击监听类，处理各种类型条目的点击情况
 */
final class HomeItemClickListener implements View.OnClickListener {

    final PersonalHomeAdapter homeAdapter;
    final MoreItem item;
    /**
     * Either a HomeConfig or a ChannelEntity. Any other type only hides the arrow shade and the
     * red dot.
     */
    final Object itemData;
    final int position;

    HomeItemClickListener(PersonalHomeAdapter adapter, MoreItem item, Object itemData, int position) {
        this.homeAdapter = adapter;
        this.item = item;
        this.itemData = itemData;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // When isCanClick returns false, the whole click is dropped, including the red-dot update
        // and the navigation.
        if (CommonUtil.getInstance().isCanClick()) {
            homeAdapter.setArrowShadeVisibility(View.GONE, true);
            String keyValue = "";

            this.item.setRedDotVisible(View.GONE);
            if (this.itemData instanceof HomeConfig) {
                // Recording the version marks this red dot as seen, so bindings that compare
                // reddotversion with RedDotStore stop showing it.
                RedDotStore.setRedDotTime(((HomeConfig) this.itemData).functionId, ((HomeConfig) this.itemData).reddotversion);
                // A null functionId is switched on as "", because a String switch calls hashCode on it.
                switch (((HomeConfig) this.itemData).functionId != null ? ((HomeConfig) this.itemData).functionId : "") {
                    case "shangpinguanzhu":
                        if (this.homeAdapter.extUserInfoResponse != null) {
                            ExtUserInfo info = this.homeAdapter.extUserInfoResponse.getExtUserInfo("followWareCount");
                            HomeClickReporter.reportClickWithParam(this.homeAdapter.activity, "MyJD_MyFollowProduct", info != null ? info.grayTest : "");
                        }
                        break;
                    // keyValue is first set to the dianpudongtai message. It is then replaced by
                    // the followVendorCount grayTest when that value is non-empty. If both are
                    // empty, the event is reported with the empty string.
                    case "dianpuguanzhu":
                        if (this.homeAdapter.extUserInfoResponse != null) {
                            ExtUserInfo temp = this.homeAdapter.extUserInfoResponse.getExtUserInfo("dianpudongtai");
                            if (temp != null && !TextUtils.isEmpty(temp.message)) {
                                keyValue = temp.message;
                            }
                            ExtUserInfo info2 = this.homeAdapter.extUserInfoResponse.getExtUserInfo("followVendorCount");
                            if (info2 != null && !TextUtils.isEmpty(info2.grayTest)) {
                                keyValue = info2.grayTest;
                            }
                        }
                        HomeClickReporter.reportClickWithParam(this.homeAdapter.activity, "MyJD_MyFollowShop", keyValue);
                        break;
                    case "liulanjilu":
                        ExtUserInfo extUserInfo = null;
                        if (this.homeAdapter.extUserInfoResponse != null) {
                            extUserInfo = this.homeAdapter.extUserInfoResponse.getExtUserInfo("liulanjilu");
                        }
                        if (extUserInfo != null) {
                            keyValue = extUserInfo.grayTest;
                        }
                        // Without a grayTest value, the event is reported with no parameter at all
                        // rather than with an empty one.
                        if (!TextUtils.isEmpty(keyValue)) {
                            HomeClickReporter.reportClickWithParam(this.homeAdapter.activity, "MyJD_HistoryLog", keyValue);
                            break;
                        } else {
                            HomeClickReporter.reportClick(this.homeAdapter.activity, "MyJD_HistoryLog");
                            break;
                        }
                    default:
                        break;
                }
                // Browse history is routed through handleBrowseHistoryConfig with the adapter's
                // browseHistorySwitches and returns early, so it never also reaches
                // handleHomeConfig.
                if (TextUtils.equals("liulanjilu", ((HomeConfig) this.itemData).functionId)) {
                    HomeJumpHelper.handleBrowseHistoryConfig(this.homeAdapter.activity, (HomeConfig) this.itemData, this.homeAdapter.browseHistorySwitches);
                    return;
                }
                HomeJumpHelper.handleHomeConfig(this.homeAdapter.activity, (HomeConfig) this.itemData);
            } else if (this.itemData instanceof ChannelEntity) {
                ChannelEntity channelEntity = (ChannelEntity) this.itemData;
                HomeClickReporter.reportRecommendApp(this.homeAdapter.activity, this.position, channelEntity.labelName);
                JumpUtil.execJump(this.homeAdapter.activity, channelEntity.protocol, 5);
            }
        }
    }
}
