/*
 * Loads an order's editable state into the OrderModifyInteractor's edit model when the
 * orderEditInfo reply arrives. A reply that contains orderEditInfo fills, in this order, the
 * consignee, the area-edit flag, the original calendar day, the cascaded province-city-county-town
 * area and any promise days. It then posts ORDER_MODIFY_GET_EDIT_INFO, and any selected-day events
 * from the calendar go out before it. Area parsing records each name-to-id pair in the interactor
 * so that later name-only selections can recover their ids. Errors are only logged.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import android.os.Bundle;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderEvent2;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ConsigneeInfo;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.NamedId;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.PromiseDay;
import com.weltetia.common.entity.Promise311Day;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class OrderEditInfoListener implements HttpGroup.OnAllListener {

    final OrderModifyInteractor interactor;

    OrderEditInfoListener(OrderModifyInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse hrs) {
        JSONObjectProxy mJSONObject = hrs.getJSONObject();
        if (Log.D) {
            Log.d("OrderModifyInteractor", "getOrderEditInfo jsonObject -->> " + mJSONObject);
        }
        JSONObjectProxy orderEditInfo = mJSONObject.getJSONObjectOrNull("orderEditInfo");
        if (orderEditInfo != null) {
            this.interactor.editModel.setTraceAdapter(new ConsigneeInfo(orderEditInfo));
            this.interactor.editModel.canCancel = orderEditInfo.optBoolean("canEditArea");

            this.interactor.editModel.setMessageAdapter(new PromiseDay(orderEditInfo.getJSONObjectOrNull("originalCalendar")));
            parseCascadeArea(orderEditInfo);

            this.interactor.editModel.canRefund = orderEditInfo.optBoolean("canEditCalendar");
            if (this.interactor.editModel.canRefund) {
                JSONObjectProxy cal = orderEditInfo.getJSONObjectOrNull("promise311Calendar");
                if (cal != null) {
                    this.interactor.editModel.setPromiseDays(parsePromiseDays(cal));
                }
            }

            this.interactor.postEvent(new OrderEvent2("ORDER_MODIFY_GET_EDIT_INFO"));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        if (Log.D) {
            Log.d("OrderModifyInteractor", "getOrderEditInfo onError -->> ");
        }
    }

    @Override
    public final void onProgress(int arg0, int arg1) {

    }

    @Override
    public final void onStart() {
    }

    private void parseCascadeArea(JSONObjectProxy orderEditInfo){
        JSONObjectProxy area = orderEditInfo.getJSONObjectOrNull("cascadeArea");
        // Without cascadeArea, the area fields, lastAreas and selectedIndex all stay as they were.
        if (area == null) {
            return;
        }

        // Province and city are always remembered. rememberArea skips null areas and names already
        // stored, so the first id seen for a name is the one kept.
        this.interactor.editModel.setPriceAdapter(new NamedId(area.getJSONObjectOrNull("province")));
        this.interactor.rememberArea(this.interactor.editModel.getPriceAdapter());

        this.interactor.editModel.setProductAdapter(new NamedId(area.getJSONObjectOrNull("city")));
        this.interactor.rememberArea(this.interactor.editModel.getProductAdapter());

        this.interactor.editModel.setShipAdapter(new NamedId(area.getJSONObjectOrNull("county")));
        // County and town are remembered only when their id is positive, and each one sets
        // selectedIndex. A county id of 5 with a town id of 0 leaves 13, while two positive ids
        // end at 14 because town is checked last.
        if (this.interactor.editModel.getShipAdapter() != null && this.interactor.editModel.getShipAdapter().id > 0) {
            this.interactor.rememberArea(this.interactor.editModel.getShipAdapter());
            this.interactor.editModel.selectedIndex = 13;
        }
        this.interactor.editModel.setInvoiceAdapter(new NamedId(area.getJSONObjectOrNull("town")));
        if (this.interactor.editModel.getInvoiceAdapter() != null && this.interactor.editModel.getInvoiceAdapter().id > 0) {
            this.interactor.rememberArea(this.interactor.editModel.getInvoiceAdapter());
            this.interactor.editModel.selectedIndex = 14;
        }
        // lastAreas must be assigned before getLastAreaNames, which reads it and remembers each
        // listed area's id. With selectedIndex 13 the names fill the county list, and with 14 they
        // fill the city list. If neither id was positive, selectedIndex keeps its earlier value,
        // which decides where the names go or whether they are used at all.
        this.interactor.lastAreas = area.getJSONArrayOrNull("lastAreas");
        if (this.interactor.editModel.selectedIndex == 13)
            this.interactor.editModel.setCountyList(this.interactor.getLastAreaNames());
        else if (this.interactor.editModel.selectedIndex == 14)
            this.interactor.editModel.setCityList(this.interactor.getLastAreaNames());
    }

    /**
     * Parses the same way as the area-info reply: each selected day posts
     * ORDER_MODIFY_SHOW_SELECTED_DAY at once, and only days with a non-empty hours list enter the
     * returned list.
     */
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

                    if (day.getHours() != null && !day.getHours().isEmpty()){
                        result.add(day);
                    }
                }
            }
        }
        return result;
    }
}
