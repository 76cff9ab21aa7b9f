/*
 * Handles a click on a brand entry. It reads the ViewHolder2 stored as the clicked TextView's tag
 * and hands it to the adapter's fragment, cast to SearchFilterFragment. It then reports a
 * "Searchlist_Allbrand" event.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.product.SearchFilterFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BrandClickListener implements View.OnClickListener {
    final FilterAdapter adapter;

    BrandClickListener(FilterAdapter filteradapter) {
        adapter = filteradapter;
    }

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException unless the clicked view is a TextView whose tag is a
        // ViewHolder2 or null.
        FilterAdapter.ViewHolder2 viewholder2 = (FilterAdapter.ViewHolder2)((TextView)view).getTag();
        ((SearchFilterFragment)adapter.productFragment).onFilterItemClick(viewholder2);
        JDMtaUtils.sendCommonData(adapter.context, "Searchlist_Allbrand", "", "onClick", adapter.context, "", "", "");
    }
}
