/*
 * Applies an area-info reply to the OrderModifyInteractor's shared state. The returned area list
 * replaces lastAreas and feeds the city list, and the calendar flag and any promise days go into
 * the edit model. Each calendar day marked selected is posted as its own event during parsing, so
 * those events arrive before the ORDER_MODIFY_GET_AREA_INFO event that ends a successful reply.
 * Errors, and replies without areaInfo, change nothing and post nothing.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderEvent2;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.PromiseDay;
import com.weltetia.common.entity.Promise311Day;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class AreaInfoListener implements HttpGroup.OnAllListener {
    final OrderModifyInteractor interactor;

    AreaInfoListener(OrderModifyInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse hrs) {
        JSONObjectProxy mJSONObject = hrs.getJSONObject();
        if (Log.D) {
            Log.d("OrderModifyInteractor", "getFinalAreaInfo -->>" + mJSONObject);
        }
        JSONObjectProxy areaInfo = mJSONObject.getJSONObjectOrNull("areaInfo");
        if (areaInfo != null) {
            // getLastAreaNames reads lastAreas, so lastAreas must be assigned first. The names it
            // returns fill the city list, and their ids are remembered for later createCounty or
            // createTown lookups.
            this.interactor.lastAreas = areaInfo.getJSONArrayOrNull("finalRangeAreaInfos");
            this.interactor.editModel.setCityList(this.interactor.getLastAreaNames());
            this.interactor.editModel.canRefund = areaInfo.optBoolean("canEditCalendar");
            // When canEditCalendar is false or the calendar object is absent, the earlier
            // promise-day list is kept rather than cleared.
            if (this.interactor.editModel.canRefund) {
                JSONObjectProxy cal = areaInfo.getJSONObjectOrNull("promise311Calendar");
                if (cal != null) {
                    this.interactor.editModel.setPromiseDays(parsePromiseDays(cal));
                }
            }
            this.interactor.postEvent(new OrderEvent2("ORDER_MODIFY_GET_AREA_INFO"));
        }
    }

    private ArrayList<Promise311Day> parsePromiseDays(JSONObjectProxy json){
        ArrayList<Promise311Day> result = new ArrayList<>();
        JSONArrayPoxy calendarDays = json.getJSONArrayOrNull("calendarDays");
        if (calendarDays != null){
            for (int i = 0; i < calendarDays.length(); i++){
                JSONObjectProxy js = calendarDays.getJSONObjectOrNull(i);
                if (js != null) {
                    PromiseDay day = new PromiseDay(js);
                    if (day.isSelected){
                        OrderEvent2 evt = new OrderEvent2("ORDER_MODIFY_SHOW_SELECTED_DAY");
                        Bundle b = new Bundle();
                        b.putSerializable("selectedDay", day);
                        evt.setBundle(b);
                        this.interactor.postEvent(evt);
                    }

                    // A selected day is announced even when it has no hours and is left out of the
                    // result. For example, a selected day with an empty hours list posts an event
                    // but adds nothing to the list.
                    if (day.getHours() != null && !day.getHours().isEmpty()){
                        result.add(day);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public final void onProgress(int arg0, int arg1) {
    }

    @Override
    public final void onStart() {
    }
}
