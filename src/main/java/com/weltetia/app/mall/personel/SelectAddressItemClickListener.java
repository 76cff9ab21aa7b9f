/*
 * Item click handler for the area list of SelectOrderAddressActivity. It reads the tapped area
 * name by list position. For select types 1 and 2 it reports a click and finishes the activity
 * with that name in a result bundle.
 */
package com.weltetia.app.mall.personel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SelectAddressItemClickListener implements AdapterView.OnItemClickListener {

    final SelectOrderAddressActivity activity;

    SelectAddressItemClickListener(SelectOrderAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String name = activity.areaList.get(position);
        Bundle bundle = new Bundle();
        // Type 1 stores the name as county_name and type 2 as street_name; any other type does
        // nothing and leaves the activity open.
        switch (activity.selectType) {
            case 1:
                JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "OrderdetailEdit_PickL3", activity.getClass().getName(), "OrderCenter_Revise3");
                bundle.putString("county_name", name);
                activity.finishWithResult(bundle);
                break;

            case 2:
                JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "OrderdetailEdit_PickL4", activity.getClass().getName(), "OrderCenter_Revise4");
                bundle.putString("street_name", name);
                activity.finishWithResult(bundle);
                break;
        }
    }
}
