/*
 * List adapter for address suggestions that renders each AutoCompleteAddress title as a single
 * TextView row, with the activity's current searchKey highlighted through highlightKeyword.
 */
package com.weltetia.app.mall.settlement.view.activity;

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

final class AddressSuggestionAdapter extends MySimpleAdapter
{
    final NewAddressBaseActivity activity;

    AddressSuggestionAdapter(NewAddressBaseActivity activity, IMyActivity context, List dataSource,
            int resource, String[] from, int[] to)
    {
        // The superclass receives the data list and the from/to mapping, with item_address as the
        // row layout.
        super(context, dataSource, R.layout.item_address, from, to);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {

        // The superclass still runs for each row, but the view returned here is either convertView
        // or a fresh item_address inflation.
        super.getView(position, convertView, parent);
        View view = convertView;
        if (convertView == null)
        {
            view = ImageUtil.inflate(activity, R.layout.item_address, null);
        }

        // The cast requires the root view of item_address to be a TextView.
        TextView v = (TextView) view;

        AutoCompleteAddress address = (AutoCompleteAddress) getItem(position);
        if (address != null)
        {
            SpannableString content = activity.highlightKeyword(address.title, activity.searchKey);
            // If highlightKeyword returns null, setText is skipped, so a recycled row keeps the
            // text it last showed.
            if (content != null)
            {
                v.setText(content);
            }
        }
        return view;
    }

}
