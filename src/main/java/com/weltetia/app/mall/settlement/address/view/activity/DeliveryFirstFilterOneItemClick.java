/*
 * Adapter for the address suggestion list that builds each row itself: a row view is reused or
 * inflated from item_address, then its text is set to the item's title as returned by
 * activity.highlightMatch for activity.searchKey.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.AutoCompleteAddress;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * The suggestion rows: each title with the searched key highlighted.
 */
final class DeliveryFirstFilterOneItemClick extends MySimpleAdapter {
    final NewAddressBaseActivityNew activity;

    DeliveryFirstFilterOneItemClick(NewAddressBaseActivityNew activity, IMyActivity context, List data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated without a parent, and the root is then cast to TextView, so
        // item_address's root view must be a TextView.
        View view = convertView == null ? ImageUtil.inflate(activity, R.layout.item_address, null) : convertView;
        AutoCompleteAddress address = (AutoCompleteAddress) getItem(position);
        if (address != null) {
            // A null result from highlightMatch falls back to the plain title, and a null item
            // leaves a reused row's earlier text in place.
            SpannableString text = activity.highlightMatch(address.title, activity.searchKey);
            ((TextView) view).setText(text != null ? text : address.title);
        }
        return view;
    }
}
