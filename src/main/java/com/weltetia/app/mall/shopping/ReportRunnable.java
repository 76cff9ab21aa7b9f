/*
 * Holds a list of items so that ShoppingCartUtil.reportPaySkus can run later for the fragment, for
 * example when this runnable is posted.
 */
package com.weltetia.app.mall.shopping;

import java.util.ArrayList;

class ReportRunnable implements Runnable {
    final JDShoppingCartFragment fragment;
    final ArrayList items;

    ReportRunnable(JDShoppingCartFragment cartFragment, ArrayList list) {
        fragment = cartFragment;
        items = list;
    }

    public void run() {
        ShoppingCartUtil.reportPaySkus(items, fragment.thisActivity, fragment);
    }
}
