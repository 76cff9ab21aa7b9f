/*
 * Handles the save-passenger response for the add-boarder screen. On code "0" it runs a chain of
 * checks on activity.passenger. The first check that fails puts a reason under ret_reason, sets
 * RESULT_OK and finishes, so the caller must read ret_reason to tell a rejection from a success.
 * When every check passes, the passenger joins activity.list, that list becomes the shared
 * passenger list, and the activity finishes with RESULT_OK and no extras. Any other code, or a
 * network error, shows a retry toast and leaves the screen open.
 */
package com.weltetia.common.jdtravel;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class SavePassengerListener implements HttpGroup.OnCommonListener {
    final FlightAddBoarderActivity activity;
    SavePassengerListener(FlightAddBoarderActivity flightAddBoarderActivity) {
        activity = flightAddBoarderActivity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {

    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        // code stays null if the response cannot be read, and "0".equals(null) is false, so that
        // case ends at the failure toast.
        String code = null;

        try {
            code = response.getJSONObject().optString("code");
        }
        catch (Throwable e) {
            Log.e("FlightAddBoarderActivity", "", e);
        }

        if ("0".equals(code)) {
            // Promotion checks run only when a promotion is both applied and present. Each limit
            // is skipped when its field is null.
            if (FlightDetailData.isPromotionApplied() && FlightDetailData.getPromotion() != null) {
                // 乘机人类型限制
                if (FlightDetailData.getPromotion().passengerTypeLimit != null && !activity.passenger.matchesTypeLimit(FlightDetailData.getPromotion().passengerTypeLimit)) {
                    // 不符合限制
                    Intent intent = new Intent();
                    intent.putExtra("ret_reason", "ctrip_psg_type_limit");
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }

                // 年龄范围限制
                if (FlightDetailData.getPromotion().ageRange != null && !activity.passenger.matchesAgeRange(FlightDetailData.getPromotion().ageRange)) {
                    // 不符合限制
                    Intent intent = new Intent();
                    intent.putExtra("ret_reason", "ctrip_psg_age_range");
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }

                // 证件类型限制
                if (FlightDetailData.getPromotion().certificateTypes != null && !activity.passenger.matchesCertificateType(FlightDetailData.getPromotion().certificateTypes)) {
                    // 不符合限制
                    Intent intent = new Intent();
                    intent.putExtra("ret_reason", "ctrip_psg_certificate_type");
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }

                // 乘机人数上限取两个限制中较小者
                int max_seat = FlightDetailData.getPromotion().maxSeat;
                int ticket_max = FlightDetailData.getPromotion().ticketMax;

                // The seat cap is the smaller of the two limits, for example maxSeat 9 and
                // ticketMax 5 give 5.
                activity.maxSeat = ticket_max >= max_seat
                                   ? max_seat
                                   : ticket_max;

                // The +1 counts the passenger being added. With 5 already listed and a cap of 5,
                // the save is rejected.
                if (activity.list.size() + 1 > activity.maxSeat) {
                    // 不符合限制
                    Intent intent = new Intent();
                    intent.putExtra("ret_reason", "ctrip_psg_num_limit");
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }
            }

            // 首都航空儿童乘机限制
            if (activity.capitalStore && activity.passenger.containsChild()) {
                Intent intent = new Intent();
                intent.putExtra("ret_reason", "child_restrict_capital_air");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }

            // 乘机人重名
            if (FlightDetailData.isPassengerDuplicated(activity.passenger)) {
                Intent intent = new Intent();
                intent.putExtra("ret_reason", "same_name");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }

            // 中国国航儿童乘机限制
            if (FlightDetailData.getDepartFlightInfo() != null && "138669".equals(FlightDetailData.getDepartFlightInfo().airlineCode)) {
                // This check runs only when depart flight info exists and its airline code equals
                // the constant. It rejects only when children are not allowed and the passenger
                // contains a child.
                if (!FlightDetailData.getDepartFlightInfo().childAllowed && activity.passenger.containsChild()) {
                    // 中国国航但是没有儿童购票权限并且购票人中有儿童
                    Intent intent = new Intent();
                    intent.putExtra("ret_reason", "child_restrict_air_china");
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }
            }

            // Order matters here. The passenger is added to activity.list through addPassenger
            // before that same list is stored as the shared passengers; insurance is then marked
            // selected, and the result carries no intent, unlike the rejection paths.
            activity.addPassenger(activity.list, activity.passenger);
            FlightDetailData.setPassengers(activity.list);
            FlightDetailData.setInsuranceSelected(true);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        else {
            // onError below shows the same toast, so a bad code and a failed request look the same
            // to the user.
            ToastUtils.longToast(activity, "保存乘机人失败，请重试");
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        Log.d("FlightAddBoarderActivity", "error" + error);

        ToastUtils.longToast(activity, "保存乘机人失败，请重试");
    }
}
