/*
 * Binds each address in the order address list to a row and keeps a holder of child views in the
 * row's tag. For each row it checks whether the address matches the activity's current selection.
 * It then shows or hides the selection icon and the default tag, and has the activity recolour the
 * name and phone. It also attaches click and long-click listeners for that address. Those
 * listeners reach the activity through this adapter's field to edit, select or offer options for
 * the address.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

final class AddressListAdapter extends MySimpleAdapter {
    final EditOrderAddressListActivity activity;

    AddressListAdapter(EditOrderAddressListActivity activity, IMyActivity myActivity,
                        List listData, int resource, String[] from, int[] to) {
        super(myActivity, listData, R.layout.modify_order_addr_list_item, from, to);
        this.activity = activity;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or recycles the row and fills the mapped fields; the code
        // below only adjusts it for this address.
        View row = super.getView(position, convertView, parent);
        UserAddress data = (UserAddress) getItem(position);
        if (data != null && row != null) {
            AddressViewHolder holder;
            // A recycled row already carries its holder in the tag, so the findViewById lookups
            // run once per inflated row.
            if (row.getTag() != null) {
                holder = (AddressViewHolder) row.getTag();
            } else {
                holder = new AddressViewHolder();
                holder.backgroundLayout = row.findViewById(R.id.layout_new_easy_buy_address_list_item_backgroud);
                holder.selectIcon = row.findViewById(R.id.imageview_new_easy_buy_address_list_item_select);
                holder.editLayout = row.findViewById(R.id.layout_edit_address_list_item);
                holder.tagView = ((TextView) row.findViewById(R.id.textview_new_easy_buy_address_list_item_tag));
                holder.addressView = ((TextView) row
                        .findViewById(R.id.textview_new_easy_buy_address_list_item_address));
                row.setTag(holder);
            }
            if (data.IsDefaultAddr()) {
                // leading spaces leave room for the default-address tag
                SpannableString addressText = new SpannableString("              " + data.getWhere());
                holder.tagView.setVisibility(View.VISIBLE);
                holder.addressView.setText(addressText);
            } else {
                // Non-default rows keep the address text the base adapter bound; only the tag is
                // hidden.
                holder.tagView.setVisibility(View.GONE);
            }
            boolean isSelected = false;

            UserAddress savedAddress = activity.selectedAddress;
            int requestCode = activity.requestCode;

            // A saved id of 0 is compared field by field through SettlementUtils. A positive saved
            // id must equal this item's positive id, and it never counts while the activity's
            // request code is 1101. A negative saved id or a null saved address leaves the row
            // unselected. Example: saved id 57, item id 57 and request code 1000 select the row.
            if (data != null && savedAddress != null) {
                long itemId = data.getId();
                long savedId = savedAddress.getId();
                if (savedId == 0L) {
                    isSelected = SettlementUtils.isSameAddress(data, savedAddress);
                } else if (savedId > 0L) {
                    if ((itemId > 0L) && (itemId == savedId) && (requestCode != 1101)) {
                        isSelected = true;
                    }
                }
            }

            if (isSelected) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
            }

            if (row != null) {
                TextView nameView = (TextView) row.findViewById(R.id.textview_new_easy_buy_address_list_item_name);
                TextView phoneView = (TextView) row.findViewById(R.id.textview_new_easy_buy_address_list_item_phone);
                int color;
                // Name and phone share one colour, and the activity applies it through
                // postTextViewUpdate rather than setting it here.
                if (isSelected) {
                    color = R.color.c_F23030;
                } else {
                    color = R.color.c_232326;
                }
                EditOrderAddressListActivity.postTextViewUpdate(activity, nameView, color);
                EditOrderAddressListActivity.postTextViewUpdate(activity, phoneView, color);
            }

            // New listeners are attached on every bind, because a recycled row may now show a
            // different address.
            holder.editLayout.setOnClickListener(new AddressClickListener(this, data, isSelected));

            // One long-click listener serves both the edit area and the row background, so both
            // open the same options.
            AddressLongClickListener longClickListener = new AddressLongClickListener(this, data);

            holder.editLayout.setOnLongClickListener(longClickListener);
            holder.backgroundLayout.setOnLongClickListener(longClickListener);

            AddressSelectClickListener selectClickListener = new AddressSelectClickListener(this, data);

            holder.backgroundLayout.setOnClickListener(selectClickListener);
        }

        return row;
    }

    /**
     * Holds the row's cached child views; the name and phone views are not cached and are looked
     * up on every bind.
     */
    final class AddressViewHolder {
        View     selectIcon;
        View     backgroundLayout;
        View     editLayout;
        TextView tagView;
        TextView addressView;
    }
}
