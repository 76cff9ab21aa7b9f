/*
 * Builds the first group of the more menu as a list: MENU_SHARE when shareInfo is present, then
 * MENU_REPORT when canReport is 1.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.common.helper.MoreMenuHelper;
import com.weltetia.app.mall.faxianV2.model.bean.VideoBuyData;

import java.util.ArrayList;

/**
 * “更多”菜单的第一组：分享（有分享内容时），举报（服务端允许时）
 */
class ReportMenuActions extends ArrayList<Integer> {

    ReportMenuActions(VideoBuyActivity activity, VideoBuyData data) {
        // When both are added, share comes before report. With neither, the group is empty.
        if (data.shareInfo != null) {
            add(MoreMenuHelper.MENU_SHARE);
        }
        if (data.canReport == 1) {
            add(MoreMenuHelper.MENU_REPORT);
        }
    }
}
