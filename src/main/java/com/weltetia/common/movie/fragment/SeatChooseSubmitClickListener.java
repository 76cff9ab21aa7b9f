/*
 * Handles the confirm seat button. It logs an analytics event, then, if the button is enabled,
 * checks that seats are chosen and that the mobile field holds at least 11 characters and is
 * either masked or a valid mobile number. On success it saves an unmasked number in prefs under
 * the pin key, puts the button into its locking state, and runs SeatChooseOrderSubmitRunnable once
 * the user is logged in.
 */
package com.weltetia.common.movie.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.api.LoginHelper;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Checks the chosen seats and mobile number, then locks the seats after login.
 */
final class SeatChooseSubmitClickListener implements View.OnClickListener {

    final SeatChooseFragment fragment;

    SeatChooseSubmitClickListener(final SeatChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // The event is sent on every click, before the enabled check. It carries the seat count
        // and the movie and cinema ids.
        JDMtaUtils.sendCommonData(fragment.mContext, "ChooseSeat_SeatCheckConfirm", String.valueOf(fragment.selectedSeats.size()), "", fragment, fragment.movie.movieId + "_" + fragment.cinema.cinemaId, SeatChooseFragment.class.getSimpleName(), "", "ChooseSeat_Main", "");

        if (fragment.subSeatButton.isEnabled()) {
            if (StringDateUtils.isListEmpty(fragment.selectedSeats)) {
                ToastUtils.showToast("请选择座位");
            } else {

                final String phone = fragment.mobileEdit.getText().toString();
                // A true submitting flag gets the same phone-number toast as a bad number.
                if ("".equals(phone) || phone.length() < 11 || fragment.submitting) {
                    ToastUtils.showToast("请填写正确的手机号");
                } else {
                    // Four asterisks at characters 3 to 6 mark a masked number. The length check
                    // above keeps substring(3, 7) within range.
                    final boolean hideKey = "****".equals(phone.substring(3, 7));
                    if (hideKey || StringDateUtils.isMobileNumber(phone)) { // masked or valid mobile number
                        fragment.submitting = false;
                        // A masked number is not saved, so the full number already stored under
                        // pin is kept and later read back for the request.
                        if (fragment.prefs != null && !hideKey) {
                            final SharedPreferences.Editor editor = fragment.prefs.edit();
                            editor.putString(fragment.pin, phone);
                            editor.commit();
                        }
                        // With the button disabled, later clicks skip every check until handler
                        // message 0 enables it again.
                        fragment.subSeatButton.setEnabled(false);
                        fragment.subSeatButton.setBackgroundResource(R.drawable.movie_dock_butn_bg_inactive);
                        fragment.subSeatButton.setText("锁定中...");

                        LoginHelper.runAfterLogin((Activity) fragment.mContext, new SeatChooseOrderSubmitRunnable(this));
                    } else {
                        ToastUtils.showToast("请填写正确的手机号");
                    }
                }

            }
        }
    }

}
