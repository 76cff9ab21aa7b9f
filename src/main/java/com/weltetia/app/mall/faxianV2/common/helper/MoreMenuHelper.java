/*
 * Shows a popup menu on the anchor view, listing the report group's actions followed by the delete
 * group's, and hands the chosen action code to the click listener. Each action code is both the
 * menu item id and an index into NAMES, so it must be 0, 1 or 2.
 */
package com.weltetia.app.mall.faxianV2.common.helper;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏“更多”的菜单：先列举报的一组（分享、举报），再列删除的一组（作者本人才有）；弹出时告诉回调，点一项交给点击监听
 */
public class MoreMenuHelper {

    public static final int MENU_SHARE = 0;
    public static final int MENU_REPORT = 1;
    public static final int MENU_DELETE = 2;
    /**
     * Indexed by action code: MENU_SHARE, MENU_REPORT and MENU_DELETE map to these labels in
     * order.
     */
    private static final String[] NAMES = {"分享", "举报", "删除"};

    public interface Callback {
        void onShow();
    }

    public interface OnMenuClickListener {
        void onMenuClick(int action);
    }

    private final Activity activity;
    private final View anchor;
    private final List<Integer> actions = new ArrayList<>();
    private final Callback callback;
    private OnMenuClickListener onMenuClickListener;

    public MoreMenuHelper(Activity activity, View anchor, List<Integer> reportActions, List<Integer> deleteActions, Callback callback) {
        this.activity = activity;
        this.anchor = anchor;
        // The codes are copied at construction, so later changes to the caller's lists don't
        // change the menu; duplicates become repeated items.
        this.actions.addAll(reportActions);
        this.actions.addAll(deleteActions);
        this.callback = callback;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public void show() {
        // Nothing shows for a finishing activity or with no actions, and onShow is not called in
        // either case.
        if (activity.isFinishing() || actions.isEmpty()) {
            return;
        }
        PopupMenu menu = new PopupMenu(activity, anchor);
        for (int i = 0; i < actions.size(); i++) {
            // Item order is the list position; e.g. reportActions [0, 1] and deleteActions [2]
            // give Share, Report, Delete in that order.
            menu.getMenu().add(0, actions.get(i), i, NAMES[actions.get(i)]);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onMenuClick(item.getItemId());
                }
                // Returns true even when no listener is set, so the click counts as handled.
                return true;
            }
        });
        menu.show();
        callback.onShow();
    }
}
