/*
 * Shows a full-screen popup that lists each flight leg of the current booking: outbound legs first
 * and, for round trips, return legs below a divider. The constructor reads the shared booking from
 * FlightDetailData2 once. It takes the first option of journey 0 as the outbound and the first
 * option of journey 1 as the return, finds the two containers, and then calls fillGoLegs and
 * fillReturnLegs, which inflate one row per leg. Both fill methods read the segment and leg fields
 * the constructor stored, so those fields must be set before the fill methods run. A finger-up or
 * cancel on the root, handled by PopupTouchListener, dismisses the popup.
 */
package com.weltetia.common.jdtravel.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.common.jdtravel.util.AirlineLogoUtils;
import com.weltetia.common.jdtravel.util.DateUtils2;

import java.util.List;

/**
 * 航班详情弹出层
 */
public final class FlightDetailPopup extends PopupWindow {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 根视图
     */
    private View mRootView;
    /**
     * Outbound option from journey 0. It stays null when the booking data is incomplete; goLegs
     * then stays null too, so fillGoLegs adds no rows. Its getDurationShow() supplies the total
     * time shown on every outbound row.
     */
    FlightOffer.FlightOption goSegment = null;
    /**
     * Return option from journey 1, set only for round trips. Its getDurationShow() fills the
     * total time on each return row.
     */
    FlightOffer.FlightOption returnSegment = null;
    /**
     * 去程航班信息
     */
    private LinearLayout goContainer;
    /**
     * 返程航班信息
     */
    private LinearLayout returnContainer;
    /**
     * 分割线
     */
    private View divider;
    /**
     * 出发去程航段信息
     */
    private List<FlightOffer.FlightSegment> goLegs;
    /**
     * 出发返程航段信息
     */
    private List<FlightOffer.FlightSegment> returnLegs;

