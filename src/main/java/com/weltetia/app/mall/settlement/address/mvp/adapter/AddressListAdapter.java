/*
 * Binds each saved address to a row built by the base adapter and wires that row to the list
 * activity, which holds the chosen address and the request code that decide the highlight. Each
 * bind sets the tag, highlight, text color and every listener again, so a recycled row never keeps
 * another address's look or handlers. Taps, edits and long presses call back into the activity. A
 * long press also counts listData at that moment to choose which dialog opens.
 */
package com.weltetia.app.mall.settlement.address.mvp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.app.mall.settlement.address.view.activity.EditOrderAddressListActivity;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * Rows of the order's address list: the selected address is marked, the edit area opens the
 * editor, a long press offers default and delete, and a tap on the row chooses the address.
 */
public class AddressListAdapter extends MySimpleAdapter {
    private final EditOrderAddressListActivity activity;
    /**
     * Kept so the addresses can be counted when a long press happens, not when the row was bound.
     */
    private final List<UserAddress> listData;

    public AddressListAdapter(EditOrderAddressListActivity activity, List<UserAddress> listData, int resource, String[] from, int[] to) {
        super(activity, listData, resource, from, to);
        this.activity = activity;
        this.listData = listData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final UserAddress address = (UserAddress) getItem(position);
        // Without an item or a row nothing is bound, and the base adapter's row is returned as it
        // is.
        if (address == null || row == null) {
            return row;
        }
        row.findViewById(R.id.textview_new_easy_buy_address_list_item_tag)
                .setVisibility(address.IsDefaultAddr() ? View.VISIBLE : View.GONE);
        // Computed once per bind and captured by the edit listener, so the editor learns whether
        // this address was selected when the row was drawn.
        final boolean selected = isSelected(address, activity.getSelectedAddress());
        row.findViewById(R.id.imageview_new_easy_buy_address_list_item_select).setVisibility(selected ? View.VISIBLE : View.GONE);
        int color = activity.getResources().getColor(selected ? R.color.c_F23030 : R.color.c_232326);
        ((TextView) row.findViewById(R.id.textview_new_easy_buy_address_list_item_name)).setTextColor(color);
        ((TextView) row.findViewById(R.id.textview_new_easy_buy_address_list_item_phone)).setTextColor(color);

        View editLayout = row.findViewById(R.id.layout_edit_address_list_item);
        View backgroundLayout = row.findViewById(R.id.layout_new_easy_buy_address_list_item_backgroud);
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.editAddress(address, selected);
            }
        });
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int size = AddressUtil.getAddressListSize(listData);
                // Two or more addresses offer default and delete, one address offers only default,
                // and with none no dialog opens. Returning true consumes the press, so no click
                // follows it.
                if (size > 1) {
                    activity.showAddressOptionsDialog(address, address.IsDefaultAddr(), address.equals(activity.getSelectedAddress()));
                } else if (size == 1) {
                    activity.showDefaultAddressDialog(address, address.IsDefaultAddr());
                }
                return true;
            }
        };
        editLayout.setOnLongClickListener(longClickListener);
        backgroundLayout.setOnLongClickListener(longClickListener);
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body stores this address and the result code 1000 in the
                // activity before the list closes.
                activity.putAddressInResult(address);
                activity.setJDResult(1000);
                activity.finish();
            }
        });
        return row;
    }

    /**
     * A saved id of 0 matches by content; a positive one matches the same id, except when the list
     * chooses the sender's address (request code 1101).
     */
    private boolean isSelected(UserAddress address, UserAddress selectedAddress) {
        if (selectedAddress == null) {
            return false;
        }
        if (selectedAddress.getId() == 0L) {
            return SettlementUtils.isSameAddress(address, selectedAddress);
        }
        // Example: a selected id of 7 matches a row with id 7 unless the request code is 1101, and
        // a negative selected id matches no row.
        return selectedAddress.getId() > 0L && address.getId() == selectedAddress.getId() && activity.getRequestCode() != 1101;
    }
}
