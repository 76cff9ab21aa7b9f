package com.weltetia.common.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 标题栏下拉菜单: a popup that wraps its content, closes on a touch outside, and opens below an anchor
 * (showOrClose closes it when it is open).
 */
public class JDPopupWindow extends PopupWindow {

    private final Context context;

    public JDPopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addContent(View content) {
        setContentView(content);
    }

    /**
     * The view is the whole popup (e.g. a picture toast).
     */
    public void addRootContent(View content) {
        setContentView(content);
    }

    /**
     * Opens below anchor, moved by xOffset / yOffset pixels; closes when it is open.
     */
    public void showOrClose(View anchor, int xOffset, int yOffset) {
        if (isShowing()) {
            dismiss();
        } else if (anchor != null && anchor.getWindowToken() != null) {
            showAsDropDown(anchor, xOffset, yOffset);
        }
    }

    private ListView listView;
    private List<ListPopupWindowMoudle> modules;

    /**
     * A menu of rows, one per module: its text with the unread count, or a dot for a red point.
     */
    public void addContent(List<ListPopupWindowMoudle> modules) {
        this.modules = modules;
        listView = new ListView(context);
        setContentView(listView);
        refreshListView();
    }

    public void refreshListView() {
        if (listView == null || modules == null) {
            return;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(listView.getContext(), android.R.layout.simple_list_item_1);
        for (ListPopupWindowMoudle module : modules) {
            adapter.add(module.count > 0 ? module.info + " " + module.count : module.isShowRedPoint ? module.info + " \u2022" : module.info);
        }
        listView.setAdapter(adapter);
    }

    public void setListViewItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }
}
