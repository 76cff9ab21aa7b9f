/*
 * Popup menu that starts with message, home and share rows and can add or remove a store-details
 * row on request. Each setter changes either the shared menuItems list or the message row in
 * place, then calls refreshListView so the shown list matches.
 */
package com.weltetia.common.sample.jshop;

import android.content.Context;

import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.common.widget.popupwindow.ListPopupWindowMoudle;

import java.util.ArrayList;
import java.util.List;

/**
 * 含消息、首页、分享及店铺详情项的弹出菜单
 *
 */
public final class MineMenuPopupWindow extends JDPopupWindow {
    public MineMenuPopupWindow(Context context) {
        super(context);
        // 添加进入列表的抬头类型
        menuItems.add(messageItem);
        menuItems.add(homeItem);
        menuItems.add(shareItem);
        addContent(menuItems);
    }

    /**
     * Backing list handed to addContent in the constructor; later changes to it rely on
     * refreshListView to be shown.
     */
    private List<ListPopupWindowMoudle> menuItems = new ArrayList<ListPopupWindowMoudle>();

    private ListPopupWindowMoudle messageItem = new ListPopupWindowMoudle("res:///2130841096", "消息", false, 0);
    private ListPopupWindowMoudle homeItem = new ListPopupWindowMoudle("res:///2130841095", "首页", false, 0);
    private ListPopupWindowMoudle shareItem = new ListPopupWindowMoudle("res:///2130840295", "分享", false, 0);
    private ListPopupWindowMoudle storeItem = new ListPopupWindowMoudle("res:///2130840296", "店铺详情", false, 0);

    /**
     * 为true时移除店铺详情项，为false时添加
     *
     * @param hidden
     */
    public final void setStoreItemVisible(boolean hidden) {
        // The contains checks keep the store row from being added twice or removed when it is
        // absent. refreshListView still runs either way.
        if (menuItems != null && storeItem != null) {
            if (hidden && menuItems.contains(storeItem)) {
                menuItems.remove(storeItem);
            } else if (!hidden && !menuItems.contains(storeItem)) {
                menuItems.add(storeItem);
            }
        }
        refreshListView();
    }

    public final void setMessageRedPoint(boolean isShowRedPoint) {
        if (messageItem != null) {
            // Turning the red point on or off clears any count, so the message row shows a dot or
            // a number, not both.
            messageItem.count = 0;
            messageItem.isShowRedPoint = isShowRedPoint;
        }
        refreshListView();
    }

    public final void setMessageCount(int count) {
        if (messageItem != null) {
            // Setting a count turns the red point off; setMessageRedPoint in turn clears the
            // count.
            messageItem.count = count;
            messageItem.isShowRedPoint = false;
        }
        refreshListView();
    }
}
