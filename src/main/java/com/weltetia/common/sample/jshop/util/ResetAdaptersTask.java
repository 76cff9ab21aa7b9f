/*
 * Clears the list and grid adapters of a ProductSearchList. reset() posts it through the activity,
 * and any null adapter is skipped.
 */
package com.weltetia.common.sample.jshop.util;

final class ResetAdaptersTask implements Runnable
{
    final ProductSearchList owner;

    ResetAdaptersTask(ProductSearchList productsearchlist)
    {
        owner = productsearchlist;
    }

    public final void run()
    {
        if (owner.listAdapter != null)
        {
            owner.listAdapter.reset();
        }
        if (owner.gridAdapter != null)
        {
            owner.gridAdapter.reset();
        }
    }
}
