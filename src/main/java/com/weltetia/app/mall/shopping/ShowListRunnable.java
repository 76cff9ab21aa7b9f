/*
 * Runnable that defers a payment statistics call. When run, it passes the stored list, the
 * fragment's activity, the fragment and the index to CartStatistics.sendPayMta.
 */
package com.weltetia.app.mall.shopping;

import java.util.ArrayList;

final class ShowListRunnable
    implements Runnable
{

    ShowListRunnable(JDShoppingCartFragment jdShoppingCartFragment, ArrayList arrayList, int i)
    {
        fragment = jdShoppingCartFragment;
        list = arrayList;
        index = i;
    }

    @Override
    public final void run()
    {
        CartStatistics.sendPayMta(list, fragment.thisActivity, fragment, index);
    }

    final ArrayList list;
    final int index;
    final JDShoppingCartFragment fragment;
}
