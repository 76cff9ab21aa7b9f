/*
 * Applies a data list to the pager and then runs the pager's afterLoad hook. A null or empty list
 * keeps the previous data and size, but afterLoad still runs.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class PagerDataRunnable implements Runnable {

    final JShopNewShopFigureViewPager pager;
    final ArrayList list;

    PagerDataRunnable(JShopNewShopFigureViewPager pager, ArrayList list) {
        this.pager = pager;
        this.list = list;
    }

    @Override
    public final void run() {
        if (Log.D) {
            Log.d("TAG", " -->> post run: begin");
        }

        if (null != list && list.size() > 0) {
            // size is taken from the list, so it always matches the data just passed to setData.
            pager.size = list.size();
            pager.setData(list);
        }

        if (pager.afterLoad != null) {
            pager.afterLoad.run();
        }
    }
}
