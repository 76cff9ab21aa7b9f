/*
 * Builds each address row on MySimpleAdapter's key binding, then sets the row's default state from
 * its item and attaches one listener to the edit, delete and default controls. The listener closes
 * over this row's address and box, checks the activity's repeat-click guard first, and hands each
 * action back to the activity, which owns navigation and the presenter calls.
 */
package com.weltetia.app.mall.easybuy.mvp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.easybuy.view.activity.NewEasyBuyAddressListActivityNew;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.app.mall.settlement.UserAddressParameter;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * The rows of the easy-buy address list: the keys' texts, the default marker and box of the
 * default address, and the row's edit, delete (after a confirmation) and set-default taps, which
 * the activity hands to its navigator and presenter.
 */
public class NewEasyBuyAddressListAdapterNew extends MySimpleAdapter {

    /**
     * Typed as the list activity because the listener calls its navigation, delete, default and
     * repeat-click methods.
     */
    private final NewEasyBuyAddressListActivityNew activity;

    public NewEasyBuyAddressListAdapterNew(NewEasyBuyAddressListActivityNew activity, List<NewEasyBuyAddress> data, int resource, String[] from, int[] to) {
        super(activity, data, resource, from, to);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final NewEasyBuyAddress address = (NewEasyBuyAddress) getItem(position);
        // A missing row or item leaves the row as the base adapter built it, with no listeners
        // attached.
        if (row == null || address == null) {
            return row;
        }
        // The default address shows its marker and a checked, disabled box, so it can't be set as
        // default again; other rows keep the marker's space (INVISIBLE) and get an unchecked,
        // enabled box.
        boolean isDefault = address.getIsDefaultFirst();
        row.findViewById(R.id.textview_new_easy_buy_address_list_item_default).setVisibility(isDefault ? View.VISIBLE : View.INVISIBLE);
        final CheckBox defaultBox = (CheckBox) row.findViewById(R.id.radiobutton_new_easy_buy_address_default);
        defaultBox.setChecked(isDefault);
        defaultBox.setEnabled(!isDefault);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isRepeatClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.textview_new_easy_buy_address_edit:
                        UserAddressParameter params = new UserAddressParameter();
                        // The edit page gets the item's area-explain message and URL, which
                        // SettlementUtils combines, inside a UserAddressParameter.
                        params.setAreaExplain(SettlementUtils.buildAreaExplain(address.getAreaExplainMsg(), address.getAreaExplainUrl()));
                        activity.navigateToEditAddress(activity, address, params);
                        break;
                    case R.id.textview_new_easy_buy_address_delete:
                        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, "确定删除地址吗？", "取消", "确定");
                        dialog.setOnRightButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the right button deletes, after it closes the dialog; the
                                // left button just closes it.
                                dialog.dismiss();
                                activity.deleteAddress(address);
                            }
                        });
                        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.radiobutton_new_easy_buy_address_default:
                        // The box is disabled at once so it can't be tapped again; it stays
                        // disabled until the row is bound again, when isDefaultFirst sets its
                        // state once more.
                        defaultBox.setEnabled(false);
                        activity.setDefaultAddress(address);
                        break;
                }
            }
        };
        // The listeners are replaced on every bind, so a recycled row never acts on the address it
        // showed before.
        row.findViewById(R.id.textview_new_easy_buy_address_edit).setOnClickListener(listener);
        row.findViewById(R.id.textview_new_easy_buy_address_delete).setOnClickListener(listener);
        defaultBox.setOnClickListener(listener);
        return row;
    }
}
