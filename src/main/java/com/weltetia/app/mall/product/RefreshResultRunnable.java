/*
 * Packs the selection that ChildClickListener stored in CategoryFilterLayout into a bundle under
 * cid, field, catelogy_name and index. Passes the bundle to the fragment's closeAndRefresh2,
 * logging the values first when debug logging is on.
 */
package com.weltetia.app.mall.product;

import android.os.Bundle;

import com.weltetia.corelib.utils.Log;

final class RefreshResultRunnable implements Runnable{

    final ChildClickListener childClickListener;

    RefreshResultRunnable(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public final void run() {
        CategoryFilterLayout filterLayout = childClickListener.filterLayout;
        if (Log.D) {
            Log.d("BaseFilterLayout",
                    "setCatelogyResult() -->> " + "cid = " + filterLayout.cid + " field = "
                            + filterLayout.field + " name = " + filterLayout.name + " index = " + filterLayout.index);
        }
        Bundle resultBundle = new Bundle();
        resultBundle.putString("cid", filterLayout.cid);
        resultBundle.putString("field", filterLayout.field);
        resultBundle.putString("catelogy_name", filterLayout.name);
        resultBundle.putInt("index", filterLayout.index);
        // Positions still at Integer.MIN_VALUE are left out. initFromBundle reads them back with
        // that same default, so they stay unset.
        if (filterLayout.groupPosition >= 0) {
            resultBundle.putInt("group_position", filterLayout.groupPosition);
        }
        if (filterLayout.childPosition >= 0) {
            resultBundle.putInt("child_position", filterLayout.childPosition);
        }
        filterLayout.fragment.closeAndRefresh2(resultBundle);
    }

}
