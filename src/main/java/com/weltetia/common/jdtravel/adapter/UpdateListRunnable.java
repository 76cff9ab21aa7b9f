/*
 * Swaps a PassengerAdapter's data list for the given one, then asks the adapter to redraw.
 */
package com.weltetia.common.jdtravel.adapter;

import java.util.List;

final class UpdateListRunnable
    implements Runnable
{
    final PassengerAdapter adapter;
    final List list;

    UpdateListRunnable(PassengerAdapter adapter, List list)
    {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public final void run()
    {
        adapter.mData = list;
        adapter.notifyDataSetChanged();
    }
}
