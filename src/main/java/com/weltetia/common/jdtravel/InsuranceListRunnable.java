/*
 * Builds the insurance rows on FlightDetailActivity from the JSON array that
 * FlightDetailDataListener received. It stores the parsed list in FlightDetailData, adds one split
 * line, then adds one inflated row per item to the insurance layout. Each row's help icon and
 * checkbox get listeners that find their item again through the row index kept in the view tag.
 */
package com.weltetia.common.jdtravel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.Insurance;

import org.json.JSONArray;

final class InsuranceListRunnable implements Runnable {
	final FlightDetailDataListener parent;
	final JSONArray insurances;

	InsuranceListRunnable(FlightDetailDataListener parent, JSONArray insurances) {
		this.parent = parent;
		this.insurances = insurances;
	}

	@Override
	public final void run() {
		try {
			// A null array or a null parsed list adds nothing. Any exception while building is
			// printed, and the rows already added stay.
			if (insurances != null) {
				FlightDetailData.setCartItems(Insurance.toList(insurances));
				if (FlightDetailData.getCartItems() != null) {
					parent.activity.insuranceListLayout = (LinearLayout) parent.activity
							.findViewById(R.id.insurance_layout);
					// 先添加分割线
					View splitView = LinearLayout.inflate(parent.activity, R.layout.flight_split_line, null);
					parent.activity.insuranceListLayout.addView(splitView);
					// 动态渲染内容
					for (int i = 0; i < FlightDetailData.getCartItems().size()
							&& FlightDetailData.getCartItems().get(i) != null; i++) {
						// This body is reached only for non-null items, because the loop stops at
						// the first null item and renders nothing after it.
						View rootView = LinearLayout.inflate(parent.activity, R.layout.flight_insurance_item_layout,
								null);
						TextView name = (TextView) rootView.findViewById(R.id.insurance_name);
						TextView tip = (TextView) rootView.findViewById(R.id.insurance_tip);
						TextView fee = (TextView) rootView.findViewById(R.id.insurance_price);
						ImageView help = (ImageView) rootView.findViewById(R.id.insurance_help);
						View splitLine = rootView.findViewById(R.id.splite_line);
						// Every row except the last shows its bottom split line; with three items,
						// rows 0 and 1 show it and row 2 hides it.
						if (i != FlightDetailData.getCartItems().size() - 1) {
							splitLine.setVisibility(View.VISIBLE);
						} else {
							splitLine.setVisibility(View.GONE);
						}
						CheckBox choice = (CheckBox) rootView.findViewById(R.id.insurance_check);
						name.setText(FlightDetailData.getCartItems().get(i).name);
						tip.setText(FlightDetailData.getCartItems().get(i).tip);
						fee.setText(String.valueOf(FlightDetailData.getCartItems().get(i).price));
						// 处理帮助
						help.setTag(Integer.valueOf(i));
						help.setOnClickListener(new InsuranceHelpClickListener(InsuranceListRunnable.this));
						// 处理条目选择
						if (1 == FlightDetailData.getCartItems().get(i).isDefault) {
							choice.setChecked(true);
						} else {
							choice.setChecked(false);
						}
						choice.setTag(Integer.valueOf(i));
						choice.setOnCheckedChangeListener(new InsuranceCheckListener(InsuranceListRunnable.this));
						parent.activity.insuranceListLayout.addView(rootView);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
