package com.weltetia.app.mall.product.panel;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.weltetia.app.mall.utils.MyActivity;

/**
 * The product detail's menu drawer: open while its drawer layout shows it.
 */
public class DrawerMenuPanel {
    final MyActivity activity;
    final View view;

    public DrawerMenuPanel(MyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public boolean isOpen() {
        return view.getParent() instanceof DrawerLayout && ((DrawerLayout) view.getParent()).isDrawerOpen(view);
    }
}
