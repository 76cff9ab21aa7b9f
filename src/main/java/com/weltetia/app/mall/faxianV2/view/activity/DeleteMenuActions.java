/*
 * Builds the delete group of the more menu: a list that holds MENU_DELETE only when the data's
 * canDelete is 1.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.faxianV2.common.helper.MoreMenuHelper;
import com.weltetia.app.mall.faxianV2.model.bean.VideoBuyData;

import java.util.ArrayList;

/**
 * “更多”菜单的第二组：删除，只在服务端说这是用户自己的视频时
 */
class DeleteMenuActions extends ArrayList<Integer> {

    DeleteMenuActions(VideoBuyActivity activity, VideoBuyData data) {
        // Any other canDelete value, such as 0, leaves the group empty.
        if (data.canDelete == 1) {
            add(MoreMenuHelper.MENU_DELETE);
        }
    }
}