    /**
     * The booking is read only here, so FlightDetailData2 must already hold it when the popup is
     * built.
     */
    public FlightDetailPopup(Context context) {
        super(context);
        this.mContext = context;
        // Inflated with a null parent, so the layout root's own layout params are dropped; the
        // window size comes from setWidth and setHeight below.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.flight_detail_popup, null);

        // The checks run left to right, so each later get(0) only touches a list already found
        // non-null and non-empty.
        FlightOffer fo = FlightDetailData2.getFlightData();
        if (null != fo && null != fo.journeys && !fo.journeys.isEmpty() && null != fo.journeys.get(0)
                && null != fo.journeys.get(0).getFlightOptions() && !fo.journeys.get(0).getFlightOptions().isEmpty()
                && null != fo.journeys.get(0).getFlightOptions().get(0)) {
            // Only the first option of the journey is displayed; any other options in that journey
            // are not shown here.
            goSegment = (FlightOffer.FlightOption) fo.journeys.get(0).getFlightOptions().get(0);
            goLegs = goSegment.segments;
        }

        // Only round trips read a second journey; for a single trip, returnSegment and returnLegs
        // stay null.
        if (!FlightDetailData2.isSingleTrip()) {
            if (null != fo && null != fo.journeys && fo.journeys.size() > 1 && null != fo.journeys.get(1)
                    && null != fo.journeys.get(1).getFlightOptions() && null != fo.journeys.get(1).getFlightOptions().get(0)) {
                returnSegment = (FlightOffer.FlightOption) fo.journeys.get(1).getFlightOptions().get(0);
                returnLegs = returnSegment.segments;
            }
        }

        // Content is set before the lookups and the filling below, because the fill methods add
        // rows to containers found inside this root.
        setContentView(mRootView);
        // Because the root is the whole content of a full-screen window, lifting a finger anywhere
        // on it closes the popup.
        mRootView.setOnTouchListener(new PopupTouchListener(this));
        goContainer = (LinearLayout) mRootView.findViewById(R.id.view_go);
        returnContainer = (LinearLayout) mRootView.findViewById(R.id.view_return);
        divider = mRootView.findViewById(R.id.view_divider);

        // Single trips hide the return block and the divider, so only outbound rows are visible.
        if (FlightDetailData2.isSingleTrip()) {
            returnContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            returnContainer.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        // Outbound rows are filled on every construction; the return fill is skipped for a single
        // trip, so the hidden return container also stays empty.
        fillGoLegs();
        if (!FlightDetailData2.isSingleTrip())
            fillReturnLegs();

        // MATCH_PARENT in both directions makes the window cover its parent area, and the
        // ColorDrawable gives it a background with no colour of its own.
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setOutsideTouchable(true);
        // Lets the content view take focus, including in touch mode.
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
    }

    /**
     * 加载去程航段数据
     */
    private void fillGoLegs() {
        // Clears earlier rows first, so filling again does not duplicate legs.
        goContainer.removeAllViews();
        // Arrival date of the previous leg, used to badge a leg that departs on a later day. It is
        // an empty string before the first leg.
        String lastDate = "";
        // The null test inside the loop condition makes a missing leg list produce no rows rather
        // than an exception.
        for (int i = 0; goLegs != null && i < goLegs.size(); i++) {
            FlightOffer.FlightSegment seg = goLegs.get(i);
            // Each leg gets its own freshly inflated row, and every view below is looked up inside
            // that row, not in the root.
            View llFlightDetailView = LinearLayout.inflate(mContext, R.layout.flight_fly_detail_top_item_int, null);
            SimpleDraweeView airlogo = (SimpleDraweeView) llFlightDetailView.findViewById(R.id.flight_company_logo);
            TextView tvAirLine = (TextView) llFlightDetailView.findViewById(R.id.detail_airline);
            TextView tvFlightNo = (TextView) llFlightDetailView.findViewById(R.id.detail_flightno);
            TextView tvPlane = (TextView) llFlightDetailView.findViewById(R.id.detail_plane);
            TextView tvDepTime = (TextView) llFlightDetailView.findViewById(R.id.detail_deptime);
            TextView tvArrTime = (TextView) llFlightDetailView.findViewById(R.id.detail_arrtime);
            TextView tvDepAirdrome = (TextView) llFlightDetailView.findViewById(R.id.detail_depAirdrome);
            TextView tvArrAirdrome = (TextView) llFlightDetailView.findViewById(R.id.detail_arrAirdrome);
            TextView tvStoplace = (TextView) llFlightDetailView.findViewById(R.id.stop_place);
            TextView tvSpendtime = (TextView) llFlightDetailView.findViewById(R.id.spend_time);
            TextView tvDate = (TextView) llFlightDetailView.findViewById(R.id.detail_depDate);
            View llAirline = llFlightDetailView.findViewById(R.id.detail_airline_flightno);
            TextView flynum = (TextView) llFlightDetailView.findViewById(R.id.int_flight_middle_turn_time);
            TextView tvstoplabel = (TextView) llFlightDetailView.findViewById(R.id.tv_stop_label);
            SimpleDraweeView iv_flight_detail_spilt = (SimpleDraweeView) llFlightDetailView.findViewById(R.id.iv_flight_detail_spilt);
            TextView stop_place2 = (TextView) llFlightDetailView.findViewById(R.id.spend_place);
            TextView spend_time_all = (TextView) llFlightDetailView.findViewById(R.id.spend_time_all);
            TextView tv_onedaymore_dep = (TextView) llFlightDetailView.findViewById(R.id.tv_onedaymore_dep);
            TextView tv_onedaymore_arr = (TextView) llFlightDetailView.findViewById(R.id.tv_onedaymore_arr);

            // 日期
            tvDate.setText(DateUtils2.formatChineseMonthDayWeekday(seg.depDate));
            //航空公司
            tvAirLine.setText(seg.airLineName);
            // The logo URL is built by AirlineLogoUtils from the airline name and airline code.
            airlogo.setImageURI(Uri.parse(AirlineLogoUtils.getLogoUrl(seg.airLineName, seg.airLine)));
            airlogo.setVisibility(View.VISIBLE);
            // 航班号
            tvFlightNo.setText(seg.airLine + seg.airFlightNo);
            // 机型
            tvPlane.setText(seg.plane);
            // 起飞时间
            tvDepTime.setText(seg.depTime);
            // 起飞机场
            tvDepAirdrome.setText(seg.depAirportName + seg.termdep);
            // 到达时间
            tvArrTime.setText(seg.arrTime);
            // 到达机场
            tvArrAirdrome.setText(seg.arrAirportName + seg.termarr);
            // 用时
            tvSpendtime.setText(seg.duration);
            // 起始机场城市
            tvStoplace.setText(seg.depCityName);

            // Every outbound row shows the whole outbound duration from goSegment, prefixed with
            // 约; the leg's own time is shown separately from seg.duration.
            spend_time_all.setText("约" + goSegment.getDurationShow());

            // Compares the previous leg's arrival date with this departure date, and shows the
            // badge only for a positive count. If the helper returns 1, the badge reads +1天.
            int dagap_dep = DateUtils2.getDaysBetweenStrings(lastDate, seg.depDate);
            if (0 < dagap_dep) {
                tv_onedaymore_dep.setVisibility(View.VISIBLE);
                tv_onedaymore_dep.setText("+" + dagap_dep + "天");
            } else {
                tv_onedaymore_dep.setVisibility(View.GONE);
            }

            // Same badge for a leg that lands on a later date than it leaves; a helper result of 2
            // shows +2天.
            int dagap_arr = DateUtils2.getDaysBetweenStrings(seg.depDate, seg.arrDate);
            if (0 < dagap_arr) {
                tv_onedaymore_arr.setVisibility(View.VISIBLE);
                tv_onedaymore_arr.setText("+" + dagap_arr + "天");
            } else {
                tv_onedaymore_arr.setVisibility(View.GONE);
            }

            // Updated after both checks, so the next leg compares against this leg's arrival.
            lastDate = seg.arrDate;
            //对于第一个，最后一个和中间的设置
            if (goLegs.size() > 1) {
                // The first-leg test comes before the last-leg test. With exactly two legs, leg 0
                // takes the up line and leg 1 the down line, and no row is a middle row.
                if (i == 0) {
                    // 起飞时间
                    tvDepTime.setTextSize(18);
                    // 到达时间
                    tvArrTime.setTextSize(14);
                    // 起飞机场
                    tvDepAirdrome.setTextSize(16);
                    // 到达机场
                    tvArrAirdrome.setTextSize(14);
                    //按航段设置斜线
                    iv_flight_detail_spilt.setImageResource(R.drawable.flight_transfer_line_up);

                } else if (i == goLegs.size() - 1) {
                    // 起飞时间
                    tvDepTime.setTextSize(14);
                    // 到达时间
                    tvArrTime.setTextSize(18);
                    // 起飞机场
                    tvDepAirdrome.setTextSize(14);
                    // 到达机场
                    tvArrAirdrome.setTextSize(14);
                    //按航段设置斜线
                    iv_flight_detail_spilt.setImageResource(R.drawable.flight_transfer_line_down);
                } else {
                    // 起飞时间
                    tvDepTime.setTextSize(14);
                    // 到达时间
                    tvArrTime.setTextSize(14);
                    // 起飞机场
                    tvDepAirdrome.setTextSize(14);
                    // 到达机场
                    tvArrAirdrome.setTextSize(14);
                    //按航段设置斜线
                    iv_flight_detail_spilt.setImageResource(R.drawable.flight_transfer_line_middle);
                }
            } else {
                // 起飞时间
                tvDepTime.setTextSize(18);
                // 到达时间
                tvArrTime.setTextSize(18);
                // 起飞机场
                tvDepAirdrome.setTextSize(16);
                // 到达机场
                tvArrAirdrome.setTextSize(16);
                //按航段设置斜线
                iv_flight_detail_spilt.setImageResource(R.drawable.flight_transfer_line_full);
            }

            // 经转点
            if (seg.stop > 0) {
                // Joins the Chinese city names of the stopovers with commas, skipping null entries
                // and empty names. Stopovers X, null and Y give X,Y, and a null list gives an
                // empty string.
                tvstoplabel.setVisibility(View.VISIBLE);
                StringBuilder place = new StringBuilder();
                List<FlightOffer.StopOver> cityList = seg.stopOvers;
                for (int it = 0; cityList != null && it < cityList.size(); it++) {
                    FlightOffer.StopOver stopO = cityList.get(it);
                    String cityName = "";
                    if (stopO != null) {
                        cityName = stopO.getCityNameCn();
                    }

                    if (!TextUtils.isEmpty(cityName)) {
                        // A comma goes only between names, never before the first one.
                        if (place.length() > 0) {
                            place.append(',');
                        }
                        place.append(cityName);
                    }
                }
                stop_place2.setText(place.toString());
                stop_place2.setVisibility(View.VISIBLE);
            } else {
                stop_place2.setText("");
                tvstoplabel.setVisibility(View.GONE);
            }

            LinearLayout ll_flight_more_middle = (LinearLayout) llFlightDetailView.findViewById(R.id.int_flight_detail_more_middle);
            // 航空公司和转机时间
            if (i == 0) {
                // Only the first leg shows the airline and flight-number block; later legs hide it
                // and show the layover row instead.
                llAirline.setVisibility(View.VISIBLE);
                ll_flight_more_middle.setVisibility(View.GONE);
            } else {
                llAirline.setVisibility(View.GONE);
                ll_flight_more_middle.setVisibility(View.VISIBLE);
                // The layover time is shortened from Chinese units, 小时 to h and 分 to m, so a
                // stayTime of 1小时30分 shows as 停留1h30m.
                flynum.setText("停留" + seg.stayTime.replaceAll("小时", "h").replaceAll("分", "m"));
            }
            // Single trips show the date icon. Round trips mark the first outbound leg with the go
            // icon and each later leg with the turn icon.
            ImageView t = (ImageView) llFlightDetailView.findViewById(R.id.detail_type);
            if (FlightDetailData2.isSingleTrip())
                t.setImageResource(R.drawable.flight_tickets_date_icon);
            else {
                t.setVisibility(View.VISIBLE);
                if (i == 0)
                    t.setImageResource(R.drawable.int_flight_noti_icon_go);
                else
                    t.setImageResource(R.drawable.flight_noti_icon_turn);
            }

            // Rows are added in list order, so the on-screen order follows goLegs.
            goContainer.addView(llFlightDetailView);
        }
    }

    /**
     * 加载回程航段数据
     */
    private void fillReturnLegs() {
        // Mirrors fillGoLegs for the return journey; the differences are noted where they occur.
        returnContainer.removeAllViews();
        String lastDate = "";
        // Repeats the trip-type check, so this method draws nothing for a single trip whoever
        // calls it.
        if (!FlightDetailData2.isSingleTrip()) {
            for (int i = 0; returnLegs != null && i < returnLegs.size(); i++) {
                FlightOffer.FlightSegment seg = returnLegs.get(i);
                View llFlightDetailView = LinearLayout.inflate(mContext,
                        R.layout.flight_fly_detail_top_item_int, null);
                SimpleDraweeView airlogo = (SimpleDraweeView) llFlightDetailView.findViewById(R.id.flight_company_logo);
                TextView tvAirLine = (TextView) llFlightDetailView.findViewById(R.id.detail_airline);
                TextView tvFlightNo = (TextView) llFlightDetailView.findViewById(R.id.detail_flightno);
                TextView tvPlane = (TextView) llFlightDetailView.findViewById(R.id.detail_plane);
                TextView tvDepTime = (TextView) llFlightDetailView.findViewById(R.id.detail_deptime);
                TextView tvArrTime = (TextView) llFlightDetailView.findViewById(R.id.detail_arrtime);
                TextView tvDepAirdrome = (TextView) llFlightDetailView.findViewById(R.id.detail_depAirdrome);
                TextView tvArrAirdrome = (TextView) llFlightDetailView.findViewById(R.id.detail_arrAirdrome);
                TextView tvStoplace = (TextView) llFlightDetailView.findViewById(R.id.stop_place);
                TextView tvSpendtime = (TextView) llFlightDetailView.findViewById(R.id.spend_time);
                TextView tvDate = (TextView) llFlightDetailView.findViewById(R.id.detail_depDate);
                View llAirline = llFlightDetailView.findViewById(R.id.detail_airline_flightno);
                TextView flynum = (TextView) llFlightDetailView.findViewById(R.id.int_flight_middle_turn_time);
                TextView spend_time_all = (TextView) llFlightDetailView.findViewById(R.id.spend_time_all);
                TextView tvstoplabel = (TextView) llFlightDetailView.findViewById(R.id.tv_stop_label);
                SimpleDraweeView iv_flight_detail_spilt = (SimpleDraweeView) llFlightDetailView.findViewById(R.id.iv_flight_detail_spilt);
                TextView stop_place2 = (TextView) llFlightDetailView.findViewById(R.id.spend_place);
                TextView tv_onedaymore_dep = (TextView) llFlightDetailView.findViewById(R.id.tv_onedaymore_dep);
                TextView tv_onedaymore_arr = (TextView) llFlightDetailView.findViewById(R.id.tv_onedaymore_arr);

                // 日期
                tvDate.setText(DateUtils2.formatChineseMonthDayWeekday(seg.depDate));
                //航空公司
                tvAirLine.setText(seg.airLineName);
                airlogo.setImageURI(Uri.parse(AirlineLogoUtils.getLogoUrl(seg.airLineName, seg.airLine)));
                airlogo.setVisibility(View.VISIBLE);
                // 航班号
                tvFlightNo.setText(seg.airLine + seg.airFlightNo);
                // 机型
                tvPlane.setText(seg.plane);
                // 起飞时间
                tvDepTime.setText(seg.depTime);
                // 起飞机场
                tvDepAirdrome.setText(seg.depAirportName + seg.termdep);
                // 到达时间
                tvArrTime.setText(seg.arrTime);
                // 到达机场
                tvArrAirdrome.setText(seg.arrAirportName + seg.termarr);
                // 用时
                tvSpendtime.setText(seg.duration);
                // 经转点
                tvStoplace.setText(seg.depCityName);

                // The total time comes from returnSegment, which is always set whenever returnLegs
                // is non-null.
                spend_time_all.setText("约" + returnSegment.getDurationShow());

                // Same day-gap badges as the outbound rows. lastDate starts empty again here, so
                // the last outbound arrival date does not carry over into the return.
                int dagap_dep = DateUtils2.getDaysBetweenStrings(lastDate, seg.depDate);
                if (0 < dagap_dep) {
                    tv_onedaymore_dep.setVisibility(View.VISIBLE);
                    tv_onedaymore_dep.setText("+" + dagap_dep + "天");
                } else {
                    tv_onedaymore_dep.setVisibility(View.GONE);
                }

                int dagap_arr = DateUtils2.getDaysBetweenStrings(seg.depDate, seg.arrDate);
                if (0 < dagap_arr) {
                    tv_onedaymore_arr.setVisibility(View.VISIBLE);
                    tv_onedaymore_arr.setText("+" + dagap_arr + "天");
                } else {
                    tv_onedaymore_arr.setVisibility(View.GONE);
                }
                lastDate = seg.arrDate;
                //对于第一个，最后一个和中间的设置
                if (returnLegs.size() > 1) {
                    if (i == 0) {
                        // 起飞时间
                        tvDepTime.setTextSize(18);
                        // 到达时间
                        tvArrTime.setTextSize(14);
                        // 起飞机场
                        tvDepAirdrome.setTextSize(16);
                        // 到达机场
                        tvArrAirdrome.setTextSize(14);
                        //按航段设置斜线
                        iv_flight_detail_spilt.setImageResource(R.drawable.flight_transfer_line_up);

                    } else if (i == returnLegs.size() - 1) {
                        // 起飞时间
                        tvDepTime.setTextSize(14);
                        // 到达时间
                        tvArrTime.setTextSize(18);
                        // 起飞机场
                        tvDepAirdrome.setTextSize(14);
                        // 到达机场
                        tvArrAirdrome.setTextSize(14);
                        //按航段设置斜线
                        iv_flight_detail_spilt.setImageResource(R.drawable.flight_transfer_line_down);
                    } else {
                        // 起飞时间
                        tvDepTime.setTextSize(14);
                        // 到达时间
                        tvArrTime.setTextSize(14);
                        // 起飞机场
                        tvDepAirdrome.setTextSize(14);
                        // 到达机场
                        tvArrAirdrome.setTextSize(14);
                        //按航段设置斜线
                        iv_flight_detail_spilt.setImageResource(R.drawable.flight_transfer_line_middle);
                    }
                } else {
                    // 起飞时间
                    tvDepTime.setTextSize(18);
                    // 到达时间
                    tvArrTime.setTextSize(18);
                    // 起飞机场
                    tvDepAirdrome.setTextSize(16);
                    // 到达机场
                    tvArrAirdrome.setTextSize(16);
                    //按航段设置斜线
                    iv_flight_detail_spilt.setImageResource(R.drawable.flight_transfer_line_full);
                }

                // 经转点
                if (seg.stop > 0) {
                    // Builds the same comma-joined stopover list as fillGoLegs.
                    tvstoplabel.setVisibility(View.VISIBLE);
                    StringBuilder place = new StringBuilder();
                    List<FlightOffer.StopOver> stopOvers = seg.stopOvers;
                    for (int it = 0; stopOvers != null && it < stopOvers.size(); it++) {
                        FlightOffer.StopOver stopO = stopOvers.get(it);

                        String cityName = "";
                        if (stopO != null) {
                            cityName = stopO.getCityNameCn();
                        }

                        if (!TextUtils.isEmpty(cityName)) {
                            if (place.length() > 0) {
                                place.append(',');
                            }
                            place.append(cityName);
                        }
                    }
                    stop_place2.setText(place.toString());
                    stop_place2.setVisibility(View.VISIBLE);
                } else {
                    tvstoplabel.setVisibility(View.GONE);
                    stop_place2.setText("");
                }

                LinearLayout ll_flight_more_middle = (LinearLayout) llFlightDetailView.
                        findViewById(R.id.int_flight_detail_more_middle);

                // 航空公司和中转时间隐藏显示
                if (i == 0) {
                    llAirline.setVisibility(View.VISIBLE);
                    ll_flight_more_middle.setVisibility(View.GONE);
                } else {
                    llAirline.setVisibility(View.GONE);
                    ll_flight_more_middle.setVisibility(View.VISIBLE);
                    // Unlike the outbound rows, stayTime is shown unchanged after 停留约, with no h/m
                    // shortening.
                    flynum.setText("停留约" + seg.stayTime);
                }

                ImageView t = (ImageView) llFlightDetailView.findViewById(R.id.detail_type);

                // Round trips use the back icon on the first return leg and the turn icon on each
                // leg after it.
                if (FlightDetailData2.isSingleTrip())
                    t.setVisibility(View.GONE);
                else {
                    t.setVisibility(View.VISIBLE);
                    if (i == 0)
                        t.setImageResource(R.drawable.int_flight_noti_icon_back);
                    else
                        t.setImageResource(R.drawable.flight_noti_icon_turn);
                }

                // Rows are appended in returnLegs order.
                returnContainer.addView(llFlightDetailView);
            }
        }
    }
}
