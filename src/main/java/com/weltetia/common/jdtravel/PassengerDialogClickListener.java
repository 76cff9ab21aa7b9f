/*
 * Drives the passenger-count popup of FlightSearchActivity. Each plus or minus tap parses both
 * counts from the adult and child edit fields, applies the limits, writes the results to both the
 * fields and their number labels, and then runs updatePassengerButtons. OK copies the counts into
 * the activity, shows them in passengerTv, saves them in TravelPreferences and closes the popup,
 * while Cancel only closes it.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.citylist.TravelPreferences;

final class PassengerDialogClickListener implements View.OnClickListener {
    final FlightSearchActivity searchActivity;

    PassengerDialogClickListener(FlightSearchActivity flightSearchActivity) {
        this.searchActivity = flightSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i;
        switch (view.getId()) {
            case R.id.cancel_btn:
                // Cancel keeps the previous adultCount and childCount; edits made in the popup
                // fields are not copied.
                this.searchActivity.passengerPopup.dismiss();
                return;
            case R.id.ok_btn:
                // The counts are kept as raw field text, so 2 adults and 1 child show as "2成人
                // 1儿童", and the same strings are saved under "adtNum" and "chdNum".
                this.searchActivity.adultCount = this.searchActivity.adultCountEt.getText().toString();
                this.searchActivity.childCount = this.searchActivity.childCountEt.getText().toString();
                String str = this.searchActivity.adultCount;
                String str2 = this.searchActivity.childCount;
                this.searchActivity.passengerTv.setText(str + "成人 " + str2 + "儿童");
                this.searchActivity.passengerPopup.dismiss();
                TravelPreferences.getInstance().set("adtNum", this.searchActivity.adultCount);
                TravelPreferences.getInstance().set("chdNum", this.searchActivity.childCount);
                return;
            case R.id.passenger_adt_num_reduce:
                try {
                    int parseInt = Integer.parseInt(this.searchActivity.adultCountEt.getText().toString());
                    int parseInt2 = Integer.parseInt(this.searchActivity.childCountEt.getText().toString());
                    // Adults never drop below 1, and the child limit is checked against the
                    // reduced count: 3 adults and 6 children become 2 adults and 4 children.
                    int i2 = parseInt > 1 ? parseInt - 1 : parseInt;
                    // Children may not exceed twice the number of adults
                    if (parseInt2 > i2 * 2) {
                        this.searchActivity.childCountEt.setText(String.valueOf(i2 * 2));
                        this.searchActivity.childNumTv.setText(String.valueOf(i2 * 2));
                    }
                    this.searchActivity.adultCountEt.setText(String.valueOf(i2));
                    this.searchActivity.adultNumTv.setText(String.valueOf(i2));
                } catch (Exception e) {
                    // Text that does not parse as an integer throws NumberFormatException; the
                    // counts stay unchanged, but updatePassengerButtons still runs.
                    e.printStackTrace();
                }
                this.searchActivity.updatePassengerButtons();
                return;
            case R.id.passenger_adt_num_add:
                try {
                    int parseInt3 = Integer.parseInt(this.searchActivity.adultCountEt.getText().toString());
                    int parseInt4 = Integer.parseInt(this.searchActivity.childCountEt.getText().toString());
                    // At most nine passengers in total
                    if (parseInt3 < 9) {
                        // At a total of 9, one child is traded for the new adult so the total
                        // stays the same: 4 adults and 5 children become 5 adults and 4 children.
                        // Adults are at most 8 here, so there is at least one child and the count
                        // never goes negative.
                        if (parseInt3 + parseInt4 >= 9) {
                            i = parseInt3 + 1;
                            parseInt4--;
                        } else {
                            i = parseInt3 + 1;
                        }
                    } else {
                        // With 9 adults the tap changes nothing.
                        i = parseInt3;
                    }
                    this.searchActivity.adultCountEt.setText(String.valueOf(i));
                    this.searchActivity.childCountEt.setText(String.valueOf(parseInt4));
                    this.searchActivity.adultNumTv.setText(String.valueOf(i));
                    this.searchActivity.childNumTv.setText(String.valueOf(parseInt4));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                this.searchActivity.updatePassengerButtons();
                return;
            case R.id.passenger_chd_num_reduce:
                try {
                    int parseInt5 = Integer.parseInt(this.searchActivity.childCountEt.getText().toString());
                    // Children never drop below 0.
                    if (parseInt5 > 0) {
                        parseInt5--;
                    }
                    this.searchActivity.childCountEt.setText(String.valueOf(parseInt5));
                    this.searchActivity.childNumTv.setText(String.valueOf(parseInt5));
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                this.searchActivity.updatePassengerButtons();
                return;
            case R.id.passenger_chd_num_add:
                try {
                    int parseInt6 = Integer.parseInt(this.searchActivity.adultCountEt.getText().toString());
                    int parseInt7 = Integer.parseInt(this.searchActivity.childCountEt.getText().toString());
                    // Children are capped at 8. At a total of 9, one adult is traded for the new
                    // child: 5 adults and 4 children become 4 adults and 5 children. Fewer than 8
                    // children with a total of at least 9 means at least 2 adults, so adults stay
                    // at 1 or more.
                    if (parseInt7 < 8) {
                        if (parseInt6 + parseInt7 >= 9) {
                            i = parseInt6 - 1;
                            parseInt7++;
                        } else {
                            i = parseInt6;
                            parseInt7++;
                        }
                    } else {
                        i = parseInt6;
                    }
                    this.searchActivity.adultCountEt.setText(String.valueOf(i));
                    this.searchActivity.childCountEt.setText(String.valueOf(parseInt7));
                    this.searchActivity.adultNumTv.setText(String.valueOf(i));
                    this.searchActivity.childNumTv.setText(String.valueOf(parseInt7));
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                this.searchActivity.updatePassengerButtons();
                return;
            default:
                return;
        }
    }
}
