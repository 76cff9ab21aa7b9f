/*
 * Builds the insurance rows from the response array. The array is turned into Insurance items,
 * which are stored as the selected items of FlightDetailData2. After one split line, each item
 * gets an inflated row in the activity's insurance layout. Each row's checkbox and help icon carry
 * the item index as a tag and get listeners that read it back. Building stops at the first null
 * item, and any exception is only printed.
 */
package com.weltetia.common.jdtravel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.Insurance;

import org.json.JSONArray;

final class InsuranceListRenderer implements Runnable {
    final InsuranceListCallback listener;
    final JSONArray insuranceArray;

    InsuranceListRenderer(InsuranceListCallback listener, JSONArray insuranceArray) {
        this.listener = listener;
        this.insuranceArray = insuranceArray;
    }

    @Override
    public final void run() {
        try {
            // A null array leaves both the stored items and the layout untouched.
            if (this.insuranceArray != null) {
                FlightDetailData2.setSelectedItems(Insurance.toList(this.insuranceArray));
                if (FlightDetailData2.getSelectedItems() != null) {
                    this.listener.activity.insuranceListLayout = (LinearLayout) this.listener.activity.findViewById(R.id.insurance_layout);
                    // The split line is added even when the list turns out to be empty.
                    View splitLine = LinearLayout.inflate(this.listener.activity, R.layout.flight_split_line, null);
                    this.listener.activity.insuranceListLayout.addView(splitLine);
                    int i = 0;
                    while (true) {
                        if (i < FlightDetailData2.getSelectedItems().size()) {
                            if (FlightDetailData2.getSelectedItems().get(i) != null) {
                                View view = LinearLayout.inflate(this.listener.activity, R.layout.flight_insurance_item_layout, null);
                                TextView insuranceName = (TextView) view.findViewById(R.id.insurance_name);
                                TextView insuranceTip = (TextView) view.findViewById(R.id.insurance_tip);
                                TextView insurancePrice = (TextView) view.findViewById(R.id.insurance_price);
                                ImageView insuranceHelp = (ImageView) view.findViewById(R.id.insurance_help);
                                View divider = view.findViewById(R.id.splite_line);
                                // No divider below the last item
                                if (i != FlightDetailData2.getSelectedItems().size() - 1) {
                                    // For example, with three items, rows 0 and 1 reach this
                                    // branch and row 2 takes the one below.
                                    divider.setVisibility(View.VISIBLE);
                                } else {
                                    divider.setVisibility(View.GONE);
                                }
                                CheckBox checkBox = (CheckBox) view.findViewById(R.id.insurance_check);
                                insuranceName.setText(FlightDetailData2.getSelectedItems().get(i).name);
                                insuranceTip.setText(FlightDetailData2.getSelectedItems().get(i).tip);
                                // The price is shown as its plain string value, with no
                                // formatting.
                                insurancePrice.setText(String.valueOf(FlightDetailData2.getSelectedItems().get(i).price));
                                // The tag is how InsuranceHelpClickListener2 and
                                // InsuranceCheckListener2 find the item again.
                                insuranceHelp.setTag(Integer.valueOf(i));
                                insuranceHelp.setOnClickListener(new InsuranceHelpClickListener2(this));
                                // An isDefault of 1 pre-checks the box, and any other value leaves
                                // it unchecked.
                                if (1 == FlightDetailData2.getSelectedItems().get(i).isDefault) {
                                    checkBox.setChecked(true);
                                } else {
                                    checkBox.setChecked(false);
                                }
                                checkBox.setTag(Integer.valueOf(i));
                                // The listener is attached after setChecked, so setting the
                                // default state does not run the coupon and price handling.
                                checkBox.setOnCheckedChangeListener(new InsuranceCheckListener2(this));
                                this.listener.activity.insuranceListLayout.addView(view);
                                i++;
                            } else {
                                // A null item ends the loop, so it and every later item get no
                                // row.
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
